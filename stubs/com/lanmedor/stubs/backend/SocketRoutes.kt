package com.lanmedor.stubs.backend

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import org.json.JSONArray
import org.json.JSONObject
import java.util.Timer
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.timerTask

/**
 * Stand-in for the real-time socket server (SocketManager), which can't be had here: Socket.IO v4
 * over Engine.IO v4 on a websocket at /socket.io/ on this server's port. A socket signs in with the
 * bearer token of its "authorization" header, or an old user's "token" query; with any other it
 * gets the "unauthorized" event and a disconnect. The routes that change a loop or a video push the
 * event SocketManager handles (push) to the signed-in sockets, all of them or those of the users it
 * concerns.
 */
internal class Sockets {
    /** The signed-in sockets and their users. */
    val signedIn = ConcurrentHashMap<WebSocket, String>()

    /** How many refused sockets their clients have let go of. */
    val refused = AtomicInteger()
}

private val socketsByBackend = WeakHashMap<Backend, Sockets>()

internal val Backend.sockets: Sockets get() = synchronized(socketsByBackend) { socketsByBackend.getOrPut(this) { Sockets() } }

/** Sends [event] with [data] to every signed-in socket, or to [userId]'s only. */
internal fun Backend.push(event: String, data: JSONObject, userId: String? = null) {
    val frame = "42" + JSONArray().put(event).put(data)
    sockets.signedIn.forEach { (socket, user) -> if (userId == null || user == userId) socket.send(frame) }
}

/** Sends [event] with [data] to the signed-in sockets of [userIds]. */
internal fun Backend.push(event: String, data: JSONObject, userIds: Collection<String>) = userIds.forEach { push(event, data, it) }

internal fun Backend.socketRoutes() {
    // The client asks "/socket.io/", whose first segment dispatch drops as a service prefix.
    route("GET ") { call ->
        if (call.url.pathSegments.first() != "socket.io") return@route answer(404, error("404", "Unknown endpoint"))
        val user = call.caller ?: tokens[call.url.queryParameter("token")]
        val pings = Timer(true)
        MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send("0" + JSONObject().put("sid", "e" + webSocket.hashCode()).put("upgrades", JSONArray())
                    .put("pingInterval", 25000).put("pingTimeout", 20000).put("maxPayload", 1000000))
                // Unlike an Engine.IO v4 server, which drops a client that misses a "3" pong
                // within pingTimeout, this stub sends a "2" ping every 25000 ms and never checks
                // for the pong.
                pings.schedule(timerTask { webSocket.send("2") }, 25000, 25000)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // Packets other than "40", such as a client's "41" disconnect or "42" event, are
                // ignored here, unlike a Socket.IO server.
                if (!text.startsWith("40")) return
                webSocket.send("40" + JSONObject().put("sid", "s" + webSocket.hashCode()))
                if (user != null) sockets.signedIn[webSocket] = user
                else {
                    webSocket.send("42" + JSONArray().put("unauthorized").put(JSONObject().put("message", "invalid token")))
                    webSocket.send("41")
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                pings.cancel()
                if (user == null) sockets.refused.incrementAndGet() else sockets.signedIn.remove(webSocket)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = onClosed(webSocket, 1006, "")
        })
    }
}
