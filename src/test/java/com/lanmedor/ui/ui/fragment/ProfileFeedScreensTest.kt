/*
 * Exercises the profile's video feed, the loop player, a comments list, the profile-picture editor
 * and the launcher's switch-profile arrow under Robolectric, against the shared backend.
 * launcher() starts FeedActivity and waits through two rounds of network and pause before any test
 * looks up views by tag. Some screens are started through launch, one through the app's navigator
 * followed by building the intent it started, and the picture test answers each
 * activity-for-result intent itself. So intents are read from the shadow in the same order the
 * screen starts them.
 */
package com.lanmedor.ui.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lanmedor.ScreenTest
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.fragment.FeedAbstractFragment
import com.lanmedor.lanmedor.FeedActivity
import com.lanmedor.stubs.backend.uploads
import com.lanmedor.ui.R
import com.lanmedor.ui.ui.activity.CommentsNewActivity
import com.lanmedor.ui.ui.activity.EditProfileImageActivity
import com.lanmedor.ui.ui.activity.FeedLoopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** A profile's video feed, the player at a tapped video, comment times, a gallery picture, the switch arrow. */
class ProfileFeedScreensTest : ScreenTest() {

    /**
     * Starts the launcher and waits through two rounds of network and pause, the same wait the
     * profile-feed tests use before they look views up by tag.
     */
    private fun launcher(): FeedActivity {
        val activity = launch(FeedActivity::class.java).get()
        repeat(2) { awaitNetwork(); pause() }
        return activity
    }

    @Test
    fun `a video tapped in a profile's loop row opens the profile's feed at that video`() {
        val activity = launcher()
        // Clicks m2 in the loop row directly; the wait comes on the next line instead of inside a
        // helper.
        activity.window.decorView.findViewWithTag<View>("m2").performClick()
        repeat(2) { awaitNetwork(); pause() }
        val profile = activity.supportFragmentManager.findFragmentByTag("profile")!!
        val feed = profile.childFragmentManager.findFragmentByTag("feed2") as FeedAbstractFragment
        // u1's loops l1 (m1, m2, m3) and l4 (m41): the feed starts at m2, and m1 comes in above it.
        assertEquals(listOf("m1", "m2", "m3", "m41"), feed.feeds.map { it.convId })
        val pager = feed.feedViewPager!!
        // The page under the pager's top-left point maps through its adapter position back to
        // feeds, so the page on screen must be m2 even though m1 is inserted before it.
        assertEquals("m2", feed.feeds[pager.getChildAdapterPosition(pager.findChildViewUnder(1f, 1f)!!)].convId)
    }

    @Test
    fun `the player opens at the tapped video with its owner's user name`() {
        // The navigator only starts an intent; the activity is then built and set up from that
        // very intent, so it runs with the navigator's own extras.
        NavigatorRegistry.uiNavigator!!.openFeedLoopActivityFromFeed(app, "l1", "m2", null, false, null)
        val activity = Robolectric.buildActivity(FeedLoopActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitNetwork()
        val fragment = activity.supportFragmentManager.findFragmentByTag("feedloop") as FeedLoopFragment
        // Messages without a media URL are left out; of the rest only m2 and m3 may remain, so m1,
        // which comes before the tapped video, must be absent.
        assertEquals(listOf("m2", "m3"), fragment.messages.filter { !it.mediaUrl.isNullOrEmpty() }.map { it.messageId })
        assertEquals("ada", fragment.messages[0].owner?.userName)
    }

    @Test
    fun `comment times show as the app formats them`() {
        val activity = launch(CommentsNewActivity::class.java) {
            // Loop l1 and video m1 go in both as ids and as models; the rows shown are m1's
            // comments.
            putExtra("loop_model", LoopsModel().apply { chatId = "l1" })
            putExtra("chat_id", "l1")
            putExtra("video_id", "m1")
            putExtra("message_model", MessageModel().apply { messageId = "m1"; chatId = "l1"; mediaUrl = "https://media.example/m1.mp4" })
        }.get()
        awaitNetwork()
        pause()
        // Position 0 is the oldest comment, since the backend lists a video's comments oldest
        // first; the holder is null until the list is laid out, hence the await and pause before
        // it.
        val row = activity.findViewById<RecyclerView>(R.id.rvComments).findViewHolderForAdapterPosition(0)!!.itemView
        // cm1 was posted at 1796119200000 ms.
        assertEquals(Utility.timeFormat(1796119200L), row.findViewById<TextView>(R.id.tvTime).text.toString())
    }

    @Test
    fun `a picture picked from the gallery is cropped, uploaded and set on the profile`() {
        val activity = launch(EditProfileImageActivity::class.java) { putExtra("image", ""); putExtra("isAnim", false) }.get()
        activity.findViewById<View>(R.id.ivEdit).performClick()
        pause()
        // The consent dialog: its box is checked, then next is pressed, then the select row of the
        // dialog that follows is pressed.
        val consent = ShadowDialog.getLatestDialog()
        consent.findViewById<CheckBox>(CoreR.id.chk).isChecked = true
        consent.findViewById<View>(CoreR.id.dialog_btn_next).performClick()
        pause()
        ShadowDialog.getLatestDialog().findViewById<View>(CoreR.id.txtSelect).performClick()
        // A real 8×8 JPEG in a temp file, so the picked URI points at readable image bytes for the
        // crop and the upload.
        val picked = File.createTempFile("picked", ".jpg").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        val shadow = shadowOf(activity)
        // Answers the gallery intent that the select row started with RESULT_OK and the file's
        // URI; in response the activity starts the crop intent read on the next line.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadow.nextStartedActivityForResult.intent
        assertEquals("com.android.camera.action.CROP", crop.action)
        shadow.receiveResult(crop, Activity.RESULT_OK, Intent())
        pause()
        activity.findViewById<View>(R.id.tvDone).performClick()
        // The upload and the profile save complete on their own, so this polls for up to 10
        // seconds until the activity finishes; reaching the deadline fails nothing here, only the
        // assertions below do.
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) { awaitNetwork(); Thread.sleep(20) }
        val name = backend.user().getString("profile_image")
        // The stored profile_image is a URL whose path query parameter must name an uploaded file;
        // the URL itself is the failure message.
        assertTrue(name, Uri.parse(name).getQueryParameter("path") in backend.uploads)
        assertEquals(false, backend.user().getBoolean("is_avatar"))
        // The editor must hand RESULT_OK back to its caller.
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
    }

    /**
     * Parses each backend user into a UserModel and stores the list as JSON under "user_profiles";
     * both tests call it before launcher().
     */
    private fun storeProfiles(vararg ids: String) = SharedPrefUtils.setStringPreference(app, "user_profiles",
        Gson().toJson(ids.map { Gson().fromJson(backend.user(it).toString(), UserModel::class.java) }))

    @Test
    fun `the launcher shows the switch-profile arrow with two stored profiles`() {
        storeProfiles("u1", "u3")
        assertEquals(View.VISIBLE, launcher().findViewById<View>(R.id.ivProfileSwitchArrow).visibility)
    }

    @Test
    fun `one stored profile shows no switch-profile arrow`() {
        storeProfiles("u1")
        val activity: FragmentActivity = launcher()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ivProfileSwitchArrow).visibility)
        // The three videos of u1 (m1, m2 and m41), as counted on the launcher.
        assertEquals("3", activity.findViewById<TextView>(R.id.tvVideos).text.toString())
    }
}
