package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject

/**
 * Tools around a loop and its videos: embed codes sent by email ("embeds", one entry per request),
 * tutorials ("tutorials", by id, with their owner), the transcripts of videos ("transcripts":
 * message id -> lines {start, end, text}, times in ms) and the share links made for transcript
 * snapshots ("share_images"). It also registers the routes of RepostRoutes.kt, PostRoutes.kt and
 * LoopRoutes.kt.
 */
private fun Backend.list(key: String): JSONArray = seed.optJSONArray(key) ?: JSONArray().also { seed.put(key, it) }

private val emailPattern = Regex("^[\\w.]+@([\\w-]+\\.)+[\\w-]{2,63}$")

internal fun Backend.loopToolsRoutes() {
    repostRoutes()
    postRoutes()
    loopRoutes()
    // Embed code for a loop, mailed to the given addresses; a loop that is gone answers 5169.
    route("POST embed") { call ->
        val user = call.caller ?: return@route unauthorized()
        val chatId = call.body.optString("id")
        if (list("loops").objects().none { it.optString("chat_id") == chatId }) {
            return@route answer(400, error("5169", "This loop is no longer available"))
        }
        val emails = call.body.optJSONArray("emails") ?: JSONArray()
        if (emails.length() == 0 || (0 until emails.length()).any { !emailPattern.matches(emails.optString(it)) }) {
            return@route answer(400, error("400", "Enter a valid email address"))
        }
        list("embeds").put(JSONObject().put("id", chatId).put("by", user).put("embed_type", call.body.optInt("embed_type")).put("emails", emails))
        ok("Embed code sent", JSONObject())
    }
    route("GET tutorial") { call ->
        call.caller ?: return@route unauthorized()
        val id = call.url.queryParameter("tutorial_id")?.toIntOrNull()
        val tutorial = list("tutorials").objects().firstOrNull { it.optInt("id") == id }
            ?: return@route answer(404, error("404", "No such tutorial"))
        val data = JSONObject(tutorial.toString()).put("owner", users[tutorial.optString("owner_id")] ?: JSONObject.NULL)
        ok("Tutorial", data)
    }
    route("GET ds/ds-backend/api/v2/transcript/contextual-transcript") { call ->
        call.caller ?: return@route unauthorized()
        val lines = seed.optJSONObject("transcripts")?.optJSONArray(call.url.queryParameter("media_uuid") ?: "")
            ?: return@route answer(404, error("404", "No transcript for this video"))
        ok("Transcript", lines)
    }
    // A share link for an uploaded snapshot of a video's transcript.
    route("POST conversation/video/save_share_image") { call ->
        val user = call.caller ?: return@route unauthorized()
        val fileName = call.body.optString("file_name")
        if (fileName.isEmpty()) return@route answer(400, error("400", "No image"))
        val shareUrl = "https://loops.example/s/" + call.body.optString("conversation_id") + "/" + (list("share_images").length() + 1)
        list("share_images").put(JSONObject(call.body.toString()).put("by", user).put("link", shareUrl))
        ok("Share link", JSONObject().put("share_url", shareUrl))
    }
}
