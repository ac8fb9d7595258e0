/*
 * At start it sets the static instance and appContext, the database helper and the UI navigator,
 * so code that reads them must run after onCreate. Analytics calls pass straight through to
 * AnalyticsStandIn. The LogType overload drops its type and takes the same path.
 */
package com.lanmedor.lanmedor

import android.app.Application
import android.content.Context
import com.lanmedor.core.common.AppVisibilityDetector
import com.lanmedor.core.common.Utility
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.ui.other.UiActivityNavigator
import com.lanmedor.ui.data.local.db.QueryDataHelper
import androidx.work.Configuration
import com.lanmedor.core.core.enums.LogType

/** The Application: holds the app context and hands analytics events on. */
class GenuInApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // SDKSettings.brandConfigs reads appContext; it stays null until this line runs.
        appContext = applicationContext
        registerActivityLifecycleCallbacks(AppVisibilityDetector)
        Utility.setDBHelper(QueryDataHelper(this))
        NavigatorRegistry.uiNavigator = UiActivityNavigator()
    }

    fun sendEventLogs(context: Context?, eventName: String?, properties: Map<*, *>?) {
        // A null event name returns without recording anything; null properties are recorded as an
        // empty map.
        AnalyticsStandIn.track(eventName ?: return, properties ?: emptyMap<String, Any?>())
    }

    fun flushAndResetSegment() {
        AnalyticsStandIn.flushAndReset()
    }

    /** WorkManager (the background uploads) starts on first use with the default settings. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * instance and appContext stay null until onCreate runs; getInstance returns that same
     * nullable instance.
     */
    companion object {
        @JvmField
        var instance: GenuInApplication? = null

        var appContext: Context? = null

        fun getInstance(): GenuInApplication? = instance
    }

    /** As above; [logType] names the log the event goes to (only events are kept here). */
    fun sendEventLogs(context: Context?, eventName: String?, properties: Map<*, *>?, logType: LogType) {
        sendEventLogs(context, eventName, properties)
    }
}
