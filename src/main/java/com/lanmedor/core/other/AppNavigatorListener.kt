package com.lanmedor.core.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.model.UserModel

/** What the UI module asks of the host's app module, which is absent in SDK mode. */
interface AppNavigatorListener {
    /** Continues the host's sign-up or feed flow once an email or phone number is verified. */
    fun goToNextScreenFromVerifyEmail(activity: Activity, userModel: UserModel, isFromFeed: Boolean)

    /** Shows the host app's version in [textView]. */
    fun setAppVersion(context: Context, textView: TextView)

    /** Opens the host's contact form; [type] says what the user writes about. */
    fun openContactUsActivityNew(context: Context, type: String)

    /** The bottom tab that the host's feed activity shows (the profile tab is 3). */
    fun getCurrentTabIndex(context: Context?): Int

    /** The host's feed activity lets videos play now. */
    fun shouldPlayVideo(activity: Activity): Boolean

    /** Switches the host to the signed-in user's brand profile, or back from it. */
    fun switchProfileWithBrand(activity: Activity?, isBrand: Boolean)

    /** Opens the host's screen that asks for notification permission, at the end of onboarding. */
    fun openNotificationOnBoardingActivity(
        activity: Activity, isFromFeed: Boolean, isFromSignUp: Boolean, isFromCommunitySelection: Boolean = false
    )

    /** Opens the host's community onboarding for [brandModel]. */
    fun openCommunityOnBoardingActivity(activity: Activity, brandModel: BrandModel?, isFromSignup: Boolean, isBrand: Boolean)

    /** Starts the host app at its splash screen, handing it [intent] (e.g. a deep link). */
    fun openSplashActivity(activity: Activity, intent: Intent?)
}
