package com.lanmedor.core.common

import android.content.Context
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.ExploreViewModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import org.json.JSONArray
import org.json.JSONObject

/**
 * Refreshes what depends on the signed-in user in a feed that was loaded before they signed in:
 * whether they sparked each video, and its spark count. POST "feed/user_details" {video_ids};
 * the answer's data.videos holds {video_id, is_sparked, spark_count} per video.
 */
object FeedUserDetailsManager {

    interface FeedUserDetailsCallback {
        /** [feedModel] is the updated feed item, or null when the feed is a list of videos. */
        fun onFeedUserDetailsUpdate(feedModel: ExploreViewModel<*>?)
    }

    /** [items] holds ExploreViewModel feed items or MessageModel videos. */
    fun init(context: Context, items: List<*>, callback: FeedUserDetailsCallback?) {
        val videos = items.mapNotNull { item ->
            val message = when (item) {
                is ExploreViewModel<*> -> item.messageModel
                is MessageModel -> item
                else -> null
            }
            message?.messageId?.let { Triple(it, message, item as? ExploreViewModel<*>) }
        }
        if (videos.isEmpty()) return
        val body = JSONObject().put("video_ids", JSONArray(videos.map { it.first }.distinct()))
        BaseAPIService(context, "feed/user_details", body.toString(), true, object : ResponseListener {
            override fun onSuccess(response: String) {
                val details = JSONObject(response).optJSONObject("data")?.optJSONArray("videos") ?: return
                for (i in 0 until details.length()) {
                    val detail = details.optJSONObject(i) ?: continue
                    val videoId = detail.optString("video_id")
                    videos.filter { it.first == videoId }.forEach { (_, message, feedModel) ->
                        message.setSparkStatus(detail.optBoolean("is_sparked", message.isSparked))
                        if (detail.has("spark_count")) message.sparkCount = detail.optString("spark_count")
                        callback?.onFeedUserDetailsUpdate(feedModel)
                    }
                }
            }

            override fun onFailure(error: String) {
                Utility.showLog("FeedUserDetails", error)
            }
        }, "POST", false)
    }
}
