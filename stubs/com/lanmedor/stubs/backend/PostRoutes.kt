package com.lanmedor.stubs.backend

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.mockwebserver.MockResponse
import org.json.JSONArray
import org.json.JSONObject

/**
 * A posted video's details: its owner edits the description, link-outs and cover ("edit_post" on
 * the loops' "videos"), and a link-out URL is checked before it is kept (checkLinkOut: a URL that
 * doesn't parse, or whose host is in "blocked_domains", is refused with the reason as the whole
 * answer text, the way the link screen reads it).
 */
internal fun Backend.postRoutes() {
    route("PATCH edit_post") { call ->
        val user = call.caller ?: return@route unauthorized()
        val video = seed.optJSONArray("loops").objects().flatMap { it.optJSONArray("videos").objects() }
            .firstOrNull { it.optString("message_id") == call.body.optString("cv_id") }
            ?: return@route bare(404, "404")
        if (video.optString("owner_id") != user) return@route answer(403, error("403", "Only the owner can edit this post"))
        for (key in listOf("description_text", "description_data", "linkouts")) {
            if (call.body.has(key)) video.put(key, call.body.get(key))
        }
        if (call.body.has("video_thumbnail")) video.put("thumbnail_url", "https://media.example/thumbnails/" + call.body.getString("video_thumbnail"))
        push("Message Updated", JSONObject().put("message", JSONObject(video.toString()).put("owner", users[user] ?: JSONObject.NULL)))
        ok("Post edited", JSONObject().put("message", JSONObject(video.toString()).put("owner", users[user] ?: JSONObject.NULL)))
    }
}

/**
 * A link-out URL ("users/video/validate_url" with is_linkout; the route is CommunityRoutes'):
 * accepted, or refused with the reason as the whole answer text.
 */
internal fun Backend.checkLinkOut(call: Backend.Call): MockResponse {
    val host = call.body.optString("url").toHttpUrlOrNull()?.host?.takeIf { it.contains('.') }
        ?: return refused("invalid_url")
    val blocked = seed.optJSONArray("blocked_domains") ?: JSONArray()
    if ((0 until blocked.length()).any { host == blocked.optString(it) || host.endsWith("." + blocked.optString(it)) }) {
        return refused("global_domain_blocked")
    }
    return ok("Valid link", JSONObject().put("url", call.body.optString("url")))
}

private fun refused(reason: String) = MockResponse().setResponseCode(400).setHeader("Content-Type", "text/plain").setBody(reason)
