package com.lanmedor.ui.common

/** Builds the event-metrics map posted when the user logs out. */
class LogoutEventMap(startTime: Long) : HashMap<String, Any>() {
    init {
        // Time elapsed since startTime, or 1 when no start time was given
        put("latency", if (startTime > 0) System.currentTimeMillis() - startTime else 1L)
        put("event_record_screen", "feed")
        put("event_target_screen", "none")
    }
}
