/*
 * Robolectric tests of the settings screens: the settings rows, sign-out, account details,
 * deleting the account, changing email and phone with a one-time code, email verification and
 * notification switches. changeUser edits the backend's user and signs in again so the cached
 * user_object matches it. cachedUser reads that cache back. nextStarted takes the next started
 * intent and checks its target class. verifyScreen launches the verify screen with the extras the
 * edit screen started it with, and codeFor reads the one issued code. Most tests follow the order
 * launch, act, awaitNetwork, and then assert on backend state and preferences.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.gson.Gson
import com.lanmedor.ScreenTest
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.data.eventbus.KSLogoutEvent
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.other.AppNavigatorListener
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.lanmedor.FeedActivity
import com.lanmedor.stubs.backend.issuedCodes
import com.lanmedor.ui.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy

/** Settings, sign-out, account, deleting it, email and phone with a one-time code, email verification, notifications. */
class SettingsScreensTest : ScreenTest() {

    /**
     * Parses the user_object preference with Gson, which is the app's on-device copy of the user.
     */
    private fun cachedUser() = Gson().fromJson(SharedPrefUtils.getStringPreference(app, "user_object"), UserModel::class.java)

    /** Stores [change] on the stand-in's signed-in user and signs in again, so the app reads it too. */
    private fun changeUser(change: org.json.JSONObject.() -> Unit) {
        backend.user().change()
        // Signing in again refreshes the app's copy. Without it, screens would read the values
        // from before the change.
        backend.signIn(app)
    }

    private fun <A : Activity> nextStarted(from: Activity, type: Class<A>): Intent {
        // nextStartedActivity removes the intent from the queue, so each call checks the following
        // start. A missing intent gives a null class name and fails the assertion.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return intent
    }

    /** A finger on [view], then a tap: the way a person flips a switch. */
    private fun flip(view: View) {
        // Sends DOWN and then CANCEL at (1,1) with one timestamp, so the view has seen a touch
        // before performClick toggles it.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 1f, 1f, 0))
        view.performClick()
    }

    @Test
    fun settingsHideTheHostRowsInSdkModeAndOpenAccountAndNotifications() {
        val activity = launch(SettingsNewActivity::class.java) { putExtra("isBrand", false) }.get()
        // With isBrand false, all four of these rows are GONE.
        for (id in listOf(R.id.llSettingsContactUs, R.id.llSettingsTerms, R.id.llSettingsPrivacy, R.id.tvVersion)) {
            assertEquals(View.GONE, activity.view<View>(id).visibility)
        }
        activity.view<View>(R.id.llSettingsAccount).performClick()
        // Read with a default of true, so a missing extra would fail the assertion just as a wrong
        // value would.
        assertFalse(nextStarted(activity, SettingsAccountActivity::class.java).getBooleanExtra("isBrand", true))
        activity.view<View>(R.id.llSettingsNotifications).performClick()
        nextStarted(activity, SettingsNotificationsActivity::class.java)
    }

    /**
     * EventBus subscriber that counts KSLogoutEvent posts. The sign-out test registers it and
     * unregisters it in finally.
     */
    class LogoutListener {
        var events = 0

        @Subscribe
        fun onLogout(event: KSLogoutEvent) {
            events++
        }
    }

    @Test
    fun signOutEndsTheSessionOnTheServerAndOnTheDevice() {
        val listener = LogoutListener()
        EventBus.getDefault().register(listener)
        try {
            val activity = launch(SettingsNewActivity::class.java).get()
            activity.view<View>(R.id.llSettingsLogout).performClick()
            // The logout row opens a confirmation dialog, and its yes button starts the sign-out.
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<TextView>(R.id.dialog_btn_yes)!!.performClick()
            awaitNetwork()

            // The session token must be gone from the backend, both preferences cleared, exactly
            // one logout event posted and the screen finishing.
            assertFalse(backend.tokens.containsKey(backend.sessionToken))
            assertNull(SharedPrefUtils.getStringPreference(app, "gn-access-token"))
            assertNull(SharedPrefUtils.getStringPreference(app, "user_object"))
            assertEquals(1, listener.events)
            assertTrue(activity.isFinishing)
        } finally {
            EventBus.getDefault().unregister(listener)
        }
    }

