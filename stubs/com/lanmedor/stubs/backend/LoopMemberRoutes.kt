/*
 * Keeps each loop's people as id lists on the seeded loop JSON. They are read through memberIds,
 * which accepts plain ids or {user_id} objects, and written through setIds, which stores distinct
 * ids and, for members, resets group.no_of_members to that count plus one for the owner. Owner or
 * co-host (isLoopMember) gates seeing and answering requests, while leaving is open only to
 * co-hosts. Member edits from update_conversation skip added ids already present or equal to the
 * owner, and they apply subscribers_removed last, so it can also drop a co-host just removed.
 * Pinning a loop moves it to the front of the community's pinned_loops and renumbers pin_position
 * from 1: pinned [a, b] plus c gives c 1, a 2, b 3. Video pins are owner-only and compare
 * pinned_at, a System.nanoTime value, so they order pins only within one running process.
 */
package com.lanmedor.stubs.backend

import org.json.JSONArray
import org.json.JSONObject

/**
 * A loop's people and pins. A loop (loops.json) keeps its co-hosts in "members", those who asked to
 * join in "join_requests", its "subscribers" (user ids), its "pin_position" when its community's
 * leader or a moderator pinned it, and "is_pinned" on each pinned video. The owner or a co-host
 * answers requests ("conversation/participation_request(s)"; an approved asker gets "Conversation
 * Joined", the loop's other people "Member Added"); members are listed ("conversation/members", the
 * owner first with member_role "1") and leave ("conversation/leave"); loops and videos are pinned
 * ("conversation/order", "conversation/video/pin").
 */

private fun JSONObject.list(key: String): JSONArray = optJSONArray(key) ?: JSONArray().also { put(key, it) }

/** Co-host ids; a created loop may hold {user_id} objects. */
private fun JSONObject.memberIds() = list("members").let { a -> (0 until a.length()).map { a.optJSONObject(it)?.optString("user_id") ?: a.optString(it) } }

private fun JSONObject.setIds(key: String, ids: List<String>) {
    put(key, JSONArray(ids.distinct()))
    if (key == "members") optJSONObject("group")?.put("no_of_members", (ids.distinct().size + 1).toString())
}

private fun Backend.person(id: String, role: String?) =
    JSONObject((users[id] ?: JSONObject().put("user_id", id).put("phone", id)).toString()).put("member_role", role)

/** The loop's people as group.members: the owner with member_role "1", then the co-hosts with "2". */
internal fun Backend.loopMembers(loop: JSONObject) =
    JSONArray(listOf(person(loop.optString("owner_id"), "1")) + loop.memberIds().map { person(it, "2") })

/** What conversation/details adds for [caller]: membership, subscription and the community with the caller's role. */
internal fun Backend.addLoopMembership(details: JSONObject, loop: JSONObject, caller: String) {
    for (key in listOf("members", "join_requests", "subscribers")) details.remove(key)
    if (caller in loop.memberIds()) details.put("member_info", JSONObject().put("user_id", caller).put("role", 2))
    details.put("is_subscriber", loop.optJSONArray("subscribers").has(caller))
    val community = community(communityIdOfLoop(loop.optString("chat_id"))) ?: return
    val data = JSONObject(community.toString())
    for (key in listOf("leader", "moderators", "members", "join_requests", "pinned_loops")) data.remove(key)
    data.put("pinned_groups_count", community.optJSONArray("pinned_loops")?.length() ?: 0)
    data.put("logged_in_user_role", when {
        community.optString("leader") == caller -> 1
        community.optJSONArray("moderators").has(caller) -> 3
        community.optJSONArray("members").has(caller) -> 2
        else -> 0
    })
    details.put("community", data).put("community_id", community.optString("community_id"))
}

/** Whom a loop's changes concern: its owner, co-hosts and subscribers. */
internal fun loopPeople(loop: JSONObject): Set<String> =
    setOf(loop.optString("owner_id")) + loop.memberIds() + loop.optJSONArray("subscribers").strings()

