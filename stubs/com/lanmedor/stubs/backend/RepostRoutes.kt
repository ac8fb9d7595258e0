package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject

/**
 * Reposting a video into one of the caller's loops. The destinations are the communities the
 * caller belongs to ("communities"), each with the caller's own loops in it ("loops", placed by
 * "loop_communities"); a repost adds a copy of the video to the loop's "videos", marked with
 * "repost_of".
 */
private fun Backend.communityIdOf(loop: JSONObject) = seed.optJSONObject("loop_communities")?.optString(loop.optString("chat_id"))

internal fun Backend.repostRoutes() {
    route("GET repost_destinations") { call ->
        val user = call.caller ?: return@route unauthorized()
        val myLoops = seed.optJSONArray("loops").objects().filter { it.optString("owner_id") == user }
        val communities = seed.optJSONArray("communities").objects()
            .filter { it.optJSONArray("members")?.has(user) == true }
            .mapNotNull { community ->
                val chats = myLoops.filter { communityIdOf(it) == community.optString("community_id") }
                    .map { JSONObject().put("chat_id", it.optString("chat_id")).put("group", it.optJSONObject("group")) }
                if (chats.isEmpty()) null
                else JSONObject().put("community_id", community.optString("community_id")).put("name", community.optString("name"))
                    .put("handle", community.optString("handle")).put("type", community.optInt("type")).put("chats", JSONArray(chats))
            }
        ok("Repost destinations", JSONObject().put("communities", JSONArray(communities)))
    }
    route("POST repost") { call ->
        val user = call.caller ?: return@route unauthorized()
        val loops = seed.optJSONArray("loops").objects()
        val target = loops.firstOrNull { it.optString("chat_id") == call.body.optString("chat_id") }
            ?: return@route answer(404, error("404", "No such loop"))
        if (target.optString("owner_id") != user) return@route answer(403, error("403", "You can't post in this loop"))
        val sourceId = call.body.optString("source_video_id")
        val source = loops.flatMap { it.optJSONArray("videos").objects() }.firstOrNull { it.optString("message_id") == sourceId }
            ?: return@route answer(404, error("404", "No such video"))
        val videos = target.optJSONArray("videos") ?: JSONArray().also { target.put("videos", it) }
        if (videos.objects().any { it.optString("repost_of") == sourceId }) return@route answer(400, error("400", "Already reposted here"))
        val copy = JSONObject(source.toString()).put("message_id", "r" + (videos.length() + 1) + "-" + sourceId)
            .put("chat_id", target.optString("chat_id")).put("owner_id", user).put("repost_of", sourceId)
            .put("message_at", System.currentTimeMillis().toString())
        videos.put(copy)
        target.optJSONObject("group")?.put("no_of_videos", videos.length().toString())
        ok("Reposted", JSONObject().put("message_id", copy.getString("message_id")).put("total_duration", copy.optLong("total_duration")))
    }
}
