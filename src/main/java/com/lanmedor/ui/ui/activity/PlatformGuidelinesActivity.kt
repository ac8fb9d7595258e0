/*
 * Shows a guidelines page in a WebView and sends the user's acceptance to the server before
 * closing the screen. onCreate sets up the page, the consent controls and the back callback. While
 * the page loads, a progress dialog is shown. MyWebClient closes that dialog when loading finishes
 * or fails. After that, it sends link taps to handleUrl. Ticking the checkbox enables Continue.
 * Pressing Continue calls callApiToAgree, which PATCHes the profile and, only on success, logs an
 * event, may flag the feed for refresh and finishes with a slide-down animation.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R
import com.lanmedor.core.common.Constants
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.databinding.ActivityPlatformGuidelinesBinding
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.HashMap
import java.util.regex.Pattern

class PlatformGuidelinesActivity : AppCompatEmbedActivity() {
    lateinit var binding: ActivityPlatformGuidelinesBinding
    var url = ""
    /**
     * Read from the launching intent's extras and false by default; when true, a successful
     * acceptance sets Constants.IS_FEED_REFRESH.
     */
    private var shouldFeedRefresh = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        binding = ActivityPlatformGuidelinesBinding.inflate(layoutInflater)
        val view = binding!!.root
        setContentView(view)
        url = "https://media.app.example/backend_assets/platform_guildlines.html"
        // Makes Continue's starting state match the checkbox, so Continue starts disabled when the
        // box starts unchecked.
        binding!!.btnContinue.setEnableDisable(binding!!.checkboxAgree.isChecked)
        // Shown before the page loads; MyWebClient dismisses it in onPageFinished or
        // onReceivedError, so the dialog goes away on either outcome.
        BaseAPIService.showProgressDialog(this@PlatformGuidelinesActivity)
        val webSettings = binding!!.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.minimumFontSize = 0
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.allowFileAccess = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        binding!!.webView.webChromeClient = WebChromeClient()
        binding!!.webView.webViewClient = MyWebClient()
        binding!!.webView.loadUrl(url)
        Utility.setBrandLogo(this@PlatformGuidelinesActivity, binding!!.genuinTollBar.ivBrandLogo)
        setUpClickListeners()
        if (intent != null && intent.extras != null) {
            val bundle = intent.extras
            shouldFeedRefresh = bundle!!.getBoolean("shouldFeedRefresh", false)
        }

        // The callback is registered disabled, so it does not intercept back presses until
        // something enables it.
        onBackPressedDispatcher.addCallback(this, false, EmptyBackCallbackSecond)
    }
    private fun setUpClickListeners()
    {
        binding?.apply {

            // Tapping the card toggles the checkbox, which also fires the checked-change listener
            // below, so Continue's state is updated twice with the same value.
            cvAgree.setOnClickListener {
                checkboxAgree.toggle()
                btnContinue.setEnableDisable(checkboxAgree.isChecked)
            }


            checkboxAgree.setOnCheckedChangeListener { _, isChecked ->
                checkboxAgree.setTintColor(isChecked)
                btnContinue.setEnableDisable(binding?.checkboxAgree!!.isChecked)
            }

            // Re-checks the box even though Continue should already be disabled when it is
            // unchecked, so no request is sent without consent.
            btnContinue.setOnClickListener {
                if (binding!!.checkboxAgree.isChecked) {
                    callApiToAgree()
                }
            }
        }
    }


    inner class MyWebClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
            super.onPageStarted(view, url, bitmap)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            BaseAPIService.dismissProgressDialog()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            BaseAPIService.dismissProgressDialog()
        }

        /**
         * Always returns true, so the WebView never follows a link on its own. While the progress
         * dialog is still up (the first load or its redirects), the URL is loaded in place. Once
         * the dialog has been dismissed, a tap goes to handleUrl instead.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (BaseAPIService.isShowingProgressDialog()) {
                view?.loadUrl(request?.url.toString())
            } else {
                handleUrl(request?.url.toString())
            }
            return true
        }
    }

    // Web links open externally; intent links launch the named app or its Play Store page.
    private fun handleUrl(url: String) {
        val uri = Uri.parse(url)
        if (uri.scheme == "http" || uri.scheme == "https") {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = Uri.parse(url)
            startActivity(intent)
        } else if (uri.scheme == "intent") {
            // The lazy group stops at the first semicolon: for a fragment like
            // Intent;package=com.a.b;scheme=x;end it captures com.a.b. With no fragment, toString
            // yields "null", nothing matches and nothing is launched.
            val pattern = Pattern.compile("package=(.*?);")
            val matcher = pattern.matcher(uri.fragment.toString())
            var pname: String? = null
            if (matcher.find()) pname = matcher.group(1)
            if (pname != null) {
                val launchIntent = packageManager.getLaunchIntentForPackage(pname!!)
                // If the package has no launchable activity (for example, it is not installed),
                // its Play Store page opens instead.
                if (launchIntent != null) startActivity(launchIntent) else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$pname")
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Sends {"user":{"platform_guidelines":true}} as a PATCH to users/update_user_profile.
     */
    private fun callApiToAgree() {
        val jsonObject = JSONObject()
        jsonObject.put("platform_guidelines", true)
        val objectMain = JSONObject()
        objectMain.put("user", jsonObject)
        val requestBody = objectMain.toString().toRequestBody()
        BaseAPIService(this@PlatformGuidelinesActivity,
            "users/update_user_profile",
            requestBody,
            true,
            object : ResponseListener {
                override fun onSuccess(response: String?) {
                    val eventProps = HashMap<String, String>()
                    eventProps["event_record_screen"] = "platform_guidelines"
                    eventProps["event_target_screen"] = "none"
                    GenuInApplication.getInstance()?.sendEventLogs(
                        this@PlatformGuidelinesActivity,
                        "Guidelines Accepted",
                        eventProps
                    )
                    if (shouldFeedRefresh) Constants.IS_FEED_REFRESH = true
                    finish()
                    overridePendingTransition(
                        R.anim.slide_in_down,
                        R.anim.slide_out_down
                    )
                }

                // On failure nothing happens, so the screen stays open and the user can press
                // Continue again.
                override fun onFailure(error: String?) {}
            },
            "PATCH",
            true)
    }
}
