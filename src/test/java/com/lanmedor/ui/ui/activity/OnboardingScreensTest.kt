/*
 * Checks that the guidelines screen records acceptance on the profile only after the agree box is
 * ticked, and that accepting then sets the shared feed-refresh flag and closes the screen.
 */
package com.lanmedor.ui.ui.activity

import android.view.View
import com.lanmedor.ScreenTest
import com.lanmedor.core.common.Constants
import com.lanmedor.ui.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Accept the platform guidelines. */
class OnboardingScreensTest : ScreenTest() {

    @Test
    fun acceptingTheGuidelinesIsStoredOnTheProfile() {
        // IS_FEED_REFRESH is a global that outlives a single test, so it is cleared first. Its
        // true value at the end then proves that this screen set it.
        Constants.IS_FEED_REFRESH = false
        val activity = launch(PlatformGuidelinesActivity::class.java) { putExtra("shouldFeedRefresh", true) }.get()
        val continueButton = activity.view<View>(R.id.btnContinue)
        continueButton.performClick()
        awaitNetwork()
        // The first Continue tap comes before the box is ticked.
        assertFalse("nothing is sent before the box is ticked", backend.user().optBoolean("platform_guidelines"))

        activity.view<View>(R.id.cvAgree).performClick()
        continueButton.performClick()
        awaitNetwork()

        assertTrue(backend.user().getBoolean("platform_guidelines"))
        assertTrue(Constants.IS_FEED_REFRESH)
        assertTrue(activity.isFinishing)
    }
}
