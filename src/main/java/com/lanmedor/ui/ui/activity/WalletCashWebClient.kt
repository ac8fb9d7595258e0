/*
 * Watches the wallet WebView. It closes the progress dialog once a page finishes loading. When
 * navigation reaches the payment-success URL, it finishes the activity with RESULT_OK.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanmedor.core.R
import com.lanmedor.core.data.remote.webservices.BaseAPIService

class WalletCashWebClient(private val activity: WalletCashWebActivity) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
        super.onPageStarted(view, url, bitmap)

    }

    /**
     * Runs for every finished page, so the dialog is cleared after the first load and later loads
     * do nothing more.
     */
    override fun onPageFinished(view: WebView, url: String) {
        BaseAPIService.dismissProgressDialog()
        super.onPageFinished(view, url)
    }

    /**
     * Returns true only for the success URL; the WebView loads any other link itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request?.url?.toString()

        // The match is an exact string equality, so a query string, fragment or trailing slash on
        // the success URL would not count as success.
        if (uri == "https://wallet.example/payment-success") {

            // RESULT_OK tells a caller that started this activity for a result that the payment
            // succeeded.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            activity.overridePendingTransition(
                R.anim.slide_in_down,
                R.anim.slide_out_down
            )
            return true
        }
        return false
    }
}
