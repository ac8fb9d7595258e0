package com.lanmedor.stubs.backend

import android.content.Context
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.lanmedor.URLConstants
import okhttp3.HttpUrl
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
 * 404. Paths arrive under a service prefix (/v3/, /go/, /v4/), which is dropped. The endpoints are
 * grouped in files beside this one (UserRoutes.kt ...), each registering its routes.
 *
 * Seed: the JSON objects of the .json files in stubs/seed, merged by their top-level keys: users.json holds
 * {"users": [user objects with snake_case keys], "session": {"user_id", "token"}}; the other files
 * hold the lists that the route files read.
 */
class Backend(val seed: JSONObject) : Dispatcher() {
    val users = LinkedHashMap<String, JSONObject>()
    val tokens = HashMap<String, String>()
    val sessionUserId: String
    val sessionToken: String
    private val server = MockWebServer()
    private val routes = HashMap<String, (Call) -> MockResponse>()

    /** One request: the signed-in caller (from the bearer token), the JSON body, the URL and the body's bytes. */
    class Call(val caller: String?, val body: JSONObject, val url: HttpUrl, val bytes: ByteArray)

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
        userRoutes()
        coreRoutes()
        settingsRoutes()
        contactRoutes()
        uploadRoutes()
        walletRoutes()
        profileRoutes()
        commentRoutes()
        feedRoutes()
        searchRoutes()
        notificationRoutes()
        deepLinkRoutes()
        loopCreateRoutes()
        loopToolsRoutes()
        communityRoutes()
        profileFeedRoutes()
        communityJobRoutes()
        loopMemberRoutes()
        socketRoutes()
        linkRoutes()
    }

    /** Registers [handler] for "METHOD path"; a last path segment "*" stands for any. */
    fun route(key: String, handler: (Call) -> MockResponse) {
        routes[key] = handler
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
        val url = request.requestUrl ?: return answer(404, error("404", "no url"))
        val path = url.pathSegments.drop(1).joinToString("/")
        val bytes = request.body.clone().readByteArray()
        val text = request.body.readUtf8()
        val body = if (text.isBlank() || !text.trimStart().startsWith("{")) JSONObject() else JSONObject(text)
        val caller = request.getHeader("Authorization")?.removePrefix("bearer ")?.let { tokens[it] }
        val handler = routes["${request.method} $path"] ?: routes["${request.method} ${path.substringBeforeLast('/')}/*"] ?: return answer(404, error("404", "Unknown endpoint $path"))
        return synchronized(this) { handler(Call(caller, body, url, bytes)) }
    }

    fun ok(message: String, data: Any) =
        answer(200, JSONObject().put("code", "200").put("message", message).put("data", data))

    fun unauthorized() = answer(401, error("401", "Sign in first"))

    /**
     * An error whose body is its bare code, as the screens compare it: a missing profile, community,
     * loop or post ("404"), a private community's loops and members for a non-member ("5230").
     */
    fun bare(status: Int, code: String): MockResponse = MockResponse().setResponseCode(status).setBody(code)

    fun error(code: String, message: String): JSONObject = JSONObject().put("code", code).put("message", message)

    fun answer(status: Int, json: JSONObject): MockResponse =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(json.toString())

    companion object {
        /** The seed files of [dir] (stubs/seed), merged into one object. */
        fun fromSeed(dir: File = File("stubs/seed")): Backend {
            val seed = JSONObject()
            dir.listFiles { file -> file.name.endsWith(".json") }!!.sorted().forEach { file ->
                val part = JSONObject(file.readText())
                for (key in part.keys()) seed.put(key, part.get(key))
            }
            return Backend(seed)
        }
    }
}
