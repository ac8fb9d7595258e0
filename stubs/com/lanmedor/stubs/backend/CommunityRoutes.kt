package com.lanmedor.stubs.backend

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONArray
import org.json.JSONObject

/**
 * Communities. Onboarding: the caller's topics ("users/topics"), communities to join
 * ("onboarding_communities", ten a page, those the caller is not in) and joining them or adding
 * people ("community/add_users"; one invited by phone number is kept in the community's
 * "invited_phones" and answered with that number and no nickname). Browsing: a category's
 * communities ("communities_by_category"; seed community_lists.json "category_communities": category id -> community ids). Creating: handle
 * check and suggestion ("community/validate_handle", "community/handle_suggestion": 3 to 24
 * lower-case letters or digits, unused) and "community/create" (code 5216 for a used handle).
 * Members: "community/members" (member_role 1 leader, 3 moderator, 2 member) and
 * "community/add_moderators". Settings: the suggested guidelines ("community/guidelines", seed community_lists.json
 * "guideline_suggestions": {id, title, description}), a community's changes ("community" PATCH:
 * name (3 or more characters, as "community/create" asks), description, tags, social_links, dp,
 * banner, type, actions, categories {existing, new},
 * guidelines {added, updated, deleted}; leader or moderators only) and the check of a custom
 * link ("users/video/validate_url"). A community's guidelines are kept in its "guidelines"
 * ({id, title, description, position, guideline_id}).
 */
private fun canEdit(community: JSONObject, userId: String): Boolean {
    val moderators = community.optJSONArray("moderators") ?: JSONArray()
    return community.optString("leader") == userId || (0 until moderators.length()).any { moderators.optString(it) == userId }
}

/** Applies added, updated and deleted guidelines; answers the added ones with their new ids. */
private fun applyGuidelines(community: JSONObject, changes: JSONObject): JSONArray {
    val kept = community.optJSONArray("guidelines").objects().toMutableList()
    val deleted = changes.optJSONArray("deleted") ?: JSONArray()
    val deletedIds = (0 until deleted.length()).map { deleted.optInt(it) }.toSet()
    kept.removeAll { it.optInt("id") in deletedIds }
    for (update in changes.optJSONArray("updated").objects()) {
        val index = kept.indexOfFirst { it.optInt("id") == update.optInt("id") }
        if (index >= 0) kept[index] = JSONObject(update.toString())
    }
    var nextId = (kept.maxOfOrNull { it.optInt("id") } ?: 0) + 1
    val added = JSONArray()
    for (add in changes.optJSONArray("added").objects()) {
        val saved = JSONObject(add.toString()).put("id", nextId++).put("guideline_id", add.optInt("guideline_id"))
        kept.add(saved)
        added.put(saved)
    }
    community.put("guidelines", JSONArray(kept.sortedBy { it.optInt("position") }))
    return added
}

private fun Backend.allCommunities() = seed.optJSONArray("communities").objects()

/** 1 leader, 3 moderator, 2 member, 0 none (CommunityMemberRole). */
private fun roleIn(community: JSONObject, userId: String?): Int {
    fun inList(key: String) = community.optJSONArray(key)?.let { list -> (0 until list.length()).any { list.optString(it) == userId } } == true
    return when {
        userId == null -> 0
        community.optString("leader") == userId -> 1
        inList("moderators") -> 3
        inList("members") -> 2
        else -> 0
    }
}

/** A community as CommunityModel reads it, with the caller's role; the id lists stay here. */
private fun communityModel(community: JSONObject, userId: String?): JSONObject {
    val data = JSONObject(community.toString())
    for (key in listOf("leader", "moderators", "members", "join_requests")) data.remove(key)
    return data.put("no_of_members", community.optJSONArray("members")?.length() ?: 0).put("role", roleIn(community, userId))
}

private val HANDLE = Regex("^[a-z0-9]{3,24}$")

private fun Backend.handleTaken(handle: String) = allCommunities().any { it.optString("handle").equals(handle, ignoreCase = true) }

private fun JSONArray.addOnce(value: String) {
    if ((0 until length()).none { optString(it) == value }) put(value)
}

