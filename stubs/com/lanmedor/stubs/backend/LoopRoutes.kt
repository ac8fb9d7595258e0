package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject

/**
 * A loop's community as the loop screens read it (LoopCreateRoutes' "community/details", asked by
 * chat_id through "loop_communities"): the caller's role as the app's codes (0 none, 1 leader,
 * 2 member, 3 moderator) and, with conversation_actions, the loop's own "loop_actions". The loop
 * details screen's posts ("conversation/videos", newest first, each with its share link under the
 * loop's) and subscriptions ("conversation/subscription", the loop's "subscribers"). Questions
 * asked to a loop ("question": POST a new one, PUT to reword one's own) are kept in the loop's
 * "questions".
 */

private fun roleIn(community: JSONObject, userId: String) = when {
    community.optString("leader") == userId -> 1
    community.optJSONArray("moderators").has(userId) -> 3
    community.optJSONArray("members").has(userId) -> 2
    else -> 0
}

internal fun Backend.communityIdOfLoop(chatId: String?): String? =
    loop(chatId)?.optString("community_id")?.ifEmpty { null } ?: chatId?.let { seed.optJSONObject("loop_communities")?.optString(it) }

internal fun Backend.addLoopView(data: JSONObject, community: JSONObject, user: String, call: Backend.Call) {
    data.put("logged_in_user_role", roleIn(community, user))
    if (call.url.queryParameter("conversation_actions") == "true") {
        data.put("loop_actions", loop(call.url.queryParameter("chat_id"))?.optJSONArray("loop_actions") ?: JSONArray())
    }
}

internal fun Backend.loopRoutes() {
    route("GET conversation/videos") { call ->
        call.caller ?: return@route unauthorized()
        val loop = loop(call.url.queryParameter("chat_id")) ?: return@route answer(404, error("404", "No such loop"))
        val newestFirst = loop.optJSONArray("videos").objects().reversed()
        val after = call.url.queryParameter("last_message_id")
        val page = newestFirst.drop(if (after == null) 0 else newestFirst.indexOfFirst { it.optString("message_id") == after } + 1).take(PAGE)
        val messages = page.map { video(loop, it) }
        ok("Loop posts", JSONObject().put("messages", JSONArray(messages)).put("end_of_result", page.lastOrNull() == newestFirst.lastOrNull()))
    }
    route("POST conversation/subscription") { call ->
        val user = call.caller ?: return@route unauthorized()
        val loop = loop(call.body.optString("chat_id")) ?: return@route answer(404, error("404", "No such loop"))
        val subscribers = loop.optJSONArray("subscribers") ?: JSONArray().also { loop.put("subscribers", it) }
        val others = (0 until subscribers.length()).map { subscribers.optString(it) }.filter { it != user }
        loop.put("subscribers", JSONArray(if (call.body.optBoolean("subscribe")) others + user else others))
        push(if (call.body.optBoolean("subscribe")) "Conversation Subscribed" else "Conversation Unsubscribed", JSONObject().put("chat_id", loop.optString("chat_id")), user)
        ok(if (call.body.optBoolean("subscribe")) "Subscribed" else "Unsubscribed",
            JSONObject().put("no_of_subscribers", loop.getJSONArray("subscribers").length()))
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

private const val PAGE = 12

private fun Backend.asked(question: JSONObject): JSONObject =
    JSONObject(question.toString()).put("owner", users[question.optString("owner_id")] ?: JSONObject.NULL)
