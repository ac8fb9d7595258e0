package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject

/**
 * The notification center: the signed-in user's notifications newest first, in pages
 * ("notifications": limit, last_notification_id for older ones, first_notification_id for newer
 * ones), and marking one or all of them read ("notification_read"). The notifications are the
 * shared "notifications" ({notification_id, user_id, is_read}, whose unread ones
 * "notification_count" counts); the seed's "notification_details" (notifications.json: id ->
 * {type, created_at, source_id, from_user_id, community_id, chat_id, video_id, question_id,
 * comment_id, brand_id}) adds what each one is about; a loop's kind names the loop's community.
 */
private fun Backend.notificationsOf(userId: String) = seed.optJSONArray("notifications").objects()
    .filter { it.optString("user_id") == userId }.sortedByDescending { it.optLong("created_at") }

/** A notification as the notification center reads it: the user, community and loop it names. */
private fun Backend.notificationJson(item: JSONObject): JSONObject {
    val json = JSONObject().put("notification_id", item.optString("notification_id"))
        .put("type", item.optString("type")).put("is_read", item.optBoolean("is_read"))
        .put("created_at", item.optLong("created_at")).put("source_id", item.optString("source_id"))
    users[item.optString("from_user_id")]?.let { json.put("user", it) }
    val loop = seed.optJSONArray("loops").objects().firstOrNull { it.optString("chat_id") == item.optString("chat_id") }
    community(item.optString("community_id").ifEmpty { communityIdOfLoop(item.optString("chat_id")) })?.let {
        json.put("community", JSONObject().put("community_id", it.optString("community_id")).put("name", it.optString("name"))
            .put("handle", it.optString("handle")))
    }
    loop?.let { json.put("conversation", JSONObject().put("chat_id", it.optString("chat_id")).put("group", it.optJSONObject("group"))) }
    loop?.optJSONArray("videos").objects().firstOrNull { it.optString("message_id") == item.optString("video_id") }?.let {
        json.put("conversation_video", JSONObject(it.toString()).put("owner", users[it.optString("owner_id")] ?: JSONObject.NULL))
    }
    loop?.optJSONArray("questions").objects().firstOrNull { it.optString("question_id") == item.optString("question_id") }?.let {
        json.put("question", JSONObject(it.toString()).put("owner", users[it.optString("owner_id")] ?: JSONObject.NULL))
    }
    if (item.has("comment_id")) json.put("comment", JSONObject().put("comment_id", item.optString("comment_id")))
    seed.optJSONArray("brands").objects().firstOrNull { it.optString("brand_id") == item.optString("brand_id") }?.let { json.put("brand", it) }
    return json
}

internal fun Backend.notificationRoutes() {
    val details = seed.optJSONObject("notification_details") ?: JSONObject()
    seed.optJSONArray("notifications").objects().forEach { item ->
        details.optJSONObject(item.optString("notification_id"))?.let { extra -> extra.keys().forEach { item.put(it, extra.get(it)) } }
    }

    route("GET notifications") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val all = notificationsOf(userId)
        val limit = call.url.queryParameter("limit")?.toIntOrNull() ?: 20
        val first = call.url.queryParameter("first_notification_id")
        val last = call.url.queryParameter("last_notification_id")
        val page = when {
            first != null -> all.takeWhile { it.optString("notification_id") != first }
            last != null -> all.dropWhile { it.optString("notification_id") != last }.drop(1)
            else -> all
        }
        val shown = page.take(limit)
        ok("Notifications", JSONObject().put("notifications", JSONArray(shown.map { notificationJson(it) }))
            .put("end_of_notifications", first == null && shown.size == page.size))
    }
    route("PUT notification_read") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val mine = notificationsOf(userId)
        if (call.body.optBoolean("read_all")) {
            mine.forEach { it.put("is_read", true) }
        } else {
            val item = mine.firstOrNull { it.optString("notification_id") == call.body.optString("notification_id") }
                ?: return@route answer(404, error("404", "No such notification"))
            item.put("is_read", true)
        }
        ok("Read", JSONObject())
    }
}
