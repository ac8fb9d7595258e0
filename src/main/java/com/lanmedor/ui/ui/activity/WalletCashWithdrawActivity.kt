/*
 * Shows the wallet brands a user can withdraw cash from. It starts with five placeholder rows,
 * which are replaced when the "wallets/list" request answers. The response listener parses the
 * "data.wallets" array with Gson into brands, the same list object the adapter holds, so refilling
 * it and notifying the adapter updates the rows. Two result launchers chain screens: a url
 * returned to webResultLauncher opens WalletCashWebActivity through walletsResultLauncher. An OK
 * result that triggers a reload also sets shouldRefreshWallets, and when that flag is set, leaving
 * by back or the back icon returns RESULT_OK. registerLaunchers has to run inside onCreate.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.data.viewmodel.WalletManager
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.data.model.WalletBrandModel
import com.lanmedor.ui.databinding.ActivityWalletCashWithdrawBinding
import com.lanmedor.ui.ui.adapter.WalletCashBrandsAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.lang.reflect.Type

class WalletCashWithdrawActivity : AppCompatEmbedActivity(), View.OnClickListener {
    private lateinit var binding: ActivityWalletCashWithdrawBinding
    private var adapter: WalletCashBrandsAdapter? = null
    /**
     * Shared by reference with the adapter; it is cleared and refilled in place, so assigning a
     * new list would detach it from the adapter.
     */
    val brands = arrayListOf<WalletBrandModel>()
    /**
     * Set whenever a child screen's result triggers a reload; it decides whether finishing reports
     * RESULT_OK to the caller.
     */
    private var shouldRefreshWallets = false

    private var walletsResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Not private. Its OK result is handled in registerLaunchers: a non-empty url extra opens the
     * web screen, and otherwise a true shouldCallApi extra reloads the data.
     */
    var webResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this@WalletCashWithdrawActivity, R.color.colorWhite)

        val binding: ActivityWalletCashWithdrawBinding = ActivityWalletCashWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.binding = binding

        // Requests the wallet list straight away; the listener fills brands when it answers, and
        // because onFailure does nothing, the placeholders stay on failure.
        BaseAPIService(this@WalletCashWithdrawActivity, "wallets/list", null, true, WalletsResponseListener(this@WalletCashWithdrawActivity), "GO_GET_DATA", false)
        binding.ivBack.setOnClickListener(this@WalletCashWithdrawActivity)

        // Placeholder items shown until the wallets list is loaded
        for (i in 0..4) {
            val model: WalletBrandModel = WalletBrandModel("-1")
            brands.add(model)
        }
        if (adapter == null) {
            adapter = WalletCashBrandsAdapter(this@WalletCashWithdrawActivity, brands, WalletBrandSelectAction(this@WalletCashWithdrawActivity))
            binding.rvWallets.layoutManager = LinearLayoutManager(this)
            binding.rvWallets.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }

        // Called from onCreate because registerForActivityResult throws once the activity has
        // reached STARTED.
        registerLaunchers()

        // Follows the same steps as the back icon in onClick, so both exits report the same result
        // and use the same slide animation.
        onBackPressedDispatcher.addCallback(this) {
            if (shouldRefreshWallets) {
                setResult(RESULT_OK)
            }
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    override fun onClick(v: View?) {
        // Returns early when Utility.isMultipleTimeClicked reports a repeated tap, so finish and
        // the transition run only once.
        if (Utility.isMultipleTimeClicked()) {
            return
        }
        when (v) {
            binding.ivBack -> {
                if (shouldRefreshWallets) {
                    setResult(RESULT_OK)
                }
                finish()
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        }
    }

    private fun registerLaunchers() {
        walletsResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // An OK result from the web screen reloads the balance and the list, and marks
                // that the caller must refresh too.
                WalletManager.callAPIToGetWalletBalance(this@WalletCashWithdrawActivity)
                BaseAPIService(this@WalletCashWithdrawActivity, "wallets/list", null, true, WalletsResponseListener(this@WalletCashWithdrawActivity), "GO_GET_DATA", false)
                shouldRefreshWallets = true
            }
        }

        webResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing result intent or missing extra gives an empty url, which falls through
                // to the shouldCallApi check.
                val url = (result.data?.getStringExtra("url") ?: "")
                val shouldCallApi = result.data?.getBooleanExtra("shouldCallApi", false) ?: false

                // A url takes priority and shouldCallApi is then ignored; the reload happens
                // later, when the web screen returns OK to walletsResultLauncher.
                if (!TextUtils.isEmpty(url)) {
                    val intent = Intent(this, WalletCashWebActivity::class.java).putExtra("url", url)
                    walletsResultLauncher?.launch(intent)
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
                } else if (shouldCallApi) {
                    WalletManager.callAPIToGetWalletBalance(this@WalletCashWithdrawActivity)
                    BaseAPIService(this@WalletCashWithdrawActivity, "wallets/list", null, true, WalletsResponseListener(this@WalletCashWithdrawActivity), "GO_GET_DATA", false)
                    shouldRefreshWallets = true
                }
            }
        }
    }

    /**
     * Takes the same launch path as the url branch above; an empty url does nothing.
     */
    private fun openWalletsWebPage(url: String) {
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent(this, WalletCashWebActivity::class.java).putExtra("url", url)
            walletsResultLauncher?.launch(intent)
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        }
    }

    fun sendBrandSelectLogs(model: WalletBrandModel) {
        val eventParameters = HashMap<String, Any?>()
        eventParameters["event_record_screen"] = "withdraw_brands"
        eventParameters["event_target_screen"] = "none"
        // A brandId of 0 leaves content_id out. A null brand gives null != 0, which is true, so a
        // null content_id is stored.
        if (model.brand?.brandId != 0) {
            eventParameters["content_id"] = model.brand?.brandId
        }
        eventParameters["wallet_id"] = model.walletId
        GenuInApplication.instance?.sendEventLogs(this@WalletCashWithdrawActivity, "Brand Selected To Withdraw", eventParameters)
    }

    private class WalletsResponseListener(private val activity: WalletCashWithdrawActivity) : ResponseListener {
        override fun onSuccess(response: String) {
            try {
                val jObject = JSONObject(response)
                val jData = jObject.getJSONObject("data")
                val gson = Gson()
                // Without a wallets key, brands is left as it was, placeholders included.
                if (jData.has("wallets")) {
                    val jWallets = jData.getJSONArray("wallets")
                    val listType: Type = object : TypeToken<ArrayList<WalletBrandModel>>() {}.type
                    // The TypeToken keeps the element type, so Gson builds WalletBrandModel
                    // objects rather than generic maps.
                    val wallets = gson.fromJson<Any>(jWallets.toString(), listType) as ArrayList<WalletBrandModel>
                    activity.brands.clear()
                    activity.brands.addAll(wallets)

                    if (activity.adapter == null) {
                        activity.adapter = WalletCashBrandsAdapter(activity, activity.brands, WalletBrandSelectAction(activity))
                        activity.binding.rvWallets.layoutManager = LinearLayoutManager(activity)
                        activity.binding.rvWallets.adapter = activity.adapter
                    } else {
                        activity.adapter?.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                // Malformed JSON or a missing data object throws before brands is cleared, so the
                // list stays unchanged and the error is only printed.
                e.printStackTrace()
            }
        }

        override fun onFailure(error: String) {

        }
    }
}
