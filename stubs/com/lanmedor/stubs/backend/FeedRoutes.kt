package com.lanmedor.stubs.backend

import okhttp3.mockwebserver.MockResponse
import org.json.JSONArray
import org.json.JSONObject

/**
 * The full-screen loop player: loops ("loops", each with its "videos" newest last and "seen_by" user
 * id -> last seen message id) and the reports sent ("reports"). The loop's owner may delete its
 * videos or the whole loop and change its settings; anyone signed in may spark or report a video.
 */
private fun Backend.loops(): JSONArray = seed.optJSONArray("loops") ?: JSONArray().also { seed.put("loops", it) }

private fun JSONObject.videos(): JSONArray = optJSONArray("videos") ?: JSONArray().also { put("videos", it) }

/** A video as the feed parser reads it, with its owner and its share link (the loop's link and the video id). */
internal fun Backend.video(loop: JSONObject, video: JSONObject): JSONObject =
    JSONObject(video.toString()).put("owner", users[video.optString("owner_id")] ?: JSONObject.NULL)
        .put("share_url", loop.optString("share_url") + "/" + video.optString("message_id"))

/** The loop as LoopsModel reads it: the caller is a member when they own the loop. */
private fun Backend.loopDetails(loop: JSONObject, caller: String): JSONObject {
    val details = JSONObject(loop.toString())
    details.remove("videos")
    details.remove("seen_by")
    details.put("owner", users[loop.optString("owner_id")] ?: JSONObject.NULL)
    details.put("no_of_videos", loop.videos().length())
    details.optJSONObject("group")?.put("no_of_videos", loop.videos().length().toString())
    addLoopMembership(details, loop, caller)
    if (loop.optString("owner_id") == caller) details.put("member_info", JSONObject().put("user_id", caller).put("role", 1))
    return details
}

private fun Backend.removeAt(array: JSONArray, predicate: (JSONObject) -> Boolean): Boolean {
    val index = array.objects().indexOfFirst(predicate)
    if (index == -1) return false
    array.remove(index)
    return true
}

