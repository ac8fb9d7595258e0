/*
 * Shows a wallet cash page in a WebView with JavaScript enabled, loading the url passed in the
 * extras. A progress dialog is started before the load, and the WebView is given a
 * WalletCashWebClient. The close icon and back press both finish with the slide-down animation.
 * The isFromTransactions flag only clears the header text.
 */
package com.lanmedor.ui.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.databinding.ActivityWalletCashWebBinding

class WalletCashWebActivity : AppCompatEmbedActivity(), View.OnClickListener {

    lateinit var binding: ActivityWalletCashWebBinding
    private var url = ""
    private var isFromTransactions = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, CoreR.color.colorWhite)
        binding = ActivityWalletCashWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivClose.setOnClickListener(this)

        // Missing keys fall back to an empty url and to false.
        if (intent.extras != null) {
            url = intent.extras?.getString("url", "") ?: ""
            isFromTransactions = intent.extras?.getBoolean("isFromTransactions", false) ?: false
        }

        if(isFromTransactions){
            binding.tvHeaderText.text = ""
        }

        // The progress dialog is shown before the page load starts.
        BaseAPIService.showProgressDialog(this)
        binding.webView.webViewClient = WalletCashWebClient(this)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(url)

        onBackPressedDispatcher.addCallback(this) {
            backManage()
        }
    }

    fun backManage() {
        finish()
        overridePendingTransition(com.lanmedor.core.R.anim.slide_in_down, com.lanmedor.core.R.anim.slide_out_down)
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.ivClose -> {
                finish()
                overridePendingTransition(com.lanmedor.core.R.anim.slide_in_down, com.lanmedor.core.R.anim.slide_out_down)
            }
        }
    }
}
