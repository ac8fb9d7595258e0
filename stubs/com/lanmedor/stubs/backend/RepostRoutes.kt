package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * Reposting a video into one of the caller's loops. The destinations are the communities the
 * caller belongs to ("communities"), each with the caller's own loops in it ("loops", placed by
 * "loop_communities"); a repost adds a copy of the video to the loop's "videos", marked with
 * "repost_of". A video posted into a loop ("conversation/video" POST, also an upload retried) is
 * added alike. The poster hears "Message Sent", the loop's other people "Message Received".
 */
private fun Backend.addVideo(loop: JSONObject, video: JSONObject, poster: String): JSONObject {
    val videos = loop.optJSONArray("videos") ?: JSONArray().also { loop.put("videos", it) }
    videos.put(video)
    loop.optJSONObject("group")?.put("no_of_videos", videos.length().toString())
    val chatId = loop.optString("chat_id")
    val message = JSONObject(video.toString()).put("owner", users[video.optString("owner_id")] ?: JSONObject.NULL)
    val sent = JSONObject().put("chat_id", chatId).put("message", message)
    community(communityIdOfLoop(chatId))?.let { c ->
        sent.put("community", JSONObject().put("community_id", c.optString("community_id")).put("name", c.optString("name")).put("handle", c.optString("handle")))
    }
    push("Message Sent", sent, poster)
    push("Message Received", JSONObject().put("chat_id", chatId).put("message", message), loopPeople(loop) - poster)
    return message
}

internal fun Backend.repostRoutes() {
    route("GET repost_destinations") { call ->
        val user = call.caller ?: return@route unauthorized()
        val myLoops = seed.optJSONArray("loops").objects().filter { it.optString("owner_id") == user }
        val communities = seed.optJSONArray("communities").objects()
            .filter { it.optJSONArray("members")?.has(user) == true }
            .mapNotNull { community ->
                val chats = myLoops.filter { communityIdOfLoop(it.optString("chat_id")) == community.optString("community_id") }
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
        addVideo(target, copy, user)
        ok("Reposted", JSONObject().put("message_id", copy.getString("message_id")).put("total_duration", copy.optLong("total_duration")))
    }
    route("POST conversation/video") { call ->
        val user = call.caller ?: return@route unauthorized()
        val loop = loop(call.body.optString("chat_id")) ?: return@route answer(404, error("404", "No such loop"))
        if (!isLoopMember(loop, user)) return@route answer(403, error("403", "You can't post in this loop"))
        val video = JSONObject().put("type", "loop").put("message_id", "m" + UUID.randomUUID().toString().take(8))
            .put("chat_id", loop.optString("chat_id")).put("owner_id", user).put("media_url", call.body.optString("media_url"))
            .put("thumbnail_url", call.body.optString("thumbnail_url")).put("description_text", call.body.optString("description"))
            // As edit_post stores it: the pieces of the description (here one plain text) as JSON.
            .put("description_data", call.body.optString("description").takeIf { it.isNotEmpty() }?.let { JSONArray().put(it).toString() })
            .put("message_at", System.currentTimeMillis().toString())
        ok("Video posted", JSONObject().put("message", addVideo(loop, video, user)))
    }
}
