/*
 * Drives two profile-editing flows end to end and checks that the already open feed screen shows
 * the result without being relaunched. Robolectric only records the activities a screen starts, so
 * each test builds the next screen in the chain from the intent the previous one recorded. It
 * routes results back by hand with receiveResult. The username test edits the seeded name through
 * account settings and reads the feed's name field. The picture test feeds a generated red PNG
 * through the gallery and crop requests, then polls until the feed's picture turns red.
 */
package com.lanmedor.lanmedor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.lanmedor.ScreenTest
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.ui.R
import com.lanmedor.ui.ui.activity.EditProfileActivity
import com.lanmedor.ui.ui.activity.EditProfileImageActivity
import com.lanmedor.ui.ui.activity.EditUserNameActivity
import com.lanmedor.ui.ui.activity.SettingsAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** A new username and a picture from the gallery, as the launcher's profile shows them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherProfileEditsTest : ScreenTest() {

    /**
     * Polls done for up to ten seconds, idling the main looper between checks so that posted
     * callbacks and background results reach the views. It returns quietly on timeout, so callers
     * still assert the condition afterwards.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun newUsernameShowsOnTheLaunchersProfile() {
        val feed = launch(FeedActivity::class.java).get()
        awaitNetwork()
        // The seeded username is shown with an @ prefix; the final assertion expects the same
        // field with one extra character.
        assertEquals("@ada", feed.view<TextView>(R.id.tvFullName).text.toString())
        NavigatorRegistry.uiNavigator!!.openAccountSettingsActivity(feed, null)
        val settings = Robolectric.buildActivity(SettingsAccountActivity::class.java, shadowOf(feed).nextStartedActivity).setup().get()
        settings.view<View>(R.id.llEditUsername).performClick()
        // Reading nextStartedActivityForResult consumes the recorded request, so it is kept in
        // opened to forward the editor's result to the settings screen later.
        val opened = shadowOf(settings).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(EditUserNameActivity::class.java, opened.intent).setup().get()
        // Appending one character to the prefilled name produces the new name, so "@ada" is
        // expected to become "@adax".
        edit.view<EditText>(R.id.etText).append("x")
        awaitNetwork()
        pause()
        // Done sends the rename; the awaitNetwork after it lets the reply land before the result
        // is forwarded.
        edit.view<TextView>(R.id.tvDone).performClick()
        awaitNetwork()
        // Forwarding the editor's result code and intent to settings completes the hand-off that
        // the framework would do on a device.
        shadowOf(settings).receiveResult(opened.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)

        assertEquals("@adax", feed.view<TextView>(R.id.tvFullName).text.toString())
    }

    @Test
    fun galleryPictureShowsOnTheProfileAfterTheUpload() {
        val feed = launch(FeedActivity::class.java).get()
        awaitNetwork()
        pause()
        feed.view<View>(R.id.llEditProfile).performClick()
        val hub = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(feed).nextStartedActivity).setup().get()
        hub.view<View>(R.id.ivProfile).performClick()
        val editor = Robolectric.buildActivity(EditProfileImageActivity::class.java, shadowOf(hub).nextStartedActivityForResult.intent).setup().get()
        editor.view<View>(R.id.ivEdit).performClick()
        // The first dialog is answered with its checkbox ticked and its next button. The latest
        // dialog after that is the source picker, whose txtSelect starts the gallery request.
        ShadowDialog.getLatestDialog().apply {
            findViewById<CheckBox>(R.id.chk).isChecked = true
            findViewById<View>(R.id.dialog_btn_next).performClick()
        }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtSelect).performClick()
        val red = File(app.cacheDir, "red.png")
        // A 60x60 solid red PNG in the cache gives a picture whose centre pixel can be recognised
        // on the feed later.
        red.outputStream().use { Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(editor).nextStartedActivityForResult.intent
        // The gallery request is answered with RESULT_OK and a file Uri of that PNG as its data.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(red)))
        // No cropper app here: it hands back the picture as it was.
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        editor.view<View>(R.id.tvDone).performClick()
        // Done starts the upload, and the editor finishes once it is over; waiting on isFinishing
        // bounds that wait to ten seconds.
        waitFor { editor.isFinishing }

        val picture = feed.view<DisplayPictureView>(R.id.llDp).ivProfile
        // Samples the centre pixel of the bitmap the view holds; null while its drawable is not a
        // BitmapDrawable.
        fun shown() = (picture.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }
        // Red above 200 and green below 60 accept the pure red test pixel (255, 0) even after
        // scaling, but reject grey or any other colour.
        waitFor { shown()?.let { Color.red(it) > 200 && Color.green(it) < 60 } == true }
        // The stored profile_image must point at the upload endpoint with a URL-encoded
        // uploads/profile_images/ path, showing the server received the file.
        assertTrue(backend.user().getString("profile_image").contains("/storage/upload?path=uploads%2Fprofile_images%2F"))
        // The failure message prints the sampled pixel in hex, so a mismatch shows what was
        // actually displayed.
        assertTrue("shown: ${shown()?.let { Integer.toHexString(it) }}", shown()?.let { Color.red(it) > 200 && Color.green(it) < 60 } == true)
    }
}
