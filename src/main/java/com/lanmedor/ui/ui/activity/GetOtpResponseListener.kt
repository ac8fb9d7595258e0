/*
 * Handles the reply to a resend-code request by copying the new session fields from the JSON
 * "data" object onto the activity and restarting its countdown.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.core.interfaces.ResponseListener
import org.json.JSONObject

class GetOtpResponseListener(private val activity: VerifyEmailPhoneActivity) : ResponseListener {
    override fun onSuccess(mResponse: String?) {
        if (mResponse != null) {
            val json = JSONObject(mResponse)
            val dataJson = json.optJSONObject("data")
            if (dataJson != null) {
                activity.deviceId = dataJson.optString("deviceId", "")
                activity.preAuthSessionId = dataJson.optString("preAuthSessionId", "")
                activity.retryTime = dataJson.optInt("retryTime", 0)
            }
            // This runs even when there is no data object, so the timer restarts with the previous
            // retryTime.
            activity.startTimer()
        }
    }

    override fun onFailure(mError: String?) {}
}
