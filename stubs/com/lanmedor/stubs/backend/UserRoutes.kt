package com.lanmedor.stubs.backend

import org.json.JSONObject

/** The signed-in user's profile fields: name, username, bio, birthday, social links and picture. */
private val NICKNAME = Regex("[A-Za-z0-9._]{3,25}")

private fun Backend.nicknameTaken(nickname: String, exceptUserId: String?) =
    users.values.any { it.optString("nickname").equals(nickname, true) && it.optString("user_id") != exceptUserId }

internal fun Backend.userRoutes() {
    route("PATCH users/update_user_profile") { call ->
        val user = call.caller?.let { users[it] } ?: return@route unauthorized()
        val changes = call.body.optJSONObject("user") ?: JSONObject()
        if (changes.has("name") && (changes.isNull("name") || changes.optString("name").isBlank())) {
            return@route answer(400, error("5101", "Please enter your name"))
        }
        if (changes.has("nickname") && nicknameTaken(changes.getString("nickname"), call.caller)) {
            return@route answer(400, error("5198", "This username is not available"))
        }
        // A picture is the name of a file uploaded to uploads/profile_images/; the profile shows the URL it is served at.
        val picture = "uploads/profile_images/" + changes.optString("profile_image")
        if (!changes.optBoolean("is_avatar") && picture in uploads) changes.put("profile_image", uploadUrl(call, picture))
        for (key in changes.keys()) user.put(key, changes.get(key))
        ok("Profile updated", user)
    }
    route("POST users/validate_nickname") { call ->
        val nickname = call.body.optString("nickname")
        answer(200, when {
            !NICKNAME.matches(nickname) -> error("5072", "Use 3 to 25 letters, numbers, dots or underscores")
            nicknameTaken(nickname, call.body.optString("user_id")) -> error("5073", "This username is taken")
            else -> error("5071", "Username is available")
        })
    }
}