    @Test
    fun accountShowsTheSignedInUserAndTheNewEmailOnReturn() {
        // 15550100123 reaches the edit screen split into "+1" and "5550100123", as the intent
        // checks below show.
        changeUser { put("phone", "15550100123") }
        val activity = launch(SettingsAccountActivity::class.java) { putExtra("isBrand", false) }.get()
        assertEquals("@ada", activity.view<TextView>(R.id.tvUserName).text.toString())
        assertEquals("ada@example.com", activity.view<TextView>(R.id.tvEmailAddress).text.toString())
        assertEquals("10/12/1990", activity.view<TextView>(R.id.tvBirthdate).text.toString())
        // Only digits are compared, so the displayed formatting does not matter.
        assertEquals("15550100123", activity.view<TextView>(R.id.tvPhone).text.toString().replace(Regex("\\D"), ""))
        // GONE here, where no app navigator is registered.
        assertEquals(View.GONE, activity.view<View>(R.id.tvDeleteAccount).visibility)

        activity.view<View>(R.id.llEditEmailAddress).performClick()
        val edit = nextStarted(activity, EditEmailActivity::class.java)
        assertEquals("ada@example.com", edit.getStringExtra("currentEmail"))
        activity.view<View>(R.id.llEditPhone).performClick()
        val phone = nextStarted(activity, EditPhoneActivity::class.java)
        assertEquals("5550100123", phone.getStringExtra("currentPhone"))
        assertEquals("+1", phone.getStringExtra("countryCodeWithPlus"))

        activity.view<View>(R.id.llEditUsername).performClick()
        val username = nextStarted(activity, EditUserNameActivity::class.java)
        assertEquals("ada", username.getStringExtra("userName"))
        activity.view<View>(R.id.llEditBirthday).performClick()
        val birthdate = nextStarted(activity, EditBirthdateActivity::class.java)
        // The display and the edit screen use opposite orders for the first two fields.
        // "10/12/1990" is shown but "12/10/1990" is passed on, and "05/03/1991" below is shown as
        // "03/05/1991".
        assertEquals("12/10/1990", birthdate.getStringExtra("initialDate"))

        // The backend changes first. Each RESULT_OK then makes the screen show the refreshed user,
        // as the asserts below check.
        changeUser {
            put("email", "ada@engine.org")
            put("phone", "15550100999")
            put("nickname", "ada.king")
            put("birthday", "05/03/1991")
        }
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, Intent())
        shadowOf(activity).receiveResult(phone, Activity.RESULT_OK, Intent())
        shadowOf(activity).receiveResult(username, Activity.RESULT_OK, Intent())
        shadowOf(activity).receiveResult(birthdate, Activity.RESULT_OK, Intent())
        assertEquals("ada@engine.org", activity.view<TextView>(R.id.tvEmailAddress).text.toString())
        assertEquals("15550100999", activity.view<TextView>(R.id.tvPhone).text.toString().replace(Regex("\\D"), ""))
        assertEquals("@ada.king", activity.view<TextView>(R.id.tvUserName).text.toString())
        assertEquals("03/05/1991", activity.view<TextView>(R.id.tvBirthdate).text.toString())
    }

    @Test
    fun aPhoneOfAnUnlistedCountryStillShows() {
        // The number's digits still show in full even though its country code is not one the
        // screen lists.
        changeUser { put("phone", "48601234567") }
        val activity = launch(SettingsAccountActivity::class.java) { putExtra("isBrand", false) }.get()
        assertEquals("48601234567", activity.view<TextView>(R.id.tvPhone).text.toString().replace(Regex("\\D"), ""))
    }

    /** Opens the verify screen the way the edit screen does, with the answer of its code request. */
    private fun verifyScreen(from: Activity) =
        launch(VerifyEmailPhoneActivity::class.java) { putExtras(nextStarted(from, VerifyEmailPhoneActivity::class.java)) }.get()

    /**
     * single() fails unless exactly one code has been issued.
     */
    private fun codeFor() = backend.issuedCodes.values.single().code

    @Test
    fun aChangedEmailIsStoredOnceTheRightCodeIsEntered() {
        val edit = launch(EditEmailActivity::class.java) { putExtra("currentEmail", "ada@example.com") }.get()
        edit.view<EditText>(R.id.etEmail).setText("ada@engine.org")
        edit.view<View>(R.id.btnContinue).performClick()
        awaitNetwork()

        val verify = verifyScreen(edit)
        // Entering the code alone starts verification. No button is tapped.
        verify.view<EditText>(R.id.otpView).setText(codeFor())
        awaitNetwork()

        assertEquals("ada@engine.org", backend.user().getString("email"))
        assertEquals("ada@engine.org", cachedUser().email)
        assertTrue(cachedUser().isEmailVerified)
        // The success dialog's OK is what sets RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOkay)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
    }

    @Test
    fun aWrongCodeShowsTheErrorAndChangesNothing() {
        val edit = launch(EditEmailActivity::class.java) { putExtra("currentEmail", "ada@example.com") }.get()
        edit.view<EditText>(R.id.etEmail).setText("ada@engine.org")
        edit.view<View>(R.id.btnContinue).performClick()
        awaitNetwork()

        val verify = verifyScreen(edit)
        // Picks a six-digit code that is sure to differ from the issued one.
        val wrong = if (codeFor() == "000000") "111111" else "000000"
        verify.view<EditText>(R.id.otpView).setText(wrong)
        awaitNetwork()

        assertEquals(View.VISIBLE, verify.view<View>(R.id.txtInvalidOtpError).visibility)
        assertEquals("ada@example.com", backend.user().getString("email"))
        assertEquals("ada@example.com", cachedUser().email)
        assertFalse(verify.isFinishing)
    }

    @Test
    fun theResendLinkAsksForANewCodeAfterTheTimer() {
        val edit = launch(EditEmailActivity::class.java) { putExtra("currentEmail", "ada@example.com") }.get()
        edit.view<EditText>(R.id.etEmail).setText("ada@engine.org")
        edit.view<View>(R.id.btnContinue).performClick()
        awaitNetwork()
        val verify = verifyScreen(edit) as VerifyEmailPhoneActivity
        assertEquals(View.GONE, verify.view<View>(R.id.txtDidntConnect).visibility)
        // Sixteen pauses are expected to outlast the code timer and reveal the resend link.
        repeat(16) { pause() }
        assertEquals(View.VISIBLE, verify.view<View>(R.id.txtDidntConnect).visibility)

        val firstSession = verify.preAuthSessionId
        val resend = verify.view<TextView>(R.id.txtDidntConnect)
        (resend.text as Spanned).getSpans(0, resend.text.length, ClickableSpan::class.java).single().onClick(resend)
        awaitNetwork()
        // A resend opens a new pre-auth session, so the new code is looked up by that session id
        // rather than through codeFor.
        assertTrue(verify.preAuthSessionId != firstSession)
        assertEquals(View.VISIBLE, verify.view<View>(R.id.tvOTPTimer).visibility)
        verify.view<EditText>(R.id.otpView).setText(backend.issuedCodes.getValue(verify.preAuthSessionId).code)
        awaitNetwork()
        assertEquals("ada@engine.org", backend.user().getString("email"))
    }

    @Test
    fun anInvalidOrTakenEmailIsRefusedAndAnEmptyOneCannotBeSent() {
        val edit = launch(EditEmailActivity::class.java) { putExtra("currentEmail", "ada@example.com") }.get()
        val field = edit.view<EditText>(R.id.etEmail)
        val error = edit.view<TextView>(R.id.tvEmailError)
        val next = edit.view<View>(R.id.btnContinue)

        // Empty text keeps Continue disabled. A malformed address then gets the format error and
        // no code is issued.
        field.setText("")
        assertFalse(next.isEnabled)

        field.setText("ada@engine")
        next.performClick()
        awaitNetwork()
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Enter a valid email address.", error.text.toString())
        assertTrue(backend.issuedCodes.isEmpty())

        // This address already belongs to another seeded user, so the backend refuses it and no
        // verify screen starts.
        field.setText("charles@example.com")
        next.performClick()
        awaitNetwork()
        assertEquals("This email is already in use.", error.text.toString())
        assertTrue(backend.issuedCodes.isEmpty())
        assertNull(shadowOf(edit).nextStartedActivity)
    }

    @Test
    fun aChangedPhoneIsStoredOnceTheRightCodeIsEntered() {
        changeUser { put("phone", "15550100123") }
        val edit = launch(EditPhoneActivity::class.java) {
            putExtra("currentPhone", "5550100123")
            putExtra("countryCodeWithPlus", "+1")
        }.get()
        val next = edit.view<View>(R.id.btnContinue)
        assertFalse("an unchanged number keeps Continue off", next.isEnabled)
        // A different 10-digit number enables Continue.
        edit.view<EditText>(R.id.etMobileNo).setText("5550100999")
        assertTrue(next.isEnabled)
        next.performClick()
        awaitNetwork()

        val verify = verifyScreen(edit)
        verify.view<EditText>(R.id.otpView).setText(codeFor())
        awaitNetwork()

        assertEquals("15550100999", backend.user().getString("phone"))
        assertEquals("15550100999", cachedUser().phone)
    }

    @Test
    fun aTooShortEmptyOrTakenPhoneIsRefused() {
        // Gives u2 this number so that entering 5550100777 later collides with it.
        backend.user("u2").put("phone", "15550100777")
        val edit = launch(EditPhoneActivity::class.java).get()
        val field = edit.view<EditText>(R.id.etMobileNo)
        val next = edit.view<View>(R.id.btnContinue)
        field.setText("5550")
        assertFalse(next.isEnabled)
        field.setText("")
        assertFalse(next.isEnabled)

        // performClick calls the listener even on a disabled view, so the empty field still
        // reaches the error check.
        next.performClick()
        awaitNetwork()
        assertEquals(View.VISIBLE, edit.view<View>(R.id.txtInvalidPhoneError).visibility)
        assertEquals("Enter a valid phone number.", edit.view<TextView>(R.id.txtInvalidPhoneError).text.toString())
        assertTrue(backend.issuedCodes.isEmpty())

        field.setText("5550100777")
        next.performClick()
        awaitNetwork()
        assertEquals("This phone number is already linked to another account.", edit.view<TextView>(R.id.txtInvalidPhoneError).text.toString())
        // After the taken error, Continue turns off again and no code is issued.
        assertFalse(next.isEnabled)
        assertTrue(backend.issuedCodes.isEmpty())
    }

    @Test
    fun emailVerificationClosesOnceTheServerSaysVerified() {
        // The user starts unverified, so the screen stays open after its first load.
        changeUser { put("is_email_verified", false) }
        val controller = launch(VerifyEmailActivity::class.java)
        val activity = controller.get()
        awaitNetwork()
        assertFalse(activity.isFinishing)

        // Resending shows the countdown and hides the resend link.
        activity.view<View>(R.id.tvResendEmail).performClick()
        awaitNetwork()
        assertEquals(View.VISIBLE, activity.view<View>(R.id.tvTimer).visibility)
        assertEquals(View.GONE, activity.view<View>(R.id.tvResendEmail).visibility)

        // Opening the mail app leaves the screen open until the server says verified.
        activity.view<View>(R.id.btnOpenEmail).performClick()
        assertFalse(activity.isFinishing)
        // The backend turns verified without telling the app. Pausing and resuming makes the
        // screen check again, and it finishes with RESULT_OK.
        backend.user().put("is_email_verified", true)
        controller.pause().resume()
        awaitNetwork()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(cachedUser().isEmailVerified)
    }

    @Test
    fun resendingForAnEmailVerifiedMeanwhileClosesTheScreen() {
        changeUser { put("is_email_verified", false) }
        val activity = launch(VerifyEmailActivity::class.java).get()
        awaitNetwork()
        // The user is verified on the server before the resend tap, and the resend's answer closes
        // the screen with RESULT_OK.
        backend.user().put("is_email_verified", true)
        activity.view<View>(R.id.tvResendEmail).performClick()
        awaitNetwork()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun notificationSettingsLoadAndASavedSwitchReachesTheServer() {
        val activity = launch(SettingsNotificationsActivity::class.java).get()
        awaitNetwork()
        val roundtables = activity.view<SwitchCompat>(R.id.activity_setting_switch_msg_rt)
        // The initial switch states come from the backend's settings, and "3 selected" counts the
        // chosen interests.
        assertTrue(activity.view<SwitchCompat>(R.id.activity_setting_switch_msg_received).isChecked)
        assertTrue(roundtables.isChecked)
        assertFalse(activity.view<SwitchCompat>(R.id.activity_setting_switch_delete_conv_alarm).isChecked)
        assertEquals("3 selected", activity.view<TextView>(R.id.tvInterestsSelected).text.toString())

        flip(roundtables)
        awaitNetwork()

        assertFalse(roundtables.isChecked)
        // The saved value must reach both the seed's entry for u1 and the rt_notification
        // preference.
        assertFalse(backend.seed.getJSONObject("notification_settings").getJSONObject("u1").getBoolean("roundtable_notification"))
        assertFalse(SharedPrefUtils.getNotiBoolPreference(app, "rt_notification"))
    }

    @Test
    fun theNewPostsAndRemindersSwitchesHoldAfterReopening() {
        val first = launch(SettingsNotificationsActivity::class.java).get()
        awaitNetwork()
        flip(first.view<SwitchCompat>(R.id.activity_setting_switch_msg_received))
        awaitNetwork()
        flip(first.view<SwitchCompat>(R.id.activity_setting_switch_delete_conv_alarm))
        awaitNetwork()

        // A second launch reads the settings back, so both flipped states must persist.
        val again = launch(SettingsNotificationsActivity::class.java).get()
        awaitNetwork()
        assertFalse(again.view<SwitchCompat>(R.id.activity_setting_switch_msg_received).isChecked)
        assertTrue(again.view<SwitchCompat>(R.id.activity_setting_switch_delete_conv_alarm).isChecked)
    }

    @Test
    fun aConfirmedDeleteRemovesTheAccountWhenTheHostRegistersItsNavigator() {
        // A dynamic proxy registers an AppNavigatorListener whose every call returns null.
        NavigatorRegistry.appNavigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppNavigatorListener::class.java)) { _, _, _ -> null } as AppNavigatorListener
        try {
            val activity = launch(SettingsAccountActivity::class.java) { putExtra("isBrand", false) }.get()
            activity.view<View>(R.id.tvDeleteAccount).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_btn_yes)!!.performClick()
            awaitNetwork()

            assertFalse(backend.users.containsKey("u1"))
            assertFalse(backend.tokens.containsKey(backend.sessionToken))
            assertNull(SharedPrefUtils.getStringPreference(app, "user_object"))
            // After deletion the screen starts FeedActivity.
            nextStarted(activity, FeedActivity::class.java)
        } finally {
            // Cleared in finally so other tests run without an app navigator.
            NavigatorRegistry.appNavigator = null
        }
    }
}
