package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject
import java.util.WeakHashMap

/**
 * Profiles: a user's or brand's details and counts ("profile/info"), their communities with their
 * loops and videos ("profile/..."), the communities by role ("communities"), the unread count
 * ("notification_count"), blocking a user ("users/flag/{id}") and switching to a linked profile
 * ("switch_profile"). Loops are the shared "loops" (loops.json: {chat_id, owner_id, videos:
 * [{message_id, owner_id, no_of_views}]}). Seed (profiles.json): "profile_communities" (added to
 * "communities"), "profile_loops" (added to "loops"), "loop_communities" (loop id -> community id),
 * "brands" ({brand_id, brand_system_user_id}), "brand_users" (added to the users), "linked_profiles"
 * (groups of user ids one account can switch between) and "notifications" ({user_id, is_read}).
 */
private val blockedByBackend = WeakHashMap<Backend, MutableMap<String, MutableSet<String>>>()

/** The users each user has blocked. */
internal val Backend.blocked: MutableMap<String, MutableSet<String>>
    get() = blockedByBackend.getOrPut(this) { HashMap() }

private fun Backend.communities() = seed.optJSONArray("communities").objects()

private fun Backend.loops() = seed.optJSONArray("loops").objects()

private fun Backend.brand(id: String?) = seed.optJSONArray("brands").objects().firstOrNull { it.optString("brand_id") == id }

private fun Backend.brandOf(userId: String) =
    seed.optJSONArray("brands").objects().firstOrNull { it.optString("brand_system_user_id") == userId }

/** 1 leader, 3 moderator, 2 member, 0 none (CommunityMemberRole). */
private fun role(community: JSONObject, userId: String?) = when {
    userId == null -> 0
    community.optString("leader") == userId -> 1
    community.optJSONArray("moderators").strings().contains(userId) -> 3
    community.optJSONArray("members").strings().contains(userId) -> 2
    else -> 0
}

private fun Backend.userCommunities(userId: String) = communities().filter { role(it, userId) != 0 }

private fun Backend.communityOf(loop: JSONObject) = seed.optJSONObject("loop_communities")?.optString(loop.optString("chat_id"))

private fun Backend.userLoops(userId: String, communityId: String?) =
    loops().filter { it.optString("owner_id") == userId && (communityId == null || communityOf(it) == communityId) }

private fun Backend.userVideos(userId: String) =
    loops().flatMap { it.optJSONArray("videos").objects() }.filter { it.optString("owner_id") == userId }

/** A video as MessageModel reads it, with its owner. */
private fun Backend.messageJson(video: JSONObject) =
    JSONObject(video.toString()).put("owner", users[video.optString("owner_id")] ?: JSONObject.NULL)

/** A loop as LoopsModel reads it: its owner, community and the owner's videos as "messages". */
private fun Backend.loopJson(loop: JSONObject): JSONObject {
    val json = JSONObject(loop.toString())
    json.remove("videos")
    json.remove("seen_by")
    val videos = loop.optJSONArray("videos").objects()
    return json.put("owner", users[loop.optString("owner_id")] ?: JSONObject.NULL)
        .put("community_id", communityOf(loop))
        .put("no_of_videos", videos.size)
        .put("messages", JSONArray(videos.map { messageJson(it) }))
}

/** The items after [lastId] (all when it is null or unknown). */
private fun after(items: List<JSONObject>, key: String, lastId: String?): List<JSONObject> {
    val index = items.indexOfFirst { it.optString(key) == lastId }
    return if (index < 0) items else items.drop(index + 1)
}

private fun communityJson(community: JSONObject, userId: String, caller: String?) = JSONObject()
    .put("community_id", community.optString("community_id"))
    .put("name", community.optString("name"))
    .put("handle", community.optString("handle"))
    .put("type", community.optInt("type"))
    .put("no_of_members", community.optJSONArray("members")?.length() ?: 0)
    .put("role", role(community, userId))
    .put("logged_in_user_role", role(community, caller))

/** The user whose profile a call asks for: its user_id, or the system user of its brand_id. */
private fun Backend.profileUserId(call: Backend.Call): String? {
    val brandId = call.body.opt("brand_id")?.toString() ?: call.url.queryParameter("brand_id")
    if (brandId != null && brandId != "0") return brand(brandId)?.optString("brand_system_user_id")
    return call.body.optString("user_id").ifEmpty { call.url.queryParameter("user_id") }
}

