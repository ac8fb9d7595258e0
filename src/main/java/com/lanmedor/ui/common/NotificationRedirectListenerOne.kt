package com.lanmedor.ui.common

import android.app.Activity
import com.lanmedor.core.core.interfaces.RedirectedListener
import com.lanmedor.core.other.NavigatorRegistry

/**
 * Completion callback invoked once the notification target has been opened. Closes the host activity
 * when no app navigator is registered.
 */
class NotificationRedirectListenerOne(private val activity: Activity) : RedirectedListener {
    /**
     * Without a navigator the activity has no screen to return to, so it is closed.
     */
    override fun onRedirect() {
        if (NavigatorRegistry.appNavigator == null) {
            activity.finish()
        }
    }
}
