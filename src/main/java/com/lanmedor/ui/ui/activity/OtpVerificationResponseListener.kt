/*
 * Handles the result of submitting a code. On success it logs events and writes the new email, or
 * the digits-only phone, into the cached user JSON in shared preferences. It then either shows the
 * confirmation dialog or, for the feed and sign-up flows, hands off to the app navigator. On
 * failure it logs the event and marks the entry as invalid.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.other.NavigatorRegistry
import com.google.gson.Gson

class OtpVerificationResponseListener(private val activity: VerifyEmailPhoneActivity) :
    ResponseListener {
    override fun onSuccess(mResponse: String?) {
        try {
            activity.sendEventLogs("OTP Verified")
        if (activity.isEmail){
            activity.sendEventLogs("Email Changed")
        }
           else{
               activity.sendEventLogs("Phone Number Changed")
        }

            val tmpUserStr = SharedPrefUtils.getStringPreference(
                activity,
                "user_object"
            )
            var tmpUserModel: UserModel = Gson().fromJson(tmpUserStr, UserModel::class.java)
            if (!activity.isEmail) {
                // All non-digits are stripped, so "+1 (555) 010-2000" is stored as "15550102000".
                val contact = activity.phone.trim { it <= ' ' }.replace("\\D+".toRegex(), "")
                tmpUserModel.setPhone(contact)
            } else {
                tmpUserModel.email = activity.email
                tmpUserModel.isEmailVerified = true
            }
            val tmpUserStrNew: String = Gson().toJson(tmpUserModel)
            SharedPrefUtils.setStringPreference(
                activity,
                "user_object",
                tmpUserStrNew
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs outside the try, so navigation happens even if updating the cached user
        // failed.
        if (!activity.isFromFeed && !activity.isFromSignUp) {
            activity.displayEmailPhoneVerifiedDialog()
        } else {
            // This passes the userModel read when the activity was created, not the one just
            // updated.
            NavigatorRegistry.appNavigator?.goToNextScreenFromVerifyEmail(
                activity, activity.userModel, activity.isFromFeed
            )
        }
    }

    override fun onFailure(mError: String?) {
        activity.sendEventLogs("OTP Verification Failed")
        activity.setOTPVerificationFailure()
    }
}
