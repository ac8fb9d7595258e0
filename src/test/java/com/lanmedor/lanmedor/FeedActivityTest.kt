/*
 * Checks that the package's launch intent resolves to FeedActivity, which reaches RESUMED under
 * the app's GenuInApplication instance. It also checks that recreating the activity leaves exactly
 * one fragment tagged profile, not a restored one plus a new one.
 */
package com.lanmedor.lanmedor

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import androidx.lifecycle.Lifecycle

@RunWith(RobolectricTestRunner::class)
class FeedActivityTest {

    @Test
    fun launcherStartsFeedActivityUnderTheApplication() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(FeedActivity::class.java, launch).setup()
        assertSame(Lifecycle.State.RESUMED, controller.get().lifecycle.currentState)
        assertSame(GenuInApplication.instance, controller.get().application)
        assertEquals(FeedActivity::class.java.name, launch.component!!.className)
    }

    @Test
    fun aRecreatedLauncherShowsOneProfile() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(FeedActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // recreate() runs a full destroy and rebuild with saved state, which is where a second
        // profile fragment could be added.
        controller.recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it.tag == "profile" })
    }
}
