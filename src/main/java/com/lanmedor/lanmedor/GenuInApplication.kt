package com.lanmedor.lanmedor

import android.app.Application
import android.content.Context

/** The Application: holds the app context and hands analytics events on. */
class GenuInApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
    }

    fun sendEventLogs(context: Context?, eventName: String?, properties: Map<*, *>?) {
        AnalyticsStandIn.track(eventName ?: "", properties ?: emptyMap<String, Any?>())
    }

    fun flushAndResetSegment() {
        AnalyticsStandIn.flushAndReset()
    }

    companion object {
        @JvmField
        var instance: GenuInApplication? = null

        var appContext: Context? = null

        fun getInstance(): GenuInApplication? = instance
    }
}
