package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject

/**
 * A profile's video feed (FeedProfileFragment): the videos of the loops that the user (or the brand's
 * system user) owns, in loop order, as feed entries with their "loop" and "community". from_video_id
 * starts at that video, first_video_id gives the ones before it, last_video_id the ones after it.
 */
private const val FEED_PAGE = 10

internal fun Backend.profileFeedRoutes() {
    fun feed(call: Backend.Call, userId: String?): okhttp3.mockwebserver.MockResponse {
        call.caller ?: return unauthorized()
        if (userId == null || users[userId] == null) return answer(404, error("404", "User not found"))
        val communities = seed.optJSONObject("loop_communities")
        val entries = seed.optJSONArray("loops").objects().filter { it.optString("owner_id") == userId }.flatMap { loop ->
            val community = community(communities?.optString(loop.optString("chat_id")))
            loop.optJSONArray("videos").objects().map {
                video(loop, it)
                    .put("loop", JSONObject(loop.optJSONObject("group")?.toString() ?: "{}").put("uuid", loop.optString("chat_id")))
                    .put("community", community?.let { JSONObject().put("uuid", it.optString("community_id")).put("name", it.optString("name")) } ?: JSONObject.NULL)
            }
        }
        fun indexOf(key: String) = call.url.queryParameter(key)?.let { id -> entries.indexOfFirst { it.optString("message_id") == id } }
        val first = indexOf("first_video_id")
        val last = indexOf("last_video_id")
        val page = when {
            first != null -> entries.subList((first - FEED_PAGE).coerceAtLeast(0), first.coerceAtLeast(0))
            last != null -> if (last < 0) emptyList() else entries.drop(last + 1).take(FEED_PAGE)
            else -> entries.drop(indexOf("from_video_id")?.coerceAtLeast(0) ?: 0).take(FEED_PAGE)
        }
        val end = page.isEmpty() || entries.indexOf(page.last()) == entries.size - 1
        return ok("Feed", JSONObject().put("feeds", JSONArray(page)).put("page_session", "feed-$userId").put("end_of_feed", end))
    }
    route("GET profile/feed") { call -> feed(call, call.url.queryParameter("user_id")) }
    route("GET feed/brand") { call ->
        val brand = seed.optJSONArray("brands").objects().firstOrNull { it.optString("brand_id") == call.url.queryParameter("brand_id") }
        feed(call, brand?.optString("brand_system_user_id"))
    }
}
