package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject

/**
 * Creating a loop (CreateGroupActivity): the community's reduced object that the form reads first,
 * and the creation itself, which adds the loop to the seed's "loops" (the shape FeedRoutes reads)
 * with no videos. Only the community's leader, moderators and members may create loops in it.
 */
private fun JSONObject.isMember(userId: String) = optString("leader") == userId ||
    optJSONArray("moderators")?.has(userId) == true || optJSONArray("members")?.has(userId) == true

internal fun Backend.loopCreateRoutes() {
    // The community as CommunityModel reads it: the user-id lists stay on the server.
    route("GET community/details") { call ->
        val user = call.caller ?: return@route unauthorized()
        val community = community(call.url.queryParameter("community_id") ?: communityIdOfLoop(call.url.queryParameter("chat_id")))
            ?: return@route bare(404, "404")
        val data = JSONObject(community.toString())
        for (key in listOf("leader", "moderators", "members", "join_requests")) data.remove(key)
        data.put("no_of_members", community.optJSONArray("members")?.length() ?: 0)
        addLoopView(data, community, user, call)
        communityView(data, community, user)
        // The mini object (the create-loop form's) carries no loop actions: the form keeps the loop's defaults.
        if (call.url.queryParameter("mini_object") == "true") data.remove("loop_actions")
        ok("Community details", data)
    }
    route("POST conversation") { call ->
        val userId = call.caller ?: return@route unauthorized()
        val name = call.body.optString("name").trim()
        if (name.isEmpty()) return@route answer(400, error("400", "A loop needs a name"))
        val communityId = call.body.optString("community_id")
        val community = community(communityId) ?: return@route answer(404, error("404", "Community not found"))
        if (!community.isMember(userId)) return@route answer(403, error("403", "Only members can create loops here"))
        val loops = seed.optJSONArray("loops") ?: JSONArray().also { seed.put("loops", it) }
        val chatId = "loop-${loops.length() + 1}"
        val members = call.body.optJSONArray("members") ?: JSONArray()
        val loop = JSONObject()
            .put("chat_id", chatId)
            .put("owner_id", userId)
            .put("community_id", communityId)
            .put("conv_type", 1)
            .put("template_id", call.body.optInt("template_id"))
            .put("group", JSONObject().put("group_id", "g-$chatId").put("name", name)
                .put("description", call.body.optString("description"))
                .put("no_of_members", (members.length() + 1).toString()).put("no_of_videos", "0"))
            .put("loop_actions", call.body.optJSONArray("actions") ?: JSONArray())
            .put("members", members)
            .put("videos", JSONArray())
            .put("seen_by", JSONObject())
        loops.put(loop)
        val data = JSONObject(loop.toString())
        data.remove("videos")
        data.remove("seen_by")
        data.remove("members")
        data.put("owner", users[userId] ?: JSONObject.NULL)
        data.put("member_info", JSONObject().put("user_id", userId).put("role", 1))
        push("Conversation Created", data, userId)
        ok("Loop created", data)
    }
}
