/*
 * Every log method funnels into send. send merges the placement's fixed parameters with the call's
 * attributes and hands the event to the application's logger. The only state is the autoplay flag,
 * which callers set before a track starts.
 */
package com.lanmedor.core.common

import com.lanmedor.lanmedor.GenuInApplication

/**
 * Sends the partner (IH) brand's listening events of one placement: page views, play, pause,
 * track start and end, and the end of the session. Each event carries the placement's ids.
 */
class IHREventHandler(private val placementParams: Map<String, Any?>) {
    /**
     * Sticky: it stays as last set, so every later track start reports it until it is changed.
     */
    private var trackStartViaAutoPlay = false

    fun setTrackStartViaAutoPlay(viaAutoPlay: Boolean) {
        trackStartViaAutoPlay = viaAutoPlay
    }

    fun logPageView(sourceType: String?, contentId: String?, title: String?) {
        send("IHR Page View", mapOf("source_type" to sourceType, "content_id" to contentId, "title" to title))
    }

    fun logPlay(attributes: Map<String, Any?>) = send("IHR Play", attributes)

    fun logPause(attributes: Map<String, Any?>) = send("IHR Pause", attributes)

    fun logTrackStart(attributes: Map<String, Any?>) {
        send("IHR Track Start", attributes + ("via_autoplay" to trackStartViaAutoPlay))
    }

    fun logTrackEnd(attributes: Map<String, Any?>) = send("IHR Track End", attributes)

    fun logSessionEnd(attributes: Map<String, Any?>) = send("IHR Session End", attributes)

    private fun send(eventName: String, attributes: Map<String, Any?>) {
        // On a key clash the call's attributes override the placement parameters, because the
        // right-hand map wins in Kotlin's map plus. Nothing is sent when no application instance
        // exists.
        GenuInApplication.getInstance()
            ?.sendEventLogs(GenuInApplication.appContext, eventName, placementParams + attributes)
    }
}
