/*
 * On redirect, this listener finishes the held activity only when SDKSettings.isFromSdk is set,
 * and outside SDK mode the callback has no effect.
 */
package com.lanmedor.ui.common

import android.app.Activity
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.core.interfaces.RedirectedListener

class NotificationRedirectListener2(private val activity: Activity): RedirectedListener {
    override fun onRedirect() {
        if(SDKSettings.isFromSdk) {
            activity.finish()
        }
    }
}
