/*
 * Reacts to a response that may carry a chat id by opening CommentsNewActivity for that chat with
 * the video id, source comment id and a push-notification path, sliding in from the right. The
 * host activity finishes afterwards only when NavigatorRegistry has no app navigator, and the same
 * rule applies on parse errors and on failure.
 */
package com.lanmedor.ui.common

import android.app.Activity
import android.content.Intent
import com.lanmedor.core.R
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.ui.ui.activity.CommentsNewActivity
import org.json.JSONObject

class ChatIdRedirectListener(private val activity: Activity, private val videoId: String?,private val fromCommentId: String?) :
    ResponseListener {
    override fun onSuccess(response: String) {
        try {
            val res = JSONObject(response)
            val data = res.getJSONObject("data")
            // Without chat_id nothing opens and the host activity stays open, unlike the error and
            // failure paths.
            if (data.has("chat_id")) {
                val chatId = data.getString("chat_id")
                val intent = Intent(activity, CommentsNewActivity::class.java)
                intent.putExtra("chat_id",chatId)
                intent.putExtra("video_id",videoId)
                intent.putExtra("fromCommentId", fromCommentId)
                intent.putExtra("notification_path", "push_notification")
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                if (NavigatorRegistry.appNavigator == null) {
                    activity.finish()
                }
            }
        } catch (e: Exception) {
            // Malformed JSON or a missing data object lands here.
            e.printStackTrace()
            if (NavigatorRegistry.appNavigator == null) {
                activity.finish()
            }
        }
    }

    override fun onFailure(error: String) {
        if (NavigatorRegistry.appNavigator == null) {
            activity.finish()
        }
    }

}
