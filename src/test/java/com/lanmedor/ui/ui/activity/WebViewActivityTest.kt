/*
 * Checks that the in-app browser loads the url from its extra, shows that same url as its title
 * and finishes when the back icon is pressed.
 */
package com.lanmedor.ui.ui.activity

import android.webkit.WebView
import android.widget.TextView
import com.lanmedor.ScreenTest
import com.lanmedor.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The in-app browser opened by UiActivityNavigator.openWebViewActivity with a url. */
class WebViewActivityTest : ScreenTest() {

    @Test
    fun showsTheGivenPageAndClosesFromTheBackIcon() {
        // The one url extra serves as both the page that is loaded and the title text.
        val activity = launch(WebViewActivity::class.java) { putExtra("url", "https://example.com/help") }.get()
        assertEquals("https://example.com/help", shadowOf(activity.view<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("https://example.com/help", activity.view<TextView>(R.id.tvTitle).text.toString())

        activity.view<android.view.View>(R.id.imgBack).performClick()
        assertTrue(activity.isFinishing)
    }
}
