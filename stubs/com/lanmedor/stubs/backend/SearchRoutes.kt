package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject
import java.util.WeakHashMap

/**
 * Search: what matches a query among the users (name, nickname), communities (name, handle), loops
 * (their group's name) and videos (description) held by the stand-in, as suggestions
 * ("search/suggestions") and as the result page ("search/top"), and each user's recent searches
 * ("global_search/recent": list, add, delete one or all). Item types as SearchItemType: 1 text,
 * 2 user, 3 community, 4 loop. Recent searches start empty unless the seed has
 * "recent_searches" ({user_id, type, text | search_content_id}).
 */
private class SearchState {
    val recent = ArrayList<JSONObject>()
    var nextId = 1
}

private val searchByBackend = WeakHashMap<Backend, SearchState>()

private fun Backend.searchState(): SearchState = searchByBackend.getOrPut(this) {
    SearchState().also { state ->
        seed.optJSONArray("recent_searches")?.let { seeded ->
            for (i in 0 until seeded.length()) state.recent.add(JSONObject(seeded.getJSONObject(i).toString()).put("id", "rs${state.nextId++}"))
        }
    }
}

/** The caller's recent searches, newest first. */
internal fun Backend.recentSearches(userId: String): List<JSONObject> =
    searchState().recent.filter { it.optString("user_id") == userId }

private fun String.matches(query: String) = query.isNotEmpty() && contains(query, ignoreCase = true)

private fun Backend.searchUsers(query: String) =
    users.values.filter { it.optString("name").matches(query) || it.optString("nickname").matches(query) }

private fun Backend.searchCommunities(query: String) = seed.optJSONArray("communities").objects()
    .filter { it.optString("name").matches(query) || it.optString("handle").matches(query) }

private fun Backend.searchLoops(query: String) = seed.optJSONArray("loops").objects()
    .filter { it.optJSONObject("group")?.optString("name").orEmpty().matches(query) }

private fun Backend.searchVideos(query: String) = seed.optJSONArray("loops").objects()
    .flatMap { it.optJSONArray("videos").objects() }.filter { it.optString("description_text").matches(query) }

/** A community as CommunityModel reads it. */
private fun searchCommunityJson(community: JSONObject) = JSONObject()
    .put("community_id", community.optString("community_id"))
    .put("name", community.optString("name"))
    .put("handle", community.optString("handle"))
    .put("type", community.optInt("type"))
    .put("no_of_members", community.optJSONArray("members")?.length() ?: 0)

/** A loop as LoopsModel reads it: its owner and its newest videos (up to 3, newest first). */
private fun Backend.searchLoopJson(loop: JSONObject): JSONObject {
    val json = JSONObject(loop.toString())
    json.remove("videos")
    json.remove("seen_by")
    val videos = loop.optJSONArray("videos").objects()
    return json.put("owner", users[loop.optString("owner_id")] ?: JSONObject.NULL)
        .put("no_of_videos", videos.size)
        .put("latest_messages", JSONArray(videos.reversed().take(3).map { searchVideoJson(it) }))
}

private fun Backend.searchVideoJson(video: JSONObject) =
    JSONObject(video.toString()).put("owner", users[video.optString("owner_id")] ?: JSONObject.NULL)

/** A recent search as the list reads it: its text, or the user, community or loop it names. */
private fun Backend.recentJson(item: JSONObject): JSONObject? {
    val json = JSONObject().put("id", item.getString("id")).put("type", item.getInt("type"))
    val contentId = item.optString("search_content_id")
    when (item.getInt("type")) {
        1 -> json.put("text", item.optString("text"))
        2 -> json.put("user", users[contentId] ?: return null)
        3 -> json.put("community", searchCommunityJson(seed.optJSONArray("communities").objects()
            .firstOrNull { it.optString("community_id") == contentId } ?: return null))
        4 -> json.put("loop", searchLoopJson(seed.optJSONArray("loops").objects()
            .firstOrNull { it.optString("chat_id") == contentId } ?: return null))
        else -> return null
    }
    return json
}

internal fun Backend.searchRoutes() {
    route("GET global_search/recent") { call ->
        val userId = call.caller ?: return@route unauthorized()
        ok("Recent searches", JSONObject().put("recent_searches", JSONArray(recentSearches(userId).mapNotNull { recentJson(it) })))
    }
    // A search made again moves to the top instead of being stored twice.
    route("POST global_search/recent") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val type = call.body.optInt("type")
        val key = if (type == 1) "text" else "search_content_id"
        val value = call.body.optString(key)
        if (type !in 1..4 || value.isEmpty()) return@route answer(400, error("400", "type and $key are required"))
        val state = searchState()
        state.recent.removeAll { it.optString("user_id") == userId && it.optInt("type") == type && it.optString(key) == value }
        val item = JSONObject().put("id", "rs${state.nextId++}").put("user_id", userId).put("type", type).put(key, value)
        state.recent.add(0, item)
        ok("Recent search saved", JSONObject().put("id", item.getString("id")))
    }
    route("DELETE global_search/recent") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val id = call.url.queryParameter("id")
        val all = call.url.queryParameter("delete_all") == "true"
        if (!all && id == null) return@route answer(400, error("400", "id or delete_all is required"))
        searchState().recent.removeAll { it.optString("user_id") == userId && (all || it.optString("id") == id) }
        ok("Recent searches deleted", JSONObject())
    }
    // The people, communities and loops the query matches.
    route("GET search/suggestions") { call ->
        if (call.caller == null) return@route unauthorized()
        val query = call.url.queryParameter("query_string").orEmpty().trim()
        val data = JSONArray()
        searchUsers(query).forEach { data.put(JSONObject().put("type", 2).put("user", it)) }
        searchCommunities(query).forEach { data.put(JSONObject().put("type", 3).put("community", searchCommunityJson(it))) }
        searchLoops(query).forEach { data.put(JSONObject().put("type", 4).put("loop", searchLoopJson(it))) }
        ok("Suggestions", data)
    }
    // Each section's matches; "ranking" lists the sections that have any, the largest first.
    route("GET search/top") { call ->
        if (call.caller == null) return@route unauthorized()
        val query = call.url.queryParameter("query_string").orEmpty().trim()
        val sections = linkedMapOf(
            "people" to searchUsers(query).map { JSONObject(it.toString()) },
            "communities" to searchCommunities(query).map { searchCommunityJson(it) },
            "loops" to searchLoops(query).map { searchLoopJson(it) },
            "videos" to searchVideos(query).map { searchVideoJson(it) },
        )
        val data = JSONObject()
        sections.forEach { (key, items) -> data.put(key, JSONArray(items)) }
        data.put("ranking", JSONArray(sections.filterValues { it.isNotEmpty() }.entries.sortedByDescending { it.value.size }.map { it.key }))
        ok("Search results", data)
    }
}