/** The loop as the app stores it once [userId] joined: owner, people, newest videos, membership and community. */
private fun Backend.joinedLoop(loop: JSONObject, userId: String): JSONObject {
    val data = JSONObject(loop.toString())
    val videos = loop.optJSONArray("videos").objects()
    for (key in listOf("videos", "seen_by")) data.remove(key)
    addLoopMembership(data, loop, userId)
    data.getJSONObject("group").put("members", loopMembers(loop))
    return data.put("owner", users[loop.optString("owner_id")] ?: JSONObject.NULL)
        .put("latest_message_at", videos.lastOrNull()?.optString("message_at") ?: "0")
        .put("latest_messages", JSONArray(videos.reversed().take(3).map { JSONObject(it.toString()).put("owner", users[it.optString("owner_id")] ?: JSONObject.NULL) }))
}

/**
 * update_conversation's member lists: added people become co-hosts, removed co-hosts stay as subscribers;
 * the loop's people hear of each ("Member Added", "Member Removed").
 */
internal fun Backend.applyMemberChanges(loop: JSONObject, body: JSONObject): JSONObject {
    val data = JSONObject()
    val members = loop.memberIds().toMutableList()
    val subscribers = loop.optJSONArray("subscribers").strings().toMutableList()
    val added = body.optJSONArray("members_added").objects().map { it.optString("user_id").ifEmpty { it.optString("phone_number") } }
        .filter { it !in members && it != loop.optString("owner_id") }
    val removed = body.optJSONArray("members_removed").strings().filter { it in members }
    members += added
    members -= removed.toSet()
    subscribers -= added.toSet()
    subscribers += removed
    subscribers -= body.optJSONArray("subscribers_removed").strings().toSet()
    loop.setIds("members", members)
    loop.setIds("subscribers", subscribers)
    val event = JSONObject().put("chat_id", loop.optString("chat_id")).put("group_id", loop.getJSONObject("group").optString("group_id"))
    if (added.isNotEmpty()) push("Member Added", JSONObject(event.toString()).put("members", JSONArray(added.map { person(it, "2") })), loopPeople(loop))
    if (removed.isNotEmpty()) push("Member Removed", event.put("members", JSONArray(removed.map { JSONObject().put("member_id", it) })), loopPeople(loop))
    if (body.has("members_added")) data.put("members_added", JSONArray(added.map { person(it, "2") }))
    if (removed.isNotEmpty()) data.put("subscribers_added", JSONArray(removed.map { person(it, null) }))
    return data
}

internal fun Backend.isLoopMember(loop: JSONObject, userId: String) = loop.optString("owner_id") == userId || userId in loop.memberIds()

