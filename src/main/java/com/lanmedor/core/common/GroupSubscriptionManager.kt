/*
 * Sends one subscription change for a loop to the server and spreads the answer. The listener
 * hears onApiRequest first. On either answer a GroupSubscriptionEvent is broadcast before anything
 * else. On success the analytics event follows, then the listener gets the new count. On failure
 * the listener gets the server's message.
 */
package com.lanmedor.core.common

import android.app.Activity
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.eventbus.GroupSubscriptionEvent
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.lanmedor.GenuInApplication
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Subscribes the signed-in user to a loop or unsubscribes them: POST "conversation/subscription"
 * {subscribe, chat_id}. The outcome goes to the listener and, as a GroupSubscriptionEvent, to every
 * screen showing the loop.
 */
object GroupSubscriptionManager {

    interface ActionListener {
        fun onApiRequest()
        fun onApiSuccess(subscriberCount: Long)
        fun onApiError(error: String?)
    }

    fun callApiForSubscribe(
        activity: Activity, chatId: String?, isSubscribe: Boolean, showProgress: Boolean,
        identityModel: EPIdentityModel?, listener: ActionListener?
    ) {
        // Runs synchronously before the request is built, so callers can show a pending state at
        // once.
        listener?.onApiRequest()
        val body = JSONObject().put("subscribe", isSubscribe).put("chat_id", chatId)
        BaseAPIService(activity, "conversation/subscription", body.toString(), true, object : ResponseListener {
            override fun onSuccess(response: String) {
                // A missing data object or missing field gives a count of 0.
                val count = JSONObject(response).optJSONObject("data")?.optLong("no_of_subscribers", 0L) ?: 0L
                // The event is posted before the listener call, so other screens update even when
                // the listener is null.
                post(chatId, isSubscribe, false)
                val properties = HashMap<String, Any?>()
                identityModel?.addGenericParamsForEvent(properties)
                properties["chat_id"] = chatId
                GenuInApplication.getInstance()?.sendEventLogs(
                    activity, if (isSubscribe) "RT Subscribed" else "RT Unsubscribed", properties
                )
                listener?.onApiSuccess(count)
            }

            override fun onFailure(error: String) {
                // The event carries the requested isSubscribe with isFailure set, so receivers
                // learn which change did not go through.
                post(chatId, isSubscribe, true)
                // An error body that is not JSON, or has no message, reaches the listener as an
                // empty string rather than null.
                val message = try { JSONObject(error).optString("message", "") } catch (e: Exception) { "" }
                listener?.onApiError(message)
            }
        }, "POST", showProgress)
    }

    private fun post(chatId: String?, isSubscribe: Boolean, isFailure: Boolean) {
        EventBus.getDefault().post(GroupSubscriptionEvent().also {
            it.chatId = chatId
            it.isSubscribe = isSubscribe
            it.isFailure = isFailure
        })
    }
}
