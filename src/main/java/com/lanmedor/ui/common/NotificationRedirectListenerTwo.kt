/*
 * Redirect-completion callback that finishes the host activity only when NavigatorRegistry has no
 * app navigator registered.
 */
package com.lanmedor.ui.common

import android.app.Activity
import com.lanmedor.core.core.interfaces.RedirectedListener
import com.lanmedor.core.other.NavigatorRegistry

class NotificationRedirectListenerTwo(private val activity: Activity) : RedirectedListener {
    override fun onRedirect() {
        if (NavigatorRegistry.appNavigator == null) {
            activity.finish()
        }
    }
}
