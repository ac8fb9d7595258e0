package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject

/**
 * A community's screens: its loops ("community/loops", newest activity first, each with its newest
 * videos, its people as group.members and, on the caller's own or co-hosted loops, member_info with
 * the caller's role (1 owner, 2 co-host); code 5230 for a private community to a non-member),
 * deleting it ("community" DELETE, leader only), the categories to pick from
 * ("community_categories", seed community_jobs.json: {id, name}) and people to add
 * ("search/suggestions" POST: users matching query_string less the caller and exclude_by's users,
 * community members and loop members; as "data" {type 2, user} and as "more_on_join" {uuid, name,
 * user_name, ...}). [communityView] adds to "community/details" what the screens read of the stored
 * community.
 */
private val ACTION_MAPPING = mapOf(1 to 2, 2 to 1)
private val ACCESS_MAPPING = mapOf(1 to 3, 2 to 4, 3 to 1, 4 to 2)

/** The community's loop actions, by default the open option of its type (public 1/1, private 2/3). */
internal fun loopActions(community: JSONObject): JSONArray = community.optJSONArray("loop_actions")
    ?: JSONArray().put(if (community.optInt("type", 1) == 2) action(2, 3) else action(1, 1)).also { community.put("loop_actions", it) }

private fun action(id: Int, access: Int) = JSONObject().put("action_id", id).put("access_type_id", access)

/** A new type carries each action over to its counterpart under that type (ModToolsPrivacyManager's mapping ids). */
internal fun switchType(community: JSONObject, type: Int) {
    if (community.optInt("type", 1) != type) {
        community.put("loop_actions", JSONArray(loopActions(community).objects().map {
            action(ACTION_MAPPING[it.optInt("action_id")] ?: it.optInt("action_id"), ACCESS_MAPPING[it.optInt("access_type_id")] ?: it.optInt("access_type_id"))
        }))
    }
    community.put("type", type)
}

private fun Backend.communityLoops(communityId: String) =
    seed.optJSONArray("loops").objects().filter { communityIdOfLoop(it.optString("chat_id")) == communityId }

private fun JSONObject.isIn(userId: String) =
    optString("leader") == userId || optJSONArray("moderators").has(userId) || optJSONArray("members").has(userId)

/**
 * Whether the caller asked to join, loop actions, whether the caller may create loops (leader and moderators always, members
 * under the first action's open option 1 or 3, as ModToolsPrivacyManager.isLoopCreationAllowed reads it), setup steps done
 * (1 created, 2 guidelines, 3 someone invited, 4 a loop, 5 a post), the videos of its loops and the social links as read.
 */
internal fun Backend.communityView(data: JSONObject, community: JSONObject, user: String) {
    data.put("community_join_requested", community.optJSONArray("join_requests").has(user))
    val loops = communityLoops(community.optString("community_id"))
    if (!data.has("loop_actions")) data.put("loop_actions", loopActions(community))
    val access = loopActions(community).objects().firstOrNull()?.optInt("access_type_id")
    data.put("is_loop_creation_allowed", community.optString("leader") == user || community.optJSONArray("moderators").has(user) ||
        community.optJSONArray("members").has(user) && (access == 1 || access == 3))
    val done = listOf(true, community.optJSONArray("guidelines")?.length() ?: 0 > 0, community.optJSONArray("members")?.length() ?: 0 > 1,
        loops.isNotEmpty(), loops.any { it.optJSONArray("videos")?.length() ?: 0 > 0 })
    val steps = JSONArray(done.indices.filter { done[it] }.map { JSONObject().put("id", it + 1).put("completed", true) })
    data.put("community_setup_model", JSONObject().put("steps", steps)).put("no_of_loops", loops.size)
    data.put("no_of_videos", loops.sumOf { it.optJSONArray("videos")?.length() ?: 0 })
    val sent = community.optJSONObject("social_links") ?: return
    fun link(key: String, url: String) = if (sent.isNull(key)) JSONObject().put("id", JSONObject.NULL)
        else JSONObject().put("id", sent.optString(key)).put("url", url + sent.optString(key))
    data.put("social_links", JSONObject()
        .put("reddit_id", link("reddit_id", "https://www.reddit.com/r/")).put("twitter", link("twitter_id", "https://x.com/"))
        .put("linkedin", link("linkedin_id", "https://www.linkedin.com/in/")).put("insta", link("insta_id", "https://www.instagram.com/"))
        .put("discord_url", sent.opt("discord_id") ?: JSONObject.NULL).put("social_web_url", sent.opt("social_web_url") ?: JSONObject.NULL))
}

