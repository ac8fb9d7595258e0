/*
 * Dismisses the BaseAPIService progress dialog when page loading ends either way. Unlike the
 * WebActivity's client, it lets every link, mailto included, load inside the WebView.
 */
package com.lanmedor.ui.ui.activity

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanmedor.core.data.remote.webservices.BaseAPIService

/** The redeem page's client: the progress dialog goes once the page finishes or fails. */
class RedeemWebViewClient : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        BaseAPIService.dismissProgressDialog()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Failed subresources also reach this method, so the dialog can go away before the page is
        // done.
        BaseAPIService.dismissProgressDialog()
    }
}
