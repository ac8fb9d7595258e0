package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject
import java.util.WeakHashMap

/**
 * Comments on videos: a video's comments page by page, posting (text, or an uploaded audio file),
 * delete, spark, and mention suggestions (reports go to "POST report" of FeedRoutes). Seed:
 * comments.json {"comments": [{comment_id, video_id, owner (a user id), file_type (1 video, 2 audio,
 * 3 text), comment_text, comment_data, file_path, created_at (epoch ms), sparked_by (user ids)}]}, kept in
 * posting order.
 */
private class CommentsState(val comments: MutableList<JSONObject>)

private val commentsByBackend = WeakHashMap<Backend, CommentsState>()

private fun Backend.commentsState(): CommentsState = commentsByBackend.getOrPut(this) {
    val seeded = seed.optJSONArray("comments") ?: JSONArray()
    CommentsState((0 until seeded.length()).map { JSONObject(seeded.getJSONObject(it).toString()) }.toMutableList())
}

/** The comments stored for [videoId], oldest first. */
internal fun Backend.comments(videoId: String): List<JSONObject> =
    commentsState().comments.filter { it.optString("video_id") == videoId }

private const val PAGE_SIZE = 20

internal fun Backend.commentRoutes() {
    val state = commentsState()
    var nextId = state.comments.size + 1

    /** A stored comment in the shape CommentModel reads, as [viewer] sees it. */
    fun shown(comment: JSONObject, viewer: String?): JSONObject {
        val owner = users[comment.optString("owner")] ?: JSONObject()
        val sparkedBy = comment.optJSONArray("sparked_by") ?: JSONArray()
        val sparkers = (0 until sparkedBy.length()).map { sparkedBy.getString(it) }
        val shownComment = JSONObject()
            .put("id", state.comments.indexOf(comment) + 1)
            .put("comment_id", comment.getString("comment_id"))
            .put("comment_text", comment.optString("comment_text"))
            .put("comment_data", comment.optString("comment_data"))
            .put("file_type", comment.optInt("file_type", 3))
            .put("created_at", comment.optLong("created_at"))
            .put("no_of_sparks", sparkers.size)
            .put("is_sparked", viewer != null && viewer in sparkers)
            .put("owner", JSONObject().put("user_id", owner.optString("user_id")).put("nickname", owner.optString("nickname"))
                .put("name", owner.optString("name")).put("profile_image", owner.optString("profile_image")))
        if (comment.has("file_path")) shownComment.put("file_url", "http://127.0.0.1/storage/" + comment.getString("file_path"))
        return shownComment
    }

    route("GET comments") { call ->
        val videoId = call.url.queryParameter("conversation_id") ?: return@route answer(400, error("400", "conversation_id is required"))
        val all = comments(videoId)
        fun indexOf(key: String) = call.url.queryParameter(key)?.let { id -> all.indexOfFirst { it.optString("comment_id") == id } }
        val before = indexOf("first_comment_id")
        val after = indexOf("last_comment_id")
        val from = indexOf("from_comment_id")
        val page = when {
            before != null -> all.subList((before - PAGE_SIZE).coerceAtLeast(0), before.coerceAtLeast(0))
            after != null -> if (after < 0) emptyList() else all.drop(after + 1).take(PAGE_SIZE)
            from != null && from >= 0 -> all.drop(from).take(PAGE_SIZE)
            else -> all.take(PAGE_SIZE)
        }
        val end = page.isEmpty() || all.indexOf(page.last()) == all.size - 1
        val list = JSONArray()
        page.forEach { list.put(shown(it, call.caller)) }
        ok("Comments", JSONObject().put("comments", list).put("end_of_result", end).put("total_comments", all.size))
    }
    route("POST comments") { call ->
        val caller = call.caller ?: return@route unauthorized()
        val videoId = call.body.optString("conversation_id")
        val fileType = call.body.optInt("file_type", 3)
        if (videoId.isEmpty()) return@route answer(400, error("400", "conversation_id is required"))
        if (fileType == 3 && call.body.optString("comment_text").isBlank()) {
            return@route answer(400, error("400", "Please write a comment"))
        }
        if (fileType != 3 && call.body.optString("file_path") !in uploads) {
            return@route answer(400, error("400", "The file is not uploaded"))
        }
        val comment = JSONObject()
            .put("comment_id", "cm" + (++nextId))
            .put("video_id", videoId)
            .put("owner", caller)
            .put("file_type", fileType)
            .put("comment_text", call.body.optString("comment_text"))
            .put("comment_data", call.body.optString("comment_data"))
            .put("created_at", System.currentTimeMillis())
            .put("sparked_by", JSONArray())
        if (fileType != 3) comment.put("file_path", call.body.getString("file_path"))
        state.comments.add(comment)
        ok("Comment posted", shown(comment, caller))
    }
    route("DELETE comments") { call ->
        val caller = call.caller ?: return@route unauthorized()
        val comment = state.comments.firstOrNull { it.optString("comment_id") == call.url.queryParameter("comment_id") }
            ?: return@route answer(404, error("404", "Comment not found"))
        if (comment.optString("owner") != caller) return@route answer(403, error("403", "You can't delete this comment"))
        state.comments.remove(comment)
        ok("Comment deleted", JSONObject())
    }
    route("POST comments/spark") { call ->
        val caller = call.caller ?: return@route unauthorized()
        val comment = state.comments.firstOrNull { it.optString("comment_id") == call.body.optString("comment_id") }
            ?: return@route answer(404, error("404", "Comment not found"))
        val sparkedBy = comment.optJSONArray("sparked_by") ?: JSONArray()
        val sparkers = (0 until sparkedBy.length()).map { sparkedBy.getString(it) }.toMutableSet()
        if (call.body.optBoolean("spark")) sparkers.add(caller) else sparkers.remove(caller)
        comment.put("sparked_by", JSONArray(sparkers.toList()))
        ok("Done", shown(comment, caller))
    }
    route("GET mentions") { call ->
        if (call.caller == null) return@route unauthorized()
        val query = call.url.queryParameter("query_string") ?: ""
        val list = JSONArray()
        users.values.filter { it.optString("user_id") != call.caller && it.optString("nickname").startsWith(query, true) }
            .forEach { list.put(JSONObject().put("user", it)) }
        ok("Mentions", list)
    }
}
