/*
 * Each route first answers unauthorized when there is no caller, then reads or changes the shared
 * seed in place. A short link resolves only when it equals a loop's share_url; otherwise data
 * stays empty. Metadata branches on content_type and answers 404 for an unknown type or a missing
 * target. It ranks a community caller as leader 1, moderator 3, member 2, else 0, checked in that
 * order. An unusable invite fails, with its brand, on lookup as on acceptance, and only the
 * invite's own user may accept it.
 */
package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject

/**
 * Deep links and the pushes that name a video or a brand: a short link's full form
 * ("deep_link/resolve": a loop's share_url), an opened link's attribution ("utm/dump", kept in
 * "utm_dumps"), what a link points at ("deep_link/meta_data" by content_type), accepting a
 * creator-brand invite ("brand/cb_invite/accept"; seed "cb_invites" {invitation_id, brand_id,
 * user_id, email, status}; error 5245 an expired invite, 5246 one already accepted), a brand by
 * its system user ("brand/details") and a video's loop ("conversation/video/chat_id"). A user's
 * request to become a creator ("users/ks_cb_request") is kept as their ks_cb_request_status (0 none,
 * 1 in progress, 2 approved); asking again answers 5249 with it.
 */
private fun Backend.loops() = seed.optJSONArray("loops").objects()

private fun Backend.brandBy(key: String, value: String?) =
    seed.optJSONArray("brands").objects().firstOrNull { it.optString(key) == value }

private fun Backend.invite(id: String?) = seed.optJSONArray("cb_invites").objects().firstOrNull { it.optString("invitation_id") == id }

private fun Backend.loopOfVideo(videoId: String?) =
    loops().firstOrNull { loop -> loop.optJSONArray("videos").objects().any { it.optString("message_id") == videoId } }

/** An invite that can't be used any more: its error code with the brand, as MetaDataResponseListener reads it. */
private fun Backend.usedInvite(invite: JSONObject) = when (invite.optString("status")) {
    "expired" -> "5245"
    "accepted" -> "5246"
    else -> null
}?.let { answer(400, error(it, "This invite can't be used").put("data", JSONObject().put("brand", brandBy("brand_id", invite.optString("brand_id"))))) }

internal fun Backend.linkRoutes() {
    route("GET deep_link/resolve") { call ->
        if (call.caller == null) return@route unauthorized()
        val link = call.url.queryParameter("link")
        val data = JSONObject()
        loops().firstOrNull { it.optString("share_url") == link }?.let { data.put("link", "$link?content_type=conversation&source_id=${it.optString("chat_id")}") }
        ok("Link", data)
    }
    route("POST utm/dump") { call ->
        if (call.caller == null) return@route unauthorized()
        val dumps = seed.optJSONArray("utm_dumps") ?: JSONArray().also { seed.put("utm_dumps", it) }
        val uuid = "utm-${dumps.length() + 1}"
        dumps.put(JSONObject(call.body.toString()).put("utm_uuid", uuid).put("user_id", call.caller))
        ok("Saved", JSONObject().put("utm_uuid", uuid))
    }
    route("GET deep_link/meta_data") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val id = call.url.queryParameter("source_id") ?: call.url.queryParameter("slug")
        val data: JSONObject? = when (call.url.queryParameter("content_type")) {
            "community" -> seed.optJSONArray("communities").objects().firstOrNull { it.optString("community_id") == id || it.optString("handle") == id }?.let {
                val role = when {
                    it.optString("leader") == userId -> 1
                    it.optJSONArray("moderators").has(userId) -> 3
                    it.optJSONArray("members").has(userId) -> 2
                    else -> 0
                }
                JSONObject().put("community_id", it.optString("community_id")).put("logged_in_user_role", role)
            }
            "user" -> users.values.firstOrNull { it.optString("nickname") == call.url.queryParameter("from_username") || it.optString("user_id") == id }
            "conversation" -> loops().firstOrNull { it.optString("chat_id") == id }?.let { JSONObject().put("chat_id", it.optString("chat_id")) }
            "conversation_video" -> loopOfVideo(id)?.let { JSONObject().put("chat_id", it.optString("chat_id")).put("message_id", id) }
            "brand", "brand_detail" -> brandBy("brand_id", id)?.let { JSONObject().put("brand", it) }
            "cb_invite" -> invite(id)?.let { invite ->
                usedInvite(invite)?.let { return@route it }
                JSONObject().put("brand", brandBy("brand_id", invite.optString("brand_id")))
                    .put("email", invite.opt("email") ?: JSONObject.NULL).put("phone", invite.opt("phone") ?: JSONObject.NULL)
            }
            else -> null
        }
        if (data == null) answer(404, error("404", "This link points at nothing")) else ok("Link details", data)
    }
    route("POST brand/cb_invite/accept") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val invite = invite(call.body.optString("invitation_id")) ?: return@route answer(404, error("404", "No such invite"))
        usedInvite(invite)?.let { return@route it }
        if (invite.optString("user_id") != userId) return@route answer(403, error("403", "This invite is for another account"))
        invite.put("status", "accepted")
        ok("Invite accepted", JSONObject())
    }
    route("POST users/ks_cb_request") { call ->
        val user = call.caller?.let { users[it] } ?: return@route unauthorized()
        val status = JSONObject().put("ks_cb_request_status", user.optInt("ks_cb_request_status"))
        if (status.getInt("ks_cb_request_status") != 0) return@route answer(400, error("5249", "Already requested").put("data", status))
        user.put("ks_cb_request_status", 1)
        ok("Request sent", status.put("ks_cb_request_status", 1))
    }
    route("GET brand/details") { call ->
        if (call.caller == null) return@route unauthorized()
        val brand = brandBy("brand_system_user_id", call.url.queryParameter("user_id")) ?: return@route answer(404, error("404", "No such brand"))
        ok("Brand", JSONObject().put("brand", brand))
    }
    route("GET conversation/video/chat_id") { call ->
        if (call.caller == null) return@route unauthorized()
        val loop = loopOfVideo(call.url.queryParameter("video_id")) ?: return@route answer(404, error("404", "No such video"))
        ok("Chat id", JSONObject().put("chat_id", loop.optString("chat_id")))
    }
}
