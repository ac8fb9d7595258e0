/*
 * Both retry calls start from the same three-field body built by videoBody, add their own keys and
 * POST it through BaseAPIService. On success the response is parsed with Gson, the database rows
 * found by the upload's local video path are updated through QueryDataHelper, and a
 * LoopVideoAPICompleteEvent carrying that path is posted. On failure markRetry flags the message
 * in memory and in the database. With no database helper the database steps are skipped, yet the
 * event is still posted.
 */
package com.lanmedor.ui.data.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.ui.data.eventbus.LoopVideoAPICompleteEvent
import com.lanmedor.ui.data.local.db.QueryDataHelper
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Repeats the server call that follows an upload whose media is already stored: "conversation"
 * creates a loop with its first video, "conversation/video" adds a video to a loop. On success the
 * local rows take the server's ids and LoopVideoAPICompleteEvent is posted; on failure the upload is
 * marked for retry again.
 */
object VideoAPIManager {

    @JvmStatic
    fun retryAPILoopVideo(context: Context, messageModel: MessageModel) {
        // The body is {"media_url":..., "thumbnail_url":..., "description":..., "chat_id":...};
        // with JSONObject.put a null value removes its key, so null fields are left out.
        val body = videoBody(messageModel).put("chat_id", messageModel.chatId)
        BaseAPIService(context, "conversation/video", body.toString(), true, object : ResponseListener {
            override fun onSuccess(response: String) {
                val message = Gson().fromJson(
                    JSONObject(response).getJSONObject("data").getJSONObject("message").toString(),
                    MessageModel::class.java
                )
                // A message with no local path uses "" for both the database lookup and the event.
                val path = messageModel.localVideoPath ?: ""
                // A server message without a chat id takes the local one, so the inserted row
                // stays in its loop and the latest-message time below is updated for that loop.
                if (message.chatId == null) message.chatId = messageModel.chatId
                // The local row takes the server's id, then the server's copy replaces it.
                dbHelper()?.updateMessageIdByLocalPath(message.messageId, path, path)
                dbHelper()?.insertLoopVideo(message)
                dbHelper()?.updateLatestMessageAt(messageModel.chatId)
                EventBus.getDefault().post(LoopVideoAPICompleteEvent().apply {
                    localVideoPath = path
                    newMessageId = message.messageId ?: ""
                })
            }

            override fun onFailure(error: String) = markRetry(messageModel)
        }, "POST", false)
    }

    @JvmStatic
    fun retryAPILoop(context: Context, loopsModel: LoopsModel) {
        // Only the loop's first latest message is sent; with none the call returns at once,
        // without a request and without setting the retry flag.
        val messageModel = loopsModel.latestMessages?.firstOrNull() ?: return
        // A new loop also needs its community and template, so these join the shared media fields.
        val body = videoBody(messageModel).put("community_id", loopsModel.communityId)
            .put("template_id", loopsModel.templateId)
        BaseAPIService(context, "conversation", body.toString(), true, object : ResponseListener {
            override fun onSuccess(response: String) {
                val loop = Gson().fromJson(
                    JSONObject(response).getJSONObject("data").toString(), LoopsModel::class.java
                )
                val path = messageModel.localVideoPath ?: ""
                dbHelper()?.updateLoopRelatedIdsByLocalPath(loop, path, path)
                dbHelper()?.insertORUpdateLoop(loop)
                EventBus.getDefault().post(LoopVideoAPICompleteEvent().apply {
                    localVideoPath = path
                    this.loopsModel = loop
                    // Missing ids come through as "", so event receivers get empty strings rather
                    // than null.
                    createdLoopId = loop.chatId ?: ""
                    newMessageId = loop.latestMessages?.firstOrNull()?.messageId ?: ""
                })
            }

            override fun onFailure(error: String) = markRetry(messageModel)
        }, "POST", false)
    }

    private fun videoBody(messageModel: MessageModel) = JSONObject()
        .put("media_url", messageModel.mediaUrl)
        .put("thumbnail_url", messageModel.thumbnailUrl)
        .put("description", messageModel.descriptionText)

    /**
     * The flag is set on the caller's object as well as on the database row matched by the local
     * path, so both agree.
     */
    private fun markRetry(messageModel: MessageModel) {
        messageModel.retry = true
        dbHelper()?.updateRetryStatusForLoopVideo(messageModel.localVideoPath, true)
    }

    /**
     * The nullable cast gives null when no helper exists, and every ?. call above then does
     * nothing; a helper of another type throws ClassCastException.
     */
    private fun dbHelper() = Utility.getDBHelper() as QueryDataHelper?
}
