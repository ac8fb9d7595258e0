/*
 * Covers the single-field profile editors plus the picture and web page viewers. Each editor test
 * launches a screen with the current value as an extra, edits it, taps Done or Save, and then
 * checks both the seeded user and the user cached in shared preferences. cachedUser parses the
 * user_object preference, so a passing check means the screen wrote the new value locally as well
 * as to the backend. Failure cases check the error shown, that the seeded value is unchanged, and
 * that the screen stays open.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.lanmedor.ScreenTest
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.lanmedor.AnalyticsStandIn
import com.lanmedor.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Full name, bio, username, birthdate, social profiles, picture, web page. */
class ProfileFieldScreensTest : ScreenTest() {

    /**
     * Gson returns null when the preference is absent, so a property read on the result would then
     * throw.
     */
    private fun cachedUser() = Gson().fromJson(SharedPrefUtils.getStringPreference(app, "user_object"), UserModel::class.java)

    @Test
    fun fullNameIsSavedOnTheServerAndInTheCachedUser() {
        val controller = launch(EditFullNameActivity::class.java) { putExtra("name", "Ada Lovelace") }
        val activity = controller.get()
        val done = activity.view<TextView>(R.id.tvDone)
        assertFalse("an unchanged name keeps Done disabled", done.isEnabled)

        activity.view<EditText>(R.id.etText).setText("Ada King")
        // Any text that differs from the launch extra enables Done.
        assertTrue(done.isEnabled)
        done.performClick()
        awaitNetwork()

        assertEquals("Ada King", backend.user().getString("name"))
        assertEquals("Ada King", cachedUser().name)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyFullNameShowsTheServersMessageFor5101() {
        val activity = launch(EditFullNameActivity::class.java) { putExtra("name", "Ada Lovelace") }.get()
        // The field is emptied and Done is tapped. The toast is read only after awaitNetwork, and
        // the seeded name must keep its old value.
        activity.view<EditText>(R.id.etText).setText("")
        activity.view<TextView>(R.id.tvDone).performClick()
        awaitNetwork()

        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast())
        assertEquals("Ada Lovelace", backend.user().getString("name"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun bioIsSavedOnTheServerAndInTheCachedUser() {
        val activity = launch(EditBioActivity::class.java) { putExtra("bio", "Loops about engines.") }.get()
        val done = activity.view<TextView>(R.id.tvDone)
        // Done is off while the bio equals the launch extra.
        assertFalse(done.isEnabled)

        activity.view<EditText>(R.id.etText).setText("Notes on the engine.")
        done.performClick()
        awaitNetwork()

        assertEquals("Notes on the engine.", backend.user().getString("bio"))
        assertEquals("Notes on the engine.", cachedUser().bio)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun usernameIsValidatedWhileTypingThenSaved() {
        val activity = launch(EditUserNameActivity::class.java) { putExtra("userName", "ada") }.get()
        val done = activity.view<TextView>(R.id.tvDone)
        // append turns "ada" into "adax", which differs from the extra and starts an availability
        // check. Done and the success message appear only after that check answers.
        activity.view<EditText>(R.id.etText).append("x")
        awaitNetwork()
        assertTrue(done.isEnabled)
        assertEquals(android.view.View.VISIBLE, activity.view<TextView>(R.id.tvValidationSuccessMsg).visibility)

        pause()
        done.performClick()
        awaitNetwork()

        assertEquals("adax", backend.user().getString("nickname"))
        // The nickname lives in three places: the seed, its own nick_name preference, and the
        // cached user.
        assertEquals("adax", SharedPrefUtils.getStringPreference(app, "nick_name"))
        assertEquals("adax", cachedUser().nickname)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun takenUsernameShowsUnavailableAndKeepsDoneDisabled() {
        val activity = launch(EditUserNameActivity::class.java) { putExtra("userName", "charle") }.get()
        // "charle" plus "s" gives a nickname that another seeded user already holds, so the check
        // reports it unavailable.
        activity.view<EditText>(R.id.etText).append("s")
        awaitNetwork()

        val failure = activity.view<TextView>(R.id.tvValidationFailureMsg)
        assertEquals(android.view.View.VISIBLE, failure.visibility)
        assertEquals(activity.getString(R.string.un_n_av_err), failure.text.toString())
        assertFalse(activity.view<TextView>(R.id.tvDone).isEnabled)
    }

    @Test
    fun birthdatePickedInTheDialogIsSaved() {
        val activity = launch(EditBirthdateActivity::class.java) { putExtra("initialDate", "12/10/1990") }.get()
        val save = activity.view<TextView>(R.id.tvSave)
        assertFalse(save.isEnabled)

        activity.view<android.view.View>(R.id.dobTextLL).performClick()
        // Tapping the date row opens a DatePickerDialog, and ShadowDialog returns the newest
        // dialog shown.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so 4 means May and the date is 20 May 1991.
        dialog.updateDate(1991, 4, 20)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // idle runs the work posted to the main looper by the positive button before the field is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The screen shows month first (05/20/1991), while the backend and the cache receive day
        // first (20/05/1991).
        assertEquals("05/20/1991", activity.view<TextView>(R.id.etDDDate).text.toString())

        pause()
        save.performClick()
        awaitNetwork()

        assertEquals("20/05/1991", backend.user().getString("birthday"))
        assertEquals("20/05/1991", cachedUser().birthday)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun socialProfileLinksAreSaved() {
        val activity = launch(EditSocialProfilesActivity::class.java).get()
        // A full profile URL is accepted and stored as typed in the seeded linkedin_id field.
        activity.view<EditText>(R.id.etLinkedinUsername).setText("https://www.linkedin.com/in/ada-king")
        activity.view<TextView>(R.id.tvSave).performClick()
        awaitNetwork()

        assertEquals("https://www.linkedin.com/in/ada-king", backend.user().getString("linkedin_id"))
        assertEquals("https://www.linkedin.com/in/ada-king", cachedUser().linkedinId)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun invalidLinkedinLinkIsRefusedWithAnError() {
        val activity = launch(EditSocialProfilesActivity::class.java).get()
        // A bare handle without the URL form is refused: the error shows and the screen stays
        // open.
        activity.view<EditText>(R.id.etLinkedinUsername).setText("ada-king")
        activity.view<TextView>(R.id.tvSave).performClick()
        awaitNetwork()

        assertEquals(android.view.View.VISIBLE, activity.view<TextView>(R.id.tvLinkedinError).visibility)
        assertTrue(backend.user().isNull("linkedin_id") || backend.user().getString("linkedin_id") == "https://www.linkedin.com/in/ada-l")
        assertFalse(activity.isFinishing)
    }

    @Test
    fun pictureIsShownFullScreenAndATapCloses() {
        // Writes a real 40 by 30 PNG into the cache directory, so the screen has a decodable file
        // at the path it is given.
        val file = java.io.File(app.cacheDir, "dp.png")
        val bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val activity = launch(DisplayPictureActivity::class.java) { putExtra("profile_image", file.absolutePath) }.get()
        val picture = activity.view<com.lanmedor.core.common.DisplayPictureView>(R.id.llDp).ivProfile
        // The image arrives asynchronously, so the loop alternates idling the main looper and
        // sleeping until a BitmapDrawable appears or 10 seconds have passed.
        val deadline = System.currentTimeMillis() + 10_000
        while (picture.drawable !is android.graphics.drawable.BitmapDrawable && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // This is checked again after the loop, so running out of time fails here rather than
        // passing silently.
        assertTrue(picture.drawable is android.graphics.drawable.BitmapDrawable)

        activity.view<android.view.View>(R.id.llDpView).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webPageShowsItsTitleAndLoadsItsUrl() {
        val activity = launch(WebActivity::class.java) {
            putExtra("url", "https://example.com/terms")
            putExtra("title", "Terms")
        }.get()
        assertEquals("Terms", activity.view<TextView>(R.id.tvPrivacyText).text.toString())
        // The WebView shadow records the last URL handed to loadUrl, which proves the url extra
        // was loaded.
        assertEquals("https://example.com/terms", shadowOf(activity.view<WebView>(R.id.web_view)).lastLoadedUrl)

        activity.view<android.view.View>(R.id.ivPrivacyClose).performClick()
        assertTrue(activity.isFinishing)
        // Closing records an analytics event, and only the name of the most recent one is
        // compared.
        assertEquals("Settings Terms And Conditions Closed", AnalyticsStandIn.events.last().first)
    }
}
