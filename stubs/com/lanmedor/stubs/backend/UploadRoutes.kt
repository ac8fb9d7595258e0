package com.lanmedor.stubs.backend

import org.json.JSONObject
import java.util.WeakHashMap

/** File uploads: an upload URL for a server path, then a PUT of the file to that URL. */
private val issuedByBackend = WeakHashMap<Backend, MutableSet<String>>()
private val uploadedByBackend = WeakHashMap<Backend, MutableSet<String>>()

/** The server paths ("uploads/...") that a file was PUT to. */
internal val Backend.uploads: MutableSet<String> get() = uploadedByBackend.getOrPut(this) { LinkedHashSet() }

internal fun Backend.uploadRoutes() {
    val issued = issuedByBackend.getOrPut(this) { HashSet() }
    route("POST users/video/upload/create_upload_url") { call ->
        if (call.caller == null) return@route unauthorized()
        val path = call.body.optString("path")
        if (!path.startsWith("uploads/") || path.endsWith("/")) return@route answer(400, error("400", "Invalid path"))
        issued.add(path)
        val url = call.url.newBuilder().encodedPath("/storage/upload").query(null).addQueryParameter("path", path).build()
        ok("Upload URL created", JSONObject().put("uploadURL", url.toString()))
    }
    route("PUT upload") { call ->
        val path = call.url.queryParameter("path")
        if (path == null || path !in issued) return@route answer(403, error("403", "Unknown upload URL"))
        uploads.add(path)
        answer(200, JSONObject())
    }
}
