/*
 * Opens the full-screen loop player on video m1 of loop l1. It checks what the player loads, what
 * a double tap does and what its report sheet sends. openLoop launches FeedLoopActivity, waits for
 * the network and returns the fragment tagged "feedloop". Each test then acts on the fragment's
 * views and reads the backend's seed JSON to see what the server recorded.
 */
package com.lanmedor.ui.ui.activity

import android.widget.RadioButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanmedor.ScreenTest
import com.lanmedor.core.R as CoreR
import com.lanmedor.ui.ui.fragment.FeedLoopFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The full-screen loop player and its report sheet, against the stand-in's loop l1. */
class FeedLoopScreensTest : ScreenTest() {

    /**
     * extras runs after the fixed extras, so a test can add flags or override chatId or messageId.
     */
    private fun openLoop(extras: android.content.Intent.() -> Unit = {}): FeedLoopFragment {
        val activity = launch(FeedLoopActivity::class.java) {
            putExtra("chatId", "l1")
            putExtra("messageId", "m1")
            putExtra("isFromOtherThanInbox", true)
            extras()
        }.get()
        awaitNetwork()
        return activity.supportFragmentManager.findFragmentByTag("feedloop") as FeedLoopFragment
    }

    @Test
    fun `a loop opens with its videos and their details`() {
        val fragment = openLoop()
        // Only entries with a media URL count as videos; the list may hold others without one.
        val videos = fragment.messages.filter { !it.mediaUrl.isNullOrEmpty() }
        assertEquals(listOf("m1", "m2", "m3"), videos.map { it.messageId })
        // Index 1 is m2, so this description comes from the second seeded video.
        assertEquals("Valve gear", videos[1].descriptionText)
    }

    @Test
    fun `a double tap sparks the video on screen`() {
        val fragment = openLoop()
        val pages = fragment.requireView().findViewById<android.view.View>(com.lanmedor.ui.R.id.feedViewPager)
        repeat(2) {
            // A fresh uptime on each pass keeps the two taps' event times increasing.
            val time = android.os.SystemClock.uptimeMillis()
            // A down and an up at the same point, 50 ms apart, make one tap. Two passes in a row
            // make the double tap, delivered straight to the pager.
            pages.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 200f, 400f, 0))
            pages.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, 200f, 400f, 0))
        }
        // The spark request goes out only after the gesture, so the wait comes before the seed is
        // read.
        awaitNetwork()
        val video = backend.seed.getJSONArray("loops").getJSONObject(0).getJSONArray("videos").getJSONObject(0)
        assertEquals("u1", video.getJSONArray("sparked_by").getString(0))
        assertTrue(fragment.messages[0].isSparked)
    }

    @Test
    fun `a report chosen on the sheet reaches the stand-in`() {
        // With isReport set, the player opens its report sheet by itself.
        openLoop { putExtra("isReport", true) }
        // Lets the sheet be shown before it is looked up as the latest dialog.
        pause()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<RadioButton>(com.lanmedor.ui.R.id.rbSpam)!!.performClick()
        sheet.findViewById<android.view.View>(CoreR.id.btnContinue)!!.performClick()
        awaitNetwork()
        val report = backend.seed.getJSONArray("reports").getJSONObject(0)
        // The spam choice reaches the server as feedback type 1, reported by the signed-in user
        // u1.
        assertEquals(1, report.getJSONObject("feedback").getInt("type"))
        assertEquals("u1", report.getString("reported_by"))
    }
}
