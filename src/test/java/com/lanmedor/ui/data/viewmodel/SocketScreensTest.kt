package com.lanmedor.ui.data.viewmodel

import android.os.Looper
import android.widget.TextView
import com.lanmedor.ScreenTest
import com.lanmedor.core.common.BrandAssetsManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.lanmedor.URLConstants
import com.lanmedor.stubs.backend.sockets
import com.lanmedor.ui.R
import com.lanmedor.ui.ui.activity.LoopDetailsActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J80: the real-time socket, against the stand-in's socket server. */
class SocketScreensTest : ScreenTest() {
    private val navigator get() = NavigatorRegistry.uiNavigator!!

    /** The host loads the brand's configuration, which turns the socket on, and starts it with [token]. */
    private fun startSocket(token: String = backend.sessionToken) {
        (backend.seed.optJSONObject("brand_config") ?: JSONObject().also { backend.seed.put("brand_config", it) }).put("socket_enabled", true)
        BrandAssetsManager.getInstance().fetchBrandConfiguration(app) {}
        awaitNetwork()
        SharedPrefUtils.setStringPreference(app, "gn-access-token", token)
        navigator.initSocket(app)
    }

    /** Lets the socket's events reach the screen until [done]. */
    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A call to the stand-in as Charles (u2), from his own session. */
    private fun asCharles(method: String, path: String) {
        backend.tokens["token-u2"] = "u2"
        val request = Request.Builder().url(URLConstants.BASE_URL + path).header("Authorization", "bearer token-u2").method(method, null).build()
        OkHttpClient().newCall(request).execute().use { assertEquals(200, it.code) }
    }

    @After
    fun stopSocket() = navigator.disconnectSocket()

    @Test
    fun `changes that the loop's owner makes elsewhere reach the open loop`() {
        startSocket()
        until { navigator.isSocketConnected() }
        assertTrue(navigator.isSocketConnected())
        val screen = launch(LoopDetailsActivity::class.java) { putExtra("chat_id", "l5") }.get()
        awaitNetwork()
        val posts = screen.view<TextView>(R.id.tvNoOfPosts)
        assertEquals("1", posts.text.toString())

        asCharles("DELETE", "conversation/video?chat_id=l5&conversation_id=m51")
        until { posts.text.toString() == "0" }
        assertEquals("0", posts.text.toString())

        asCharles("DELETE", "conversation?chat_id=l5")
        until { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertFalse(backend.seed.getJSONArray("loops").toString().contains("\"l5\""))
    }

    @Test
    fun `a socket with a wrong token is refused`() {
        startSocket("expired")
        until { backend.sockets.refused.get() == 1 }
        assertEquals(1, backend.sockets.refused.get())
        assertFalse(navigator.isSocketConnected())
        assertTrue(backend.sockets.signedIn.isEmpty())
    }
}