internal fun Backend.loopMemberRoutes() {
    route("POST conversation/participation_request") { call ->
        val user = call.caller ?: return@route unauthorized()
        val loop = loop(call.body.optString("chat_id")) ?: return@route answer(404, error("404", "No such loop"))
        if (isLoopMember(loop, user)) return@route answer(400, error("400", "You are already a member of this loop"))
        if (!loop.optJSONArray("join_requests").has(user)) loop.list("join_requests").put(user)
        ok("Request sent", JSONObject())
    }
    route("GET conversation/participation_requests") { call ->
        val user = call.caller ?: return@route unauthorized()
        val loop = loop(call.url.queryParameter("chat_id")) ?: return@route answer(404, error("404", "No such loop"))
        if (!isLoopMember(loop, user)) return@route answer(403, error("403", "Only the loop's members see its requests"))
        val requests = loop.optJSONArray("join_requests").strings().map { person(it, null) }
        ok("Requests", JSONObject().put("requests", JSONArray(requests)).put("end_of_result", true))
    }
    route("PATCH conversation/participation_request") { call ->
        val user = call.caller ?: return@route unauthorized()
        val loop = loop(call.body.optString("chat_id")) ?: return@route answer(404, error("404", "No such loop"))
        if (!isLoopMember(loop, user)) return@route answer(403, error("403", "Only the loop's members answer requests"))
        val asker = call.body.optString("user_id")
        val requests = loop.optJSONArray("join_requests").strings()
        if (asker !in requests) return@route answer(404, error("404", "No such request"))
        loop.setIds("join_requests", requests - asker)
        if (call.body.optBoolean("is_approved")) {
            loop.setIds("members", loop.memberIds() + asker)
            push("Conversation Joined", joinedLoop(loop, asker), asker)
            val event = JSONObject().put("chat_id", loop.optString("chat_id")).put("group_id", loop.getJSONObject("group").optString("group_id"))
            push("Member Added", event.put("members", JSONArray().put(person(asker, "2"))), loopPeople(loop) - asker)
        }
        ok(if (call.body.optBoolean("is_approved")) "Request approved" else "Request rejected", JSONObject())
    }
    route("GET conversation/members") { call ->
        call.caller ?: return@route unauthorized()
        val loop = loop(call.url.queryParameter("chat_id")) ?: return@route answer(404, error("404", "No such loop"))
        ok("Members", JSONObject().put("members", loopMembers(loop)).put("end_of_result", true))
    }
    route("DELETE conversation/leave") { call ->
        val user = call.caller ?: return@route unauthorized()
        val loop = loop(call.url.queryParameter("chat_id")) ?: return@route answer(404, error("404", "No such loop"))
        if (user !in loop.memberIds()) return@route answer(400, error("400", "Only a co-host can leave the loop"))
        loop.setIds("members", loop.memberIds() - user)
        push("Conversation Left", JSONObject().put("chat_id", loop.optString("chat_id")), user)
        ok("You left the loop", JSONObject())
    }
    route("POST conversation/order") { call ->
        val user = call.caller ?: return@route unauthorized()
        val chatId = call.body.optString("conversation_id")
        val loop = loop(chatId) ?: return@route answer(404, error("404", "No such loop"))
        val community = community(call.body.optString("community_uuid")) ?: return@route answer(404, error("404", "Community not found"))
        if (community.optString("leader") != user && !community.optJSONArray("moderators").has(user)) {
            return@route answer(403, error("403", "Only the community's leader or moderators pin loops"))
        }
        val pinned = community.optJSONArray("pinned_loops").strings() - chatId
        val now = if (call.body.optBoolean("is_pinned")) listOf(chatId) + pinned else pinned
        community.put("pinned_loops", JSONArray(now))
        now.forEachIndexed { i, id -> loop(id)?.put("pin_position", i + 1) }
        if (chatId !in now) loop.remove("pin_position")
        ok(if (call.body.optBoolean("is_pinned")) "Loop pinned" else "Loop unpinned", JSONObject())
    }
    // Pinning a fourth video unpins the oldest pinned one, which the answer names in "unpinned".
    route("POST conversation/video/pin") { call ->
        val user = call.caller ?: return@route unauthorized()
        val loop = loop(call.body.optString("chat_id")) ?: return@route answer(404, error("404", "No such loop"))
        if (loop.optString("owner_id") != user) return@route answer(403, error("403", "Only the owner pins posts"))
        val videos = loop.optJSONArray("videos").objects()
        val video = videos.firstOrNull { it.optString("message_id") == call.body.optString("conversation_id") }
            ?: return@route answer(404, error("404", "No such video"))
        val data = JSONObject()
        if (call.body.optBoolean("pin")) {
            val pinned = videos.filter { it.optBoolean("is_pinned") }.sortedBy { it.optLong("pinned_at") }
            if (pinned.size >= 3) {
                pinned[0].remove("is_pinned")
                data.put("unpinned", JSONArray().put(pinned[0].optString("message_id")))
            }
            video.put("is_pinned", true).put("pinned_at", System.nanoTime())
        } else {
            video.remove("is_pinned")
        }
        ok("Done", data)
    }
}
