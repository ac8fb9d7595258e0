package com.lanmedor.core.other

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.lanmedor.core.data.model.UserModel

/** What the UI module asks of the host's app module, which is absent in SDK mode. */
interface AppNavigatorListener {
    /** Continues the host's sign-up or feed flow once an email or phone number is verified. */
    fun goToNextScreenFromVerifyEmail(activity: Activity, userModel: UserModel, isFromFeed: Boolean)

    /** Shows the host app's version in [textView]. */
    fun setAppVersion(context: Context, textView: TextView)

    /** Opens the host's contact form; [type] says what the user writes about. */
    fun openContactUsActivityNew(context: Context, type: String)
}