internal fun Backend.communityRoutes() {
    route("POST users/topics") { call ->
        val user = call.caller?.let { users[it] } ?: return@route unauthorized()
        val topics = call.body.optJSONArray("topicIds") ?: JSONArray()
        if (topics.length() < 3) return@route answer(400, error("400", "Pick at least 3 topics"))
        user.put("topics", topics).put("onboarding_topics", true)
        ok("Topics saved", JSONObject())
    }
    route("GET onboarding_communities") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val page = call.url.queryParameter("page_no")?.toIntOrNull() ?: 1
        val open = allCommunities().filter { roleIn(it, userId) == 0 }.sortedBy { it.optInt("type") }
        val slice = open.drop((page - 1) * 10).take(10)
        ok("Communities", JSONObject().put("communities", JSONArray(slice.map { communityModel(it, userId) })))
    }
    route("POST community/add_users") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val ids = call.body.optJSONArray("communities") ?: JSONArray()
        val people = call.body.optJSONArray("users").objects()
        val added = JSONArray()
        for (i in 0 until ids.length()) {
            val community = community(ids.optString(i)) ?: return@route answer(404, error("404", "Community not found"))
            for (person in people) {
                val phone = person.optString("phone_number")
                val personId = person.optString("user_id").ifEmpty { phone.ifEmpty { null } } ?: continue
                val joiningSelf = personId == userId
                if (!joiningSelf && roleIn(community, userId) == 0) return@route answer(403, error("403", "Only members can add people"))
                if (phone.isNotEmpty()) {
                    (community.optJSONArray("invited_phones") ?: JSONArray().also { community.put("invited_phones", it) }).addOnce(phone)
                    added.put(JSONObject().put("user_id", phone).put("phone", phone).put("member_role", "2"))
                    continue
                }
                if (joiningSelf && community.optInt("type") == 2) {
                    community.getJSONArray("join_requests").addOnce(personId)
                    continue
                }
                community.getJSONArray("members").addOnce(personId)
                users[personId]?.let { added.put(JSONObject(it.toString()).put("member_role", "2")) }
            }
        }
        ok("People added", JSONObject().put("members_added", added))
    }
    route("GET communities_by_category") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val ids = seed.optJSONObject("category_communities")?.optJSONArray(call.url.queryParameter("category_id") ?: "")
            ?: JSONArray()
        val found = (0 until ids.length()).mapNotNull { community(ids.optString(it)) }
        ok("Communities", JSONObject().put("communities", JSONArray(found.map { communityModel(it, userId) })))
    }
    route("GET community/validate_handle") { call ->
        call.caller ?: return@route unauthorized()
        val handle = call.url.queryParameter("handle") ?: ""
        ok("Checked", JSONObject().put("is_valid", HANDLE.matches(handle) && !handleTaken(handle)))
    }
    route("GET community/handle_suggestion") { call ->
        call.caller ?: return@route unauthorized()
        val base = (call.url.queryParameter("name") ?: "").lowercase().filter { it in 'a'..'z' || it in '0'..'9' }.take(20)
        if (base.length < 3) return@route answer(400, error("400", "Name too short for a handle"))
        var handle = base
        var n = 1
        while (handleTaken(handle)) handle = base + n++
        ok("Suggestion", JSONObject().put("handle", handle))
    }
    route("POST community/create") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val handle = call.body.optString("handle")
        if (!HANDLE.matches(handle) || handleTaken(handle)) return@route answer(400, error("5216", "This handle is not available"))
        if (call.body.optString("name").trim().length < 3) return@route answer(400, error("400", "A community needs a name"))
        val all = seed.optJSONArray("communities") ?: JSONArray().also { seed.put("communities", it) }
        val members = JSONArray().put(userId)
        for (person in call.body.optJSONArray("users").objects()) person.optString("user_id").ifEmpty { null }?.let { members.addOnce(it) }
        val community = JSONObject()
            .put("community_id", "c${all.length() + 1}")
            .put("name", call.body.optString("name")).put("handle", handle)
            .put("type", call.body.optInt("type", 1)).put("welcome_loop_id", "").put("loop_actions", call.body.optJSONArray("actions"))
            .put("description", call.body.opt("description") ?: JSONObject.NULL)
            .put("leader", userId).put("moderators", JSONArray()).put("members", members).put("join_requests", JSONArray())
        all.put(community)
        ok("Community created", JSONObject().put("community_id", community.getString("community_id")))
    }
    route("GET community/members") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val community = community(call.url.queryParameter("community_id"))
            ?: return@route answer(404, error("404", "Community not found"))
        val ids = community.optJSONArray("members") ?: JSONArray()
        val members = (0 until ids.length()).mapNotNull { i ->
            users[ids.optString(i)]?.let { JSONObject(it.toString()).put("member_role", roleIn(community, ids.optString(i)).toString()) }
        }.sortedBy { listOf(1, 3, 2).indexOf(it.optString("member_role").toInt()) }
        if (roleIn(community, userId) == 0 && community.optInt("type") == 2) return@route bare(403, "5230")
        ok("Members", JSONObject().put("members", JSONArray(members)))
    }
    route("POST community/add_moderators") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val community = community(call.body.optString("community_id"))
            ?: return@route answer(404, error("404", "Community not found"))
        if (!canEdit(community, userId)) return@route answer(403, error("403", "Only moderators can add moderators"))
        val added = JSONArray()
        for (person in call.body.optJSONArray("users").objects()) {
            val personId = person.optString("user_id")
            val user = users[personId] ?: continue
            community.getJSONArray("members").addOnce(personId)
            community.getJSONArray("moderators").addOnce(personId)
            added.put(JSONObject(user.toString()).put("member_role", "3"))
        }
        ok("Moderators added", JSONObject().put("moderators_added", added))
    }
    route("GET community/guidelines") { call ->
        call.caller ?: return@route unauthorized()
        ok("Guidelines", JSONObject().put("guidelines", seed.optJSONArray("guideline_suggestions") ?: JSONArray()))
    }
    route("PATCH community") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val community = community(call.body.optString("community_id"))
            ?: return@route answer(404, error("404", "Community not found"))
        if (!canEdit(community, userId)) return@route answer(403, error("403", "Only moderators can edit the community"))
        if (call.body.has("name") && call.body.optString("name").trim().length < 3) return@route answer(400, error("400", "A community needs a name"))
        val data = JSONObject()
        for (key in listOf("name", "description", "tags", "social_links", "dp", "banner")) {
            if (call.body.has(key)) community.put(key, call.body.get(key))
        }
        if (call.body.has("type")) switchType(community, call.body.optInt("type"))
        call.body.optJSONArray("actions")?.let { community.put("loop_actions", it) }
        if (call.body.has("categories")) community.put("categories", pickCategories(call.body.optJSONObject("categories")))
        call.body.optJSONObject("guidelines")?.let {
            data.put("guidelines", JSONObject().put("added", applyGuidelines(community, it)))
        }
        ok("Community updated", data)
    }
    route("POST users/video/validate_url") { call ->
        call.caller ?: return@route unauthorized()
        if (call.body.optBoolean("is_linkout")) return@route checkLinkOut(call)
        val url = call.body.optString("url")
        val parsed = (if (url.startsWith("http")) url else "https://$url").toHttpUrlOrNull()
        ok("Checked", JSONObject().put("valid_url", parsed != null && parsed.host.contains('.')))
    }
}
