/*
 * Hooks into WebView loading so that the BaseAPIService progress dialog is dismissed through
 * static calls, with no reference to an activity held. URL loading is intercepted only for mailto
 * links; every other scheme stays with the WebView.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.remote.webservices.BaseAPIService

/**
 * The WebActivity's client: the progress dialog goes once the page finishes or fails, and a
 * "mailto:" link opens the mail app instead of the WebView.
 */
class MailtoWebViewClient : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        BaseAPIService.dismissProgressDialog()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // This overload also fires for failed subresources, so the dialog can go away before the
        // main page ends.
        BaseAPIService.dismissProgressDialog()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false
        // For other schemes, or when there is no view, false is returned and the WebView loads the
        // URL itself.
        if (url.scheme != "mailto" || view == null) return false
        try {
            // ACTION_SENDTO with the mailto URI lets a mail app fill in the address.
            view.context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url.toString())))
        } catch (e: Exception) {
            // When no app can handle the intent, the exception is only logged, and true still
            // keeps the WebView from loading the mailto URL.
            Utility.showLogException(e)
        }
        return true
    }
}
