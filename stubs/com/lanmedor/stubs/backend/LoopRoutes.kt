package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject

/**
 * A loop's community as the loop screens read it ("community/details"): by community_id, or by
 * chat_id through "loop_communities"; with conversation_actions the loop's own "loop_actions"
 * come along, and the caller's role is given as the app's codes (0 none, 1 leader, 2 member,
 * 3 moderator). Questions asked to a loop ("question": POST a new one, PUT to reword one's own) are
 * kept in the loop's "questions".
 */
private fun JSONArray?.objects(): List<JSONObject> = if (this == null) emptyList() else (0 until length()).map { getJSONObject(it) }

private fun JSONArray?.has(value: String) = this != null && (0 until length()).any { optString(it) == value }

private fun roleIn(community: JSONObject, userId: String) = when {
    community.optString("leader") == userId -> 1
    community.optJSONArray("moderators").has(userId) -> 3
    community.optJSONArray("members").has(userId) -> 2
    else -> 0
}

internal fun Backend.loopRoutes() {
    route("GET community/details") { call ->
        val user = call.caller ?: return@route unauthorized()
        val chatId = call.url.queryParameter("chat_id")
        val loop = chatId?.let { id -> seed.optJSONArray("loops").objects().firstOrNull { it.optString("chat_id") == id } }
        val communityId = call.url.queryParameter("community_id") ?: seed.optJSONObject("loop_communities")?.optString(chatId ?: "")
        val community = seed.optJSONArray("communities").objects().firstOrNull { it.optString("community_id") == communityId }
            ?: return@route answer(404, error("404", "No such community"))
        val data = JSONObject(community.toString())
        for (key in listOf("leader", "moderators", "members", "join_requests")) data.remove(key)
        data.put("logged_in_user_role", roleIn(community, user))
        if (call.url.queryParameter("conversation_actions") == "true") data.put("loop_actions", loop?.optJSONArray("loop_actions") ?: JSONArray())
        ok("Community details", data)
    }
    route("POST question") { call ->
        val user = call.caller ?: return@route unauthorized()
        val loop = loop(call.body.optString("chat_id")) ?: return@route answer(404, error("404", "No such loop"))
        val text = call.body.optString("question").trim()
        if (text.isEmpty()) return@route answer(400, error("400", "Ask a question"))
        val questions = loop.optJSONArray("questions") ?: JSONArray().also { loop.put("questions", it) }
        val question = JSONObject().put("question_id", "q" + (questions.length() + 1) + "-" + loop.optString("chat_id"))
            .put("question", text).put("owner_id", user)
        questions.put(question)
        ok("Question asked", JSONObject().put("question", asked(question)))
    }
    route("PUT question") { call ->
        val user = call.caller ?: return@route unauthorized()
        val loop = loop(call.body.optString("chat_id")) ?: return@route answer(404, error("404", "No such loop"))
        val question = loop.optJSONArray("questions").objects().firstOrNull { it.optString("question_id") == call.body.optString("question_id") }
            ?: return@route answer(404, error("404", "No such question"))
        if (question.optString("owner_id") != user) return@route answer(403, error("403", "Only the one who asked can change it"))
        val text = call.body.optString("question").trim()
        if (text.isEmpty()) return@route answer(400, error("400", "Ask a question"))
        question.put("question", text)
        ok("Question changed", JSONObject().put("question", asked(question)))
    }
}

private fun Backend.loop(chatId: String?): JSONObject? = seed.optJSONArray("loops").objects().firstOrNull { it.optString("chat_id") == chatId }

private fun Backend.asked(question: JSONObject): JSONObject =
    JSONObject(question.toString()).put("owner", users[question.optString("owner_id")] ?: JSONObject.NULL)
