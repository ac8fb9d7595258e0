/*
 * Handles a JSON response string: it reads data.chat_id and opens CommentsNewActivity with the
 * chat, video and comment ids. In SDK mode it then finishes the calling activity, and it also
 * finishes it on a parse error or a failure callback.
 */
package com.lanmedor.ui.common

import android.app.Activity
import android.content.Intent
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.ui.ui.activity.CommentsNewActivity
import org.json.JSONObject

/**
 * Purpose: This listener is used to redirect on comment detail screen after we get chat gist
 */
class ChatRedirectResponseListener(private val activity: Activity, private val videoId:String, private val commentId:String): ResponseListener {
    override fun onSuccess(response: String) {
        try {
            val jDataObject = JSONObject(response)
            // A missing or non-object data field throws here and ends in the catch, which finishes
            // the activity in SDK mode.
            val jsonObject = jDataObject.getJSONObject("data")
            // If chat_id is absent, nothing opens and the activity stays open, even in SDK mode.
            if (jsonObject.has("chat_id")) {
                val chatId = jsonObject.getString("chat_id")
                val intent = Intent(activity, CommentsNewActivity::class.java)
                intent.putExtra("chat_id", chatId)
                intent.putExtra("video_id", videoId)
                intent.putExtra("fromCommentId", commentId)
                intent.putExtra("notification_path", "push_notification")
                activity.startActivity(intent)
                // This is called right after startActivity so that the slide animation applies to
                // this transition.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

                if(SDKSettings.isFromSdk) {
                    activity.finish()
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
            if(SDKSettings.isFromSdk) {
                activity.finish()
            }
        }
    }

    override fun onFailure(error: String) {
        if(SDKSettings.isFromSdk) {
            activity.finish()
        }
    }
}
