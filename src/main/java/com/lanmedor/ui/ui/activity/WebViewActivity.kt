/*
 * Sets up a WebView with JavaScript and DOM storage on, hands navigation to MailtoWebViewClient
 * and page titles to a WebChromeClient, and ends through a single path, closeScreen. Close
 * requests come from the back icon, from the back dispatcher once the page history is used up, and
 * from PullBackLayout when a pull completes. Because the pull callbacks belong to this activity,
 * the layout needs no other listener.
 */
package com.lanmedor.ui.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.addCallback
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.common.Utility
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.PullBackLayout
import com.lanmedor.ui.databinding.ActivityWebViewBinding

/**
 * Shows the page of the "url" extra (opened by UiActivityNavigator.openWebViewActivity); the
 * toolbar shows the page title once loaded. Back, the back icon or pulling the page down closes it.
 */
class WebViewActivity : AppCompatEmbedActivity(), PullBackLayout.Callback {
    lateinit var binding: ActivityWebViewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, color.colorWhite)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val url = intent.getStringExtra("url")
        // The URL stands as the title until the page reports a non-empty one.
        binding.tvTitle.text = url ?: ""
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // This client also dismisses the progress dialog once the page loads or fails, and hands
        // mailto links to a mail app.
        binding.webView.webViewClient = MailtoWebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (!title.isNullOrEmpty()) binding.tvTitle.text = title
            }
        }
        // If the "url" extra is missing, nothing is loaded.
        url?.let { binding.webView.loadUrl(it) }

        binding.puller.setCallback(this)
        binding.imgBack.setOnClickListener { closeScreen() }
        onBackPressedDispatcher.addCallback(this) {
            // Back first walks the page history, then closes the screen.
            if (binding.webView.canGoBack()) binding.webView.goBack() else closeScreen()
        }
    }

    fun closeScreen() {
        finish()
        // Slides down, matching the pull-down gesture.
        overridePendingTransition(anim.slide_in_down, anim.slide_out_down)
    }

    /**
     * Only a completed pull acts; start, progress and cancel are left empty.
     */
    override fun onPullStart() {}

    override fun onPull(progress: Float) {}

    override fun onPullCancel() {}

    override fun onPullComplete() {
        closeScreen()
    }
}
