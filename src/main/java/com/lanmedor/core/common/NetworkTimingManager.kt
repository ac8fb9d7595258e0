/*
 * A single shared slot that the latest answered call overwrites. Both methods lock the object, so
 * path and latency are always read as a matching pair.
 */
package com.lanmedor.core.common

/**
 * Timing of the last server call that answered: its path and how long it took. Events logged
 * right after a call carry them.
 */
object NetworkTimingManager {
    private var lastPath: String? = null
    private var lastLatencyMillis = 0L

    /** Called by BaseAPIService when an answer arrives. */
    @Synchronized
    fun recordApiCall(path: String?, latencyMillis: Long) {
        lastPath = path
        lastLatencyMillis = latencyMillis
    }

    /** Adds "api_path" and "api_latency" (ms) of the last call, when there was one. */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <V> addApiDetails(properties: MutableMap<String, V>) {
        // Values persist, so an event logged long after a call still carries that call's timing.
        val path = lastPath ?: return
        properties["api_path"] = path as V
        // The latency is stored as text: 245 becomes "245".
        properties["api_latency"] = lastLatencyMillis.toString() as V
    }
}
