package com.lanmedor.stubs.backend

import android.content.Context
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.lanmedor.URLConstants
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Stand-in for the app's server, which can't be had here: an HTTP server on loopback that holds its
 * data in memory, starts from the seed data it is given, and answers each endpoint the app calls
 * from that state. A write changes the state and a later read shows it; an unknown endpoint answers
 * 404. Paths arrive under a service prefix (/v3/, /go/, /v4/), which is dropped.
 *
 * Seed: {"users": [user objects with snake_case keys, "user_id" first], "session": {"user_id", "token"}}.
 */
class Backend(seed: JSONObject) : Dispatcher() {
    val users = LinkedHashMap<String, JSONObject>()
    val tokens = HashMap<String, String>()
    val sessionUserId: String
    val sessionToken: String
    private val server = MockWebServer()

    init {
        val seedUsers = seed.optJSONArray("users") ?: JSONArray()
        for (i in 0 until seedUsers.length()) {
            val user = seedUsers.getJSONObject(i)
            users[user.getString("user_id")] = user
        }
        val session = seed.getJSONObject("session")
        sessionUserId = session.getString("user_id")
        sessionToken = session.getString("token")
        tokens[sessionToken] = sessionUserId
        server.dispatcher = this
    }

    /** Starts listening on loopback and points the app's URLConstants at it. */
    fun start(): Backend {
        server.start(java.net.InetAddress.getLoopbackAddress(), 0)
        URLConstants.SERVER = server.url("/").toString().trimEnd('/')
        return this
    }

    fun stop() = server.shutdown()

    fun user(id: String = sessionUserId): JSONObject = users.getValue(id)

    /** Stores the seed session the way the app reads a signed-in user. */
    fun signIn(context: Context) {
        SharedPrefUtils.setStringPreference(context, "genu_user", sessionUserId)
        SharedPrefUtils.setStringPreference(context, "gn-access-token", sessionToken)
        SharedPrefUtils.setStringPreference(context, "user_object", user().toString())
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return answer(404, error("0", "no url"))
        val path = url.pathSegments.drop(1).joinToString("/")
        val body = request.body.readUtf8().let { if (it.isBlank()) JSONObject() else JSONObject(it) }
        val caller = request.getHeader("Authorization")?.removePrefix("bearer ")?.let { tokens[it] }
        return synchronized(this) {
            when ("${request.method} $path") {
                "PATCH users/update_user_profile" -> updateUserProfile(caller, body)
                "POST users/validate_nickname" -> validateNickname(body)
                else -> answer(404, error("404", "Unknown endpoint $path"))
            }
        }
    }

    private fun updateUserProfile(caller: String?, body: JSONObject): MockResponse {
        val user = caller?.let { users[it] } ?: return unauthorized()
        val changes = body.optJSONObject("user") ?: JSONObject()
        if (changes.has("name") && changes.optString("name").let { changes.isNull("name") || it.isBlank() }) {
            return answer(400, error("5101", "Please enter your name"))
        }
        if (changes.has("nickname")) {
            val nickname = changes.getString("nickname")
            if (nicknameTaken(nickname, caller)) return answer(400, error("5198", "This username is not available"))
        }
        for (key in changes.keys()) user.put(key, changes.get(key))
        return ok("Profile updated", user)
    }

    private fun validateNickname(body: JSONObject): MockResponse {
        val nickname = body.optString("nickname")
        val result = when {
            !NICKNAME.matches(nickname) -> error("5072", "Use 3 to 25 letters, numbers, dots or underscores")
            nicknameTaken(nickname, body.optString("user_id")) -> error("5073", "This username is taken")
            else -> error("5071", "Username is available")
        }
        return answer(200, result)
    }

    private fun nicknameTaken(nickname: String, exceptUserId: String?) =
        users.values.any { it.optString("nickname").equals(nickname, true) && it.optString("user_id") != exceptUserId }

    private fun ok(message: String, data: Any) = answer(200, JSONObject().put("code", "200").put("message", message).put("data", data))

    private fun unauthorized() = answer(401, error("401", "Sign in first"))

    private fun error(code: String, message: String) = JSONObject().put("code", code).put("message", message)

    private fun answer(status: Int, json: JSONObject) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(json.toString())

    companion object {
        private val NICKNAME = Regex("[A-Za-z0-9._]{3,25}")

        fun fromFile(file: File) = Backend(JSONObject(file.readText()))
    }
}