internal fun Backend.feedRoutes() {
    route("GET conversation/details") { call ->
        val user = call.caller ?: return@route unauthorized()
        val loop = loop(call.url.queryParameter("chat_id")) ?: return@route bare(404, "404")
        ok("Loop details", loopDetails(loop, user))
    }
    // The ids of the loop's videos, oldest first, as a top-level "result" (from from_message_id or
    // from_first_message_id on, when given); with is_mark_all_messages_as_seen the caller has seen them all.
    route("GET conversation/message_ids") { call ->
        val user = call.caller ?: return@route unauthorized()
        val loop = loop(call.url.queryParameter("chat_id")) ?: return@route answer(404, error("404", "No such loop"))
        val ids = loop.videos().objects().map { it.optString("message_id") }
        val from = ids.indexOf(call.url.queryParameter("from_message_id") ?: call.url.queryParameter("from_first_message_id"))
        if (call.url.queryParameter("is_mark_all_messages_as_seen") == "true" && ids.isNotEmpty()) {
            (loop.optJSONObject("seen_by") ?: JSONObject().also { loop.put("seen_by", it) }).put(user, ids.last())
        }
        answer(200, JSONObject().put("code", "200").put("message", "Message ids").put("result", JSONArray(ids.drop(from.coerceAtLeast(0)))))
    }
    // Unseen videos: those after the caller's last seen one.
    route("GET conversation/unread_messages_info") { call ->
        val user = call.caller ?: return@route unauthorized()
        val loop = loop(call.url.queryParameter("chat_id")) ?: return@route answer(404, error("404", "No such loop"))
        val ids = loop.videos().objects().map { it.optString("message_id") }
        val unread = ids.drop(ids.indexOf(loop.optJSONObject("seen_by")?.optString(user)) + 1)
        val data = JSONObject().put("unread_message_count", unread.size)
        if (call.url.queryParameter("oldest_message_id") == "true") data.put("oldest_message_id", unread.firstOrNull() ?: JSONObject.NULL)
        ok("Unread messages", data)
    }
    // The videos named in message_ids (comma separated), in that order, as feed entries; when none of the
    // asked ids is in the loop, the bare 404, as for a missing loop.
    route("GET feed/loop") { call ->
        call.caller ?: return@route unauthorized()
        val loop = loop(call.url.queryParameter("loop_id")) ?: return@route bare(404, "404")
        val wanted = call.url.queryParameter("message_ids")?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()
        val byId = loop.videos().objects().associateBy { it.optString("message_id") }
        val found = wanted.mapNotNull { byId[it] }
        if (wanted.isNotEmpty() && found.isEmpty()) return@route bare(404, "404")
        ok("Feed", JSONObject().put("feeds", JSONArray(found.map { video(loop, it) })))
    }
    // A video's sparks: "spark" true adds the caller, false takes them away.
    route("POST spark") { call ->
        val user = call.caller ?: return@route unauthorized()
        val video = loops().objects().flatMap { it.videos().objects() }.firstOrNull { it.optString("message_id") == call.body.optString("content_id") }
            ?: return@route answer(404, error("404", "No such video"))
        val sparkedBy = video.optJSONArray("sparked_by") ?: JSONArray().also { video.put("sparked_by", it) }
        val sparkers = sparkedBy.strings().toMutableSet()
        if (call.body.optBoolean("spark")) sparkers.add(user) else sparkers.remove(user)
        video.put("sparked_by", JSONArray(sparkers.toList()))
        ok("Done", JSONObject().put("spark_count", sparkers.size.toString()))
    }
    route("POST report") { call ->
        val user = call.caller ?: return@route unauthorized()
        val contentId = call.body.optString("content_id")
        if (contentId.isEmpty() || call.body.optJSONObject("feedback") == null) return@route answer(400, error("400", "Nothing to report"))
        val reports = seed.optJSONArray("reports") ?: JSONArray().also { seed.put("reports", it) }
        reports.put(JSONObject(call.body.toString()).put("reported_by", user))
        ok("Reported", JSONObject())
    }
    route("DELETE conversation/video") { call ->
        val user = call.caller ?: return@route unauthorized()
        val loop = loop(call.url.queryParameter("chat_id")) ?: return@route answer(404, error("404", "No such loop"))
        if (loop.optString("owner_id") != user) return@route answer(403, error("403", "Only the owner deletes videos"))
        val videoId = call.url.queryParameter("conversation_id")
        if (!removeAt(loop.videos()) { it.optString("message_id") == videoId }) return@route answer(404, error("404", "No such video"))
        push("Message Deleted", JSONObject().put("chat_id", loop.optString("chat_id")).put("message_id", videoId))
        ok("Video deleted", JSONObject())
    }
    route("DELETE conversation") { call ->
        val user = call.caller ?: return@route unauthorized()
        val chatId = call.url.queryParameter("chat_id")
        val loop = loop(chatId) ?: return@route answer(404, error("404", "No such loop"))
        if (loop.optString("owner_id") != user) return@route answer(403, error("403", "Only the owner deletes the loop"))
        removeAt(loops()) { it.optString("chat_id") == chatId }
        push("Conversation Deleted", JSONObject().put("chat_id", chatId))
        ok("Loop deleted", JSONObject())
    }
    // The chat id is the path's last segment: one route for every loop, also one created later.
    route("PATCH update_conversation/*") { call -> updateConversation(call.url.pathSegments.last(), call) }
}

/**
 * PATCH update_conversation/{chatId}: "settings" arrives as JSON text inside the body; the owner changes the
 * name, description, tags and actions, the owner or a co-host the members (LoopMemberRoutes).
 * A new name or description reaches the loop's people as "Group Updated".
 */
private fun Backend.updateConversation(chatId: String, call: Backend.Call): MockResponse {
    val user = call.caller ?: return unauthorized()
    val loop = loop(chatId) ?: return answer(404, error("404", "No such loop"))
    val ownerOnly = listOf("settings", "name", "description", "tags", "actions").any { call.body.has(it) }
    if (if (ownerOnly) loop.optString("owner_id") != user else !isLoopMember(loop, user)) return answer(403, error("403", "Only the owner changes the loop"))
    val settings = call.body.opt("settings")
    if (settings != null) loop.put("settings", if (settings is String) JSONObject(settings) else settings)
    if (settings != null) push("Conversation Settings Changed", JSONObject().put("chat_id", chatId).put("settings", loop.get("settings")))
    val group = loop.getJSONObject("group")
    for (key in listOf("name", "description")) if (call.body.has(key)) group.put(key, call.body.getString(key))
    call.body.optJSONArray("tags")?.let { loop.put("tags", it) }
    call.body.optJSONArray("actions")?.let { loop.put("loop_actions", it) }
    val people = applyMemberChanges(loop, call.body)
    if (call.body.has("name") || call.body.has("description")) push("Group Updated", JSONObject(group.toString()), loopPeople(loop))
    val data = loopDetails(loop, user)
    for (key in people.keys()) data.put(key, people.get(key))
    return ok("Loop updated", data)
}
