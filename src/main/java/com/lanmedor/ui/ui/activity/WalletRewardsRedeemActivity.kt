/*
 * Shows the page that redeems wallet reward points. onCreate inflates the layout, then sends a
 * request to the wallets/coupon/redeem endpoint whose reply goes to RedeemPointsResponseListener.
 * That listener either calls showWebView with the returned link or calls backManage to close the
 * screen. The back icon and the system back action both finish the activity with the same
 * slide-out transition.
 */
package com.lanmedor.ui.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.databinding.ActivityWalletRewardsRedeemBinding

class WalletRewardsRedeemActivity : AppCompatEmbedActivity(), View.OnClickListener {
    lateinit var binding: ActivityWalletRewardsRedeemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, color.colorWhite)

        binding = ActivityWalletRewardsRedeemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener(this)

        try {
            val endPoint = "wallets/coupon/redeem"
            // Only the constructor is called and the object is not kept. An exception thrown here
            // is just logged, so the screen stays open with an empty web view.
            BaseAPIService(this, endPoint, null, true, RedeemPointsResponseListener(this),
                "GO_POST", true)
        }
        catch (e: Exception) {
            Utility.showLogException(e)
        }
        onBackPressedDispatcher.addCallback(this) {
            backManage()
        }
    }

    override fun onClick(v: View?) {
        if(v == binding.ivBack) {
            finish()
            overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
        }
    }

    fun backManage() {
        finish()
        overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
    }

    /**
     * Called by the response listener once a redeem link exists. The progress dialog is shown
     * before the page starts loading.
     */
    fun showWebView(url: String) {
        BaseAPIService.showProgressDialog(this)
        binding.webView.setWebViewClient(RedeemWebViewClient())
        // JavaScript is enabled so scripts on the redeem page can run inside the embedded view.
        binding.webView.getSettings().setJavaScriptEnabled(true)
        binding.webView.loadUrl(url)
    }
}
