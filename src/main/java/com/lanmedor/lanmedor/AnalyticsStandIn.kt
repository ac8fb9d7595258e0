/*
 * Keeps every tracked event in memory, in call order, and writes each one to the log.
 * flushAndReset logs the count and then empties the list.
 */
package com.lanmedor.lanmedor

import android.util.Log

/**
 * Stand-in for the analytics service behind GenuInApplication.sendEventLogs, which can't be had
 * here: it records each event in [events] and logs it; nothing leaves the machine.
 */
object AnalyticsStandIn {
    private const val TAG = "Analytics"

    val events = mutableListOf<Pair<String, Map<*, *>>>()

    fun track(name: String, properties: Map<*, *>) {
        // toMap keeps a copy of the properties as they were.
        events.add(name to properties.toMap())
        Log.i(TAG, "$name $properties")
    }

    fun flushAndReset() {
        Log.i(TAG, "flush and reset after ${events.size} events")
        events.clear()
    }
}
