package com.lanmedor.stubs.backend

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.json.JSONObject
import java.util.WeakHashMap

/**
 * File uploads: an upload URL for a server path, then a PUT of the file to that URL. The stand-in
 * keeps the file and serves it back with a GET of the same URL.
 */
private val issuedByBackend = WeakHashMap<Backend, MutableSet<String>>()
private val filesByBackend = WeakHashMap<Backend, MutableMap<String, ByteArray>>()

/** The uploaded files by their server paths ("uploads/..."). */
private val Backend.files: MutableMap<String, ByteArray> get() = filesByBackend.getOrPut(this) { LinkedHashMap() }

/** The server paths ("uploads/...") that a file was PUT to. */
internal val Backend.uploads: MutableSet<String> get() = files.keys

/** The URL that a file at the server [path] is PUT to and served from, on the server of [call]. */
internal fun uploadUrl(call: Backend.Call, path: String): String =
    call.url.newBuilder().encodedPath("/storage/upload").query(null).addQueryParameter("path", path).build().toString()

internal fun Backend.uploadRoutes() {
    val issued = issuedByBackend.getOrPut(this) { HashSet() }
    route("POST users/video/upload/create_upload_url") { call ->
        if (call.caller == null) return@route unauthorized()
        val path = call.body.optString("path")
        if (!path.startsWith("uploads/") || path.endsWith("/")) return@route answer(400, error("400", "Invalid path"))
        issued.add(path)
        ok("Upload URL created", JSONObject().put("uploadURL", uploadUrl(call, path)))
    }
    route("PUT upload") { call ->
        val path = call.url.queryParameter("path")
        if (path == null || path !in issued) return@route answer(403, error("403", "Unknown upload URL"))
        files[path] = call.bytes
        answer(200, JSONObject())
    }
    route("GET upload") { call ->
        val file = files[call.url.queryParameter("path")] ?: return@route answer(404, error("404", "No such file"))
        MockResponse().setResponseCode(200).setHeader("Content-Type", "application/octet-stream").setBody(Buffer().write(file))
    }
}
