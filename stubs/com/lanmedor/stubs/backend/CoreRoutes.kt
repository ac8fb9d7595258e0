/*
 * Joins and leaves seeded communities by changing their JSON in place. Type 2 communities queue a
 * join request instead of adding a member. The leader or a moderator may remove others, and the
 * leader can never leave.
 */
package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject

/**
 * Community membership (the core CommunityMembershipManager): join and leave. Communities come
 * from the seed's "communities" (communities.json): {community_id, type (1 public, 2 private),
 * leader, moderators, members, join_requests} with user ids in the lists.
 */
private fun JSONArray.without(value: String) = JSONArray((0 until length()).map { optString(it) }.filter { it != value })

internal fun Backend.coreRoutes() {
    route("POST community/join") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val community = community(call.body.optString("community_id"))
            ?: return@route answer(404, error("404", "Community not found"))
        val members = community.getJSONArray("members")
        if (members.has(userId)) return@route answer(400, error("5301", "You are already a member"))
        val isRequest = community.optInt("type") == 2
        if (isRequest) {
            val requests = community.getJSONArray("join_requests")
            if (!requests.has(userId)) requests.put(userId)
        } else {
            members.put(userId)
        }
        ok(if (isRequest) "Join request sent" else "Joined the community",
            JSONObject().put("is_request", isRequest).put("no_of_members", members.length()))
    }
    route("DELETE community/leave") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val community = community(call.url.queryParameter("community_id"))
            ?: return@route answer(404, error("404", "Community not found"))
        val leaving = call.url.queryParameter("leaving_user_id") ?: userId
        val isModerator = community.optString("leader") == userId || community.getJSONArray("moderators").has(userId)
        if (leaving != userId && !isModerator) return@route answer(403, error("403", "Only moderators can remove members"))
        if (community.optString("leader") == leaving) return@route answer(400, error("5302", "The leader can't leave the community"))
        val members = community.getJSONArray("members")
        if (!members.has(leaving)) return@route answer(400, error("5303", "Not a member of this community"))
        community.put("members", members.without(leaving))
        community.put("moderators", community.getJSONArray("moderators").without(leaving))
        ok("You left the community", JSONObject().put("no_of_members", community.getJSONArray("members").length()))
    }
}
