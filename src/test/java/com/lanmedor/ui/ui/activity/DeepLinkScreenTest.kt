/*
 * Robolectric test of push handling: DeepLinkActivity is launched with a notification's type,
 * source id and notification id. It must start the matching screen with the right extra and mark
 * the notification read in the backend's seed.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A tapped push reaches DeepLinkActivity with its extras and is routed to its screen. */
class DeepLinkScreenTest : ScreenTest() {

    /**
     * Looks up a notification by notification_id in the seed and returns its is_read flag. first
     * throws if the id is missing.
     */
    private fun isRead(id: String) = backend.seed.getJSONArray("notifications").let { list ->
        (0 until list.length()).map { list.getJSONObject(it) }.first { it.getString("notification_id") == id }.getBoolean("is_read")
    }

    @Test
    fun tappedPushOpensItsScreenAndReadsTheNotification() {
        val screen = launch(DeepLinkActivity::class.java) {
            putExtra("type", "profile_redirect")
            putExtra("sourceId", "u2")
            putExtra("notificationId", "n1")
        }.get()
        awaitNetwork()

        // profile_redirect starts ViewProfileActivity and passes sourceId on as its userId extra.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(ViewProfileActivity::class.java.name, opened.component?.className)
        assertEquals("u2", opened.getStringExtra("userId"))
        // The read flag is checked after awaitNetwork because marking the notification read is a
        // request to the backend.
        assertTrue(isRead("n1"))
        // Nothing is behind it in SDK mode, so it closes
        assertTrue(screen.isFinishing)
    }
}
