/*
 * Shows a web page whose URL and title come from the url and title intent extras. The WebView has
 * JavaScript, DOM storage and wide-viewport layout enabled, and local file access disabled. The
 * close icon and the back action both go through closeScreen, which finishes the activity and logs
 * an analytics event. It logs the privacy-policy event when the title matches the localized
 * en_pvpc string, ignoring case, and the terms event otherwise.
 */
package com.lanmedor.ui.ui.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.R.string
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R

class WebActivity : AppCompatEmbedActivity() {
    var privacyTextView: TextView? = null
    var webView: WebView? = null
    var pageTitle: String? = null

    override fun onCreate(savedInstanceBundle: Bundle?) {
        super.onCreate(savedInstanceBundle)
        Utility.changeWindowStatusBarColor(this, color.colorWhite)
        setContentView(R.layout.activity_web)
        bindViews()
        val intent = intent
        // A missing url leaves the WebView empty, and a missing title leaves the header with no
        // text.
        val url = intent.getStringExtra("url")
        pageTitle = intent.getStringExtra("title")
        privacyTextView?.setText(pageTitle)
        BaseAPIService.showProgressDialog(this)
        webView?.setWebViewClient(MailtoWebViewClient())
        val mWebSettings: WebSettings? = webView?.settings
        mWebSettings?.apply{
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT // load online by default
            minimumFontSize = 10 //  minimum font size.
            pluginState = WebSettings.PluginState.ON
            allowFileAccess = false //  no access to local files from the WebView
            loadWithOverviewMode = true
            useWideViewPort = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            // Compatibility mode lets an HTTPS page load some HTTP content, such as images, rather
            // than blocking all of it.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        url?.let { webView?.loadUrl(it) }
        onBackPressedDispatcher.addCallback(this) {
            closeScreen()
        }
    }

    private fun bindViews() {
        findViewById<ImageView>(R.id.ivPrivacyClose)?.setOnClickListener(View.OnClickListener { view: View ->
            onCloseButtonClick(
                view
            )
        })
        privacyTextView = findViewById(R.id.tvPrivacyText)
        webView = findViewById(R.id.web_view)
    }

    private fun onCloseButtonClick(view: View) {
        closeScreen()
    }

    /**
     * Analytics run after finish(), which only schedules the activity's end, so this and resources
     * are still usable here.
     */
    fun closeScreen() {
        finish()
        overridePendingTransition(anim.slide_in_left, anim.slide_out_right)

        // set analytics properties
        val props = Properties()
        props.put("event_target_screen", "settings")
        // Any other title, including a null one, is logged as the terms screen.
        if (pageTitle.equals(
                LanguageManager.getStringFromKeyResourceId(
                    resources,
                    string.en_pvpc
                ), ignoreCase = true
            )
        ) {
            props.put("event_record_screen", "privacy_policy")
            // When getInstance returns null, no event is sent.
            GenuInApplication.getInstance()?.sendEventLogs(
                this,
                "Settings Privacy Policy Closed",
                props
            )
        } else {
            props.put(
                "event_record_screen",
                "terms"
            )
            GenuInApplication.getInstance()?.sendEventLogs(
                this,
                "Settings Terms And Conditions Closed",
                props
            )
        }
    }
}
