/*
 * Robolectric tests for profile editing: the hub screen, its full-name screen and the profile
 * picture screen. The hub test launches the name screen from the hub's started intent and passes
 * its result back by hand. The picture tests confirm a choice is stored on the backend user and
 * that Done without a choice saves nothing.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.ScreenTest
import com.lanmedor.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The profile editing hub, the profile picture. */
class EditProfileScreensTest : ScreenTest() {

    @Test
    fun hubOpensTheNameScreenAndShowsTheSavedNameOnReturn() {
        val hub = launch(EditProfileActivity::class.java).get()
        // The hub shows the signed-in user's name and bio as soon as it starts, before any other
        // request is awaited.
        assertEquals("Ada Lovelace", hub.view<TextView>(R.id.tvFullName).text.toString())
        assertEquals("Loops about engines.", hub.view<TextView>(R.id.tvBio).text.toString())

        hub.view<View>(R.id.llFullName).performClick()
        val opened = shadowOf(hub).nextStartedActivityForResult
        assertEquals(EditFullNameActivity::class.java.name, opened.intent.component!!.className)
        // The current name goes to the name screen as the name extra, so it opens already filled
        // in.
        assertEquals("Ada Lovelace", opened.intent.getStringExtra("name"))

        // The name screen is built from the hub's own intent, so it gets exactly the extras the
        // hub sent.
        val nameScreen = Robolectric.buildActivity(EditFullNameActivity::class.java, opened.intent).setup().get()
        nameScreen.view<EditText>(R.id.etText).setText("Ada King")
        nameScreen.view<TextView>(R.id.tvDone).performClick()
        awaitNetwork()
        val shadow = shadowOf(nameScreen)
        // The name screen's result code and intent are sent back to the hub, which then refreshes
        // tvFullName from them.
        shadowOf(hub).receiveResult(opened.intent, shadow.resultCode, shadow.resultIntent)

        assertEquals("Ada King", hub.view<TextView>(R.id.tvFullName).text.toString())
    }

    @Test
    fun chosenAvatarIsSavedOnTheServer() {
        val activity = launch(EditProfileImageActivity::class.java) {
            putExtra("image", ""); putExtra("isAnim", false)
        }.get()
        val grid = activity.view<RecyclerView>(R.id.recyclerView)
        // The grid is measured and laid out at phone size so its cells are bound. Without that,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, 1920)
        // Tapping the first cell chooses that avatar. is_avatar becoming true afterwards shows the
        // choice came from this grid.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        pause()
        activity.view<View>(R.id.tvDone).performClick()
        awaitNetwork()

        // The save is checked on the backend user: the avatar flag is set and a profile image is
        // stored.
        assertTrue(backend.user().getBoolean("is_avatar"))
        assertTrue(backend.user().getString("profile_image").isNotEmpty())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun doneWithoutANewPictureClosesWithoutSaving() {
        val activity = launch(EditProfileImageActivity::class.java) { putExtra("image", ""); putExtra("isAnim", false) }.get()
        activity.view<View>(R.id.tvDone).performClick()
        awaitNetwork()
        // With no new picture chosen, Done still closes the screen, but the user keeps is_avatar
        // off, as the next lines show.
        assertTrue(activity.isFinishing)
        assertFalse(backend.user().optBoolean("is_avatar"))
        assertEquals("", backend.user().getString("profile_image"))
    }
}
