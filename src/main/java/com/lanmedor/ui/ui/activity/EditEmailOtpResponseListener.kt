/*
 * Handles the reply to the code request sent from EditEmailActivity. Success logs "OTP Sent" and
 * opens VerifyEmailPhoneActivity through the activity's launcher, passing the raw response, the
 * new email and whether the account lacked an email. Failure reads the error JSON and shows one of
 * three messages in the activity's error views.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.view.View
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import org.json.JSONObject
import java.util.HashMap

class EditEmailOtpResponseListener(val activity: EditEmailActivity) : ResponseListener {

    override fun onSuccess(response: String?) {
        val eventLog: HashMap<String, Any> = HashMap()
        eventLog["event_record_screen"] = "edit_email"
        eventLog["event_target_screen"] = "none"
        eventLog["method"] = "email"
        GenuInApplication.getInstance()?.sendEventLogs(activity, "OTP Sent", eventLog)

        val intent = Intent(activity, VerifyEmailPhoneActivity::class.java)
        intent.putExtra("response", response)
        intent.putExtra("isEmail", true)
        intent.putExtra("isAdded", activity.wasEmailEmpty)
        intent.putExtra("email", activity.newEmail)
        // The result comes back to the callback set in registerActivityLauncher; nothing is
        // launched if the launcher is null.
        activity.activityLauncher?.launch(intent)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onFailure(error: String?) {
        try {
            // A null error, invalid JSON or a missing "code" throws and is swallowed below,
            // leaving the screen unchanged; other codes are ignored too.
            val resObj = JSONObject(error!!)
            if(resObj.getString("code") == "5205") {
                activity.binding.apply {
                    tvEmailError.visibility = View.VISIBLE
                    cvEmail.strokeColor = activity.resources.getColor(R.color.errorMain, null)
                    tvEmailError.text = LanguageManager.getStringFromKeyResourceId(activity.resources, R.string.em_as_err)
                    btnContinue.setEnableDisable(false)
                }
            } else if(resObj.getString("code") == "5174") {
                activity.binding.apply {
                    val data = resObj.optJSONObject("data")
                    // Without "data" no message appears; unlike the other branches, this one
                    // leaves the Continue button as it is.
                    data?.let {
                        val retryTime = it.optInt("retryTime")
                        tvEmailError.visibility = View.VISIBLE
                        cvEmail.strokeColor = activity.resources.getColor(R.color.errorMain, null)
                        // optInt gives 0 for a missing retryTime; 90 goes to formatMinutesSeconds,
                        // 45 to formatSeconds.
                        val formattedTime = if (retryTime >= 60) Utility.formatMinutesSeconds(retryTime) else Utility.formatSeconds(retryTime)
                        tvEmailError.text = LanguageManager.getStringFromKeyResourceId(activity.resources, R.string.ty_af_min, formattedTime)
                    }
                }
            } else if(resObj.getString("code") == "5114") {
                activity.binding.apply {
                    tvEmailError.visibility = View.VISIBLE
                    cvEmail.strokeColor = activity.resources.getColor(R.color.errorMain, null)
                    tvEmailError.text = LanguageManager.getStringFromKeyResourceId(activity.resources, R.string.em_v_err)
                    btnContinue.setEnableDisable(false)                }
            }
        } catch (e: Exception) {
            return
        }
    }

}
