package com.lanmedor.stubs.backend

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONArray
import org.json.JSONObject

/**
 * Community settings: the suggested guidelines ("community/guidelines", seed guidelines.json
 * "guideline_suggestions": {id, title, description}), a community's changes ("community" PATCH:
 * name, description, tags, social_links, guidelines {added, updated, deleted}; leader or
 * moderators only) and the check of a custom link ("users/video/validate_url"). A community's
 * guidelines are kept in its "guidelines" ({id, title, description, position, guideline_id}).
 */
private fun Backend.communityById(id: String?): JSONObject? {
    val all = seed.optJSONArray("communities") ?: return null
    return (0 until all.length()).map { all.getJSONObject(it) }.firstOrNull { it.optString("community_id") == id }
}

private fun JSONArray?.objectList(): List<JSONObject> =
    if (this == null) emptyList() else (0 until length()).map { getJSONObject(it) }

private fun canEdit(community: JSONObject, userId: String): Boolean {
    val moderators = community.optJSONArray("moderators") ?: JSONArray()
    return community.optString("leader") == userId || (0 until moderators.length()).any { moderators.optString(it) == userId }
}

/** Applies added, updated and deleted guidelines; answers the added ones with their new ids. */
private fun applyGuidelines(community: JSONObject, changes: JSONObject): JSONArray {
    val kept = community.optJSONArray("guidelines").objectList().toMutableList()
    val deleted = changes.optJSONArray("deleted") ?: JSONArray()
    val deletedIds = (0 until deleted.length()).map { deleted.optInt(it) }.toSet()
    kept.removeAll { it.optInt("id") in deletedIds }
    for (update in changes.optJSONArray("updated").objectList()) {
        val index = kept.indexOfFirst { it.optInt("id") == update.optInt("id") }
        if (index >= 0) kept[index] = JSONObject(update.toString())
    }
    var nextId = (kept.maxOfOrNull { it.optInt("id") } ?: 0) + 1
    val added = JSONArray()
    for (add in changes.optJSONArray("added").objectList()) {
        val saved = JSONObject(add.toString()).put("id", nextId++).put("guideline_id", add.optInt("guideline_id"))
        kept.add(saved)
        added.put(saved)
    }
    community.put("guidelines", JSONArray(kept.sortedBy { it.optInt("position") }))
    return added
}

internal fun Backend.communityRoutes() {
    route("GET community/guidelines") { call ->
        call.caller ?: return@route unauthorized()
        ok("Guidelines", JSONObject().put("guidelines", seed.optJSONArray("guideline_suggestions") ?: JSONArray()))
    }
    route("PATCH community") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val community = communityById(call.body.optString("community_id"))
            ?: return@route answer(404, error("404", "Community not found"))
        if (!canEdit(community, userId)) return@route answer(403, error("403", "Only moderators can edit the community"))
        val data = JSONObject()
        for (key in listOf("name", "description", "tags", "social_links")) {
            if (call.body.has(key)) community.put(key, call.body.get(key))
        }
        call.body.optJSONObject("guidelines")?.let {
            data.put("guidelines", JSONObject().put("added", applyGuidelines(community, it)))
        }
        ok("Community updated", data)
    }
    route("POST users/video/validate_url") { call ->
        call.caller ?: return@route unauthorized()
        val url = call.body.optString("url")
        val parsed = (if (url.startsWith("http")) url else "https://$url").toHttpUrlOrNull()
        ok("Checked", JSONObject().put("valid_url", parsed != null && parsed.host.contains('.')))
    }
}
