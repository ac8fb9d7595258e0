/*
 * Holds one app-wide launch time and logged flag, and turns a feed JSON array into either explore
 * models or bare videos. Both parsers keep the same entries in the same order, so their results
 * line up index by index. reset restarts the latency measurement.
 */
package com.lanmedor.core.data.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.lanmedor.core.core.enums.ExploreVideoType
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.ExploreViewModel
import com.lanmedor.core.data.model.GroupModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * The feed's state over the app's life (when the app started and whether the first-video latency
 * was logged) and the parsing of feed answers. A feed entry is a video (the entry's own fields)
 * with its "type" ("loop" or "clickable_post"), its "loop" and the loop's "community"; the loop's
 * and community's "uuid" are their ids. Entries of other types are skipped.
 */
class FeedViewModel private constructor() {
    /**
     * Taken when the singleton is first created; reset sets it again.
     */
    var startLaunchMillis: Long = System.currentTimeMillis()
    var isEventLogged = false

    fun reset() {
        startLaunchMillis = System.currentTimeMillis()
        isEventLogged = false
    }

    companion object {
        private val feedViewModel = FeedViewModel()

        /**
         * Renamed for Java so the property's getter doesn't clash with getInstance().
         */
        @get:JvmName("instanceValue")
        val instance: FeedViewModel?
            get() = feedViewModel

        /**
         * Never null, despite its type.
         */
        fun getInstance(): FeedViewModel? = feedViewModel

        /** One ExploreViewModel per video entry: the loop holding just that video. */
        fun parseFeedData(context: Context?, feeds: JSONArray): ArrayList<ExploreViewModel<*>> {
            val gson = Gson()
            val result = ArrayList<ExploreViewModel<*>>()
            for (entry in entries(feeds)) {
                val message = parseMessage(gson, entry)
                // The loop JSON is read twice, once as the LoopsModel and once as its GroupModel.
                // chatId is the loop's uuid, or empty if absent. With no loop, a blank LoopsModel
                // takes the video's chatId.
                val loop = entry.optJSONObject("loop")?.let { loopJson ->
                    gson.fromJson(loopJson.toString(), LoopsModel::class.java).also {
                        it.group = gson.fromJson(loopJson.toString(), GroupModel::class.java)
                        it.chatId = loopJson.optString("uuid", "")
                    }
                } ?: LoopsModel().also { it.chatId = message.chatId }
                entry.optJSONObject("community")?.let { communityJson ->
                    loop.community = gson.fromJson(communityJson.toString(), CommunityModel::class.java).also {
                        it.communityId = communityJson.optString("uuid", "")
                    }
                }
                // Whatever messages the loop JSON carried are replaced by this one video.
                loop.messages = arrayListOf(message)
                val model = ExploreViewModel<LoopsModel>()
                // Never null here, since entries dropped every entry without a known type.
                model.type = typeOf(entry)
                model.modelInterface = loop
                result.add(model)
            }
            return result
        }

        /** The videos of the video entries. */
        fun parseFeedMessageData(feeds: JSONArray): ArrayList<MessageModel> {
            val gson = Gson()
            return ArrayList(entries(feeds).map { parseMessage(gson, it) })
        }

        /**
         * Skips items that aren't objects and entries of unknown type: [{"type":"loop"}, 5,
         * {"type":"ad"}] yields one entry.
         */
        private fun entries(feeds: JSONArray): List<JSONObject> =
            (0 until feeds.length()).mapNotNull { feeds.optJSONObject(it) }.filter { typeOf(it) != null }

        private fun typeOf(entry: JSONObject): ExploreVideoType? = when (entry.optString("type", "")) {
            ExploreVideoType.LOOP.value -> ExploreVideoType.LOOP
            ExploreVideoType.CLICKABLE_POST.value -> ExploreVideoType.CLICKABLE_POST
            else -> null
        }

        private fun parseMessage(gson: Gson, entry: JSONObject): MessageModel {
            val message = gson.fromJson(entry.toString(), MessageModel::class.java)
            // A video without its own chatId takes the loop's uuid; with no loop object it becomes
            // null.
            if (message.chatId.isNullOrEmpty()) message.chatId = entry.optJSONObject("loop")?.optString("uuid", "")
            return message
        }
    }
}