internal fun Backend.communityJobRoutes() {
    route("GET community/loops") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val community = community(call.url.queryParameter("community_id")) ?: return@route answer(404, error("404", "Community not found"))
        if (community.optInt("type") == 2 && !community.isIn(userId)) return@route bare(403, "5230")
        val loops = communityLoops(community.optString("community_id")).map { loop ->
            val videos = loop.optJSONArray("videos").objects()
            val json = JSONObject(loop.toString()).put("owner", users[loop.optString("owner_id")] ?: JSONObject.NULL)
                .put("latest_message_at", videos.lastOrNull()?.optString("message_at") ?: "0")
                .put("latest_messages", JSONArray(videos.reversed().take(3).map { JSONObject(it.toString()).put("owner", users[it.optString("owner_id")] ?: JSONObject.NULL) }))
            json.remove("videos")
            json.remove("seen_by")
            json.getJSONObject("group").put("members", loopMembers(loop))
            if (isLoopMember(loop, userId)) json.put("member_info", JSONObject().put("user_id", userId).put("role", if (loop.optString("owner_id") == userId) 1 else 2))
            json
        }.sortedByDescending { it.optString("latest_message_at").toLongOrNull() ?: 0 }
        ok("Community loops", JSONObject().put("conversations", JSONArray(loops)))
    }
    route("DELETE community") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val community = community(call.body.optString("community_id")) ?: return@route answer(404, error("404", "Community not found"))
        if (community.optString("leader") != userId) return@route answer(403, error("403", "Only the leader can delete the community"))
        val all = seed.getJSONArray("communities")
        all.remove((0 until all.length()).first { all.getJSONObject(it) === community })
        ok("Community deleted", JSONObject())
    }
    route("GET community_categories") { call ->
        call.caller ?: return@route unauthorized()
        ok("Categories", seed.optJSONArray("community_categories") ?: JSONArray())
    }
    route("POST search/suggestions") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val query = call.body.optString("query_string").trim()
        val excluded = mutableSetOf(userId)
        for (filter in call.body.optJSONArray("filter_types").objects()) {
            val by = filter.optJSONObject("exclude_by") ?: continue
            excluded += by.optJSONArray("user_ids").strings()
            by.optJSONArray("community_ids").strings().mapNotNull { community(it) }.forEach { c ->
                excluded += c.optJSONArray("members").strings() + c.optString("leader")
            }
            by.optJSONArray("chat_ids").strings().forEach { chatId ->
                seed.optJSONArray("loops").objects().firstOrNull { it.optString("chat_id") == chatId }?.let { loop ->
                    excluded += loop.optJSONArray("members").strings() + loop.optString("owner_id")
                }
            }
        }
        val found = users.values.filter { user ->
            user.optString("user_id") !in excluded && query.isNotEmpty() &&
                (user.optString("name").contains(query, true) || user.optString("nickname").contains(query, true))
        }.take(call.body.optInt("size", 5))
        answer(200, JSONObject().put("code", "200").put("message", "Suggestions")
            .put("data", JSONArray(found.map { JSONObject().put("type", 2).put("user", it) }))
            .put("more_on_join", JSONArray(found.map {
                JSONObject().put("uuid", it.optString("user_id")).put("name", it.optString("name")).put("user_name", it.optString("nickname"))
                    .put("bio", it.optString("bio")).put("profile_image", it.optString("profile_image"))
            })))
    }
}

/** The categories picked in the editor: existing ones by id, new ones by name (added to the list). */
internal fun Backend.pickCategories(sent: JSONObject?): JSONArray {
    val all = seed.optJSONArray("community_categories") ?: JSONArray().also { seed.put("community_categories", it) }
    val ids = sent?.optJSONArray("existing").strings()
    val picked = all.objects().filter { it.optString("id") in ids }.toMutableList()
    for (name in sent?.optJSONArray("new").strings()) picked += JSONObject().put("id", all.length() + 1).put("name", name).also { all.put(it) }
    return JSONArray(picked)
}
