/*
 * Handles the mini-profile response that signs the user in automatically. onSuccess parses data
 * into a UserModel with Gson and copies four of its flags into SDKSettings. It stores the user id,
 * nickname, device UUID, a login flag and the serialized user in shared preferences, then posts a
 * KSLoginFlowEvent with isLogin set on the default EventBus. It then calls
 * SDKSettings.updateDevice and logs a signup or login event with AUTO_LOGIN as the provider. Any
 * exception is only printed, which stops the remaining steps, and onFailure does nothing.
 */
package com.lanmedor.ui.common

import android.app.Activity
import android.text.TextUtils

import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.common.NetworkTimingManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.core.enums.LoginProvider
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.eventbus.KSLoginFlowEvent
import com.lanmedor.core.data.model.UserModel
import com.google.gson.Gson

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class UserMiniProfileResponseListener(private val activity: Activity) : ResponseListener {
    override fun onSuccess(response: String?) {
        try {
            // A null response becomes an empty string, which JSONObject cannot parse, so the call
            // ends in the catch before any state changes.
            val responseObj = JSONObject(response ?: "")
            val dataObject = responseObj.getJSONObject("data")

            val gson = Gson()
            val userModel: UserModel = gson.fromJson(dataObject.toString(), UserModel::class.java)
            SDKSettings.cbRequestStatus = userModel.cbRequestStatus
            SDKSettings.isOnboardingTopicSelectionDone = userModel.onboardingTopics
            SDKSettings.isBrandGuidelinesAccept = userModel.isBrandGuidelinesAccept
            SDKSettings.isUsernameGenerated = userModel.isUsernameGenerated

            val userId = dataObject.optString("user_id", "")
            SharedPrefUtils.setStringPreference(activity, "genu_user", userId)
            val nickname = dataObject.optString("nickname", "")
            // The nickname is stored only when it is non-empty, so an earlier saved nickname
            // survives; user_id and device_uuid are written even when empty.
            if (!TextUtils.isEmpty(nickname)) {
                SharedPrefUtils.setStringPreference(activity, "nick_name", nickname)
            }
            val deviceUUID = dataObject.optString("device_uuid", "")
            SharedPrefUtils.setStringPreference(activity, "device_uuid", deviceUUID)
            SharedPrefUtils.setBoolPreference(activity, "login", true)
            SharedPrefUtils.setStringPreference(activity, "user_object", gson.toJson(userModel))

            // The login event is posted only after the preferences are written, so subscribers
            // that read them see the new values.
            val event = KSLoginFlowEvent()
            event.isLogin = true
            EventBus.getDefault().post(event)

            SDKSettings.updateDevice(activity)
            var map: MutableMap<String, String> = HashMap()
            map["event_record_screen"] = "none"
            map["event_target_screen"] = "none"
            map["login_provider"] = LoginProvider.AUTO_LOGIN.value

            NetworkTimingManager.addApiDetails(map)
            // "KS Signed Up" is logged only when is_user_signedup is present and true; an absent
            // or false value logs "KS Logged In".
            if (dataObject.has("is_user_signedup") && dataObject.optBoolean("is_user_signedup", false)) {
                GenuInApplication.getInstance()?.sendEventLogs(activity, "KS Signed Up", map)
            } else {
                GenuInApplication.getInstance()?.sendEventLogs(activity, "KS Logged In", map)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(error: String?) {

    }
}