internal fun Backend.profileRoutes() {
    seed.optJSONArray("profile_communities").objects().forEach { community ->
        if (!seed.has("communities")) seed.put("communities", JSONArray())
        seed.getJSONArray("communities").put(community)
    }
    seed.optJSONArray("profile_loops").objects().forEach { loop ->
        if (!seed.has("loops")) seed.put("loops", JSONArray())
        seed.getJSONArray("loops").put(loop)
    }
    seed.optJSONArray("brand_users").objects().forEach { users[it.getString("user_id")] = it }

    route("POST profile/info") { call ->
        if (call.caller == null) return@route unauthorized()
        val userId = profileUserId(call)
        val user = userId?.let { users[it] } ?: return@route bare(404, "404")
        val videos = userVideos(userId)
        val views = videos.sumOf { it.optLong("no_of_views") }
        val data = JSONObject(user.toString())
            .put("videos", videos.size)
            .put("views", views.toString())
            .put("no_of_communities", userCommunities(userId).size)
            .put("share_url", "https://share.example.com/u/" + user.optString("nickname"))
        brandOf(userId)?.let { brand ->
            data.put("is_brand_system_user", true)
            data.put("brand", JSONObject(brand.toString())
                .put("videos", videos.size).put("views", views.toString())
                .put("no_of_communities", userCommunities(userId).size))
        }
        ok("Profile", data)
    }
    route("GET notification_count") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val count = seed.optJSONArray("notifications").objects()
            .count { it.optString("user_id") == userId && !it.optBoolean("is_read") }
        ok("Notification count", JSONObject().put("count", count.toString()))
    }
    for (prefix in listOf("profile", "profile/brand")) {
        route("GET $prefix/communities") { call ->
            if (call.caller == null) return@route unauthorized()
            val userId = profileUserId(call) ?: return@route answer(404, error("404", "User not found"))
            val list = after(userCommunities(userId), "community_id", call.url.queryParameter("last_community_id"))
            val communities = JSONArray()
            for (community in list) {
                val loops = userLoops(userId, community.optString("community_id"))
                communities.put(communityJson(community, userId, call.caller)
                    .put("no_of_loops", loops.size)
                    .put("loops", JSONArray(loops.map { loopJson(it) })))
            }
            ok("Communities", JSONObject().put("communities", communities)
                .put("page_session", "profile-$userId").put("end_of_communities", true))
        }
        route("GET $prefix/loops") { call ->
            if (call.caller == null) return@route unauthorized()
            val userId = profileUserId(call) ?: return@route answer(404, error("404", "User not found"))
            val loops = after(userLoops(userId, call.url.queryParameter("community_id")), "chat_id",
                call.url.queryParameter("last_chat_id"))
            ok("Loops", JSONObject().put("loops", JSONArray(loops.map { loopJson(it) })).put("end_of_loops", true))
        }
        route("GET $prefix/videos") { call ->
            if (call.caller == null) return@route unauthorized()
            val loop = loops().firstOrNull { it.optString("chat_id") == call.url.queryParameter("chat_id") }
                ?: return@route answer(404, error("404", "Loop not found"))
            val messages = after(loop.optJSONArray("videos").objects(), "message_id",
                call.url.queryParameter("last_message_id"))
            ok("Videos", JSONObject().put("messages", JSONArray(messages.map { messageJson(it) })))
        }
    }
    route("GET communities") { call ->
        if (call.caller == null) return@route unauthorized()
        val userId = profileUserId(call) ?: return@route answer(404, error("404", "User not found"))
        val communities = JSONArray(userCommunities(userId).map { communityJson(it, userId, call.caller) })
        ok("Communities", JSONObject().put("communities", communities))
    }
    for (flagged in users.keys.toList()) route("POST users/flag/$flagged") { call ->
        val userId = call.caller ?: return@route unauthorized()
        if (flagged == userId) return@route answer(400, error("400", "You can't block yourself"))
        blocked.getOrPut(userId) { LinkedHashSet() }.add(flagged)
        ok("User blocked", JSONObject())
    }
    route("POST switch_profile") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val target = call.body.optString("user_id")
        val linked = seed.optJSONArray("linked_profiles")?.let { groups ->
            (0 until groups.length()).map { groups.getJSONArray(it).strings() }
        }.orEmpty().any { userId in it && target in it }
        val user = users[target]
        if (!linked || user == null) return@route answer(403, error("403", "This profile is not linked to your account"))
        tokens.entries.filter { it.value == userId }.forEach { it.setValue(target) }
        val data = JSONObject(user.toString()).put("device_uuid", "device-$target")
        brandOf(target)?.let { data.put("brand", JSONObject(it.toString())) }
        ok("Profile switched", data)
    }
}
