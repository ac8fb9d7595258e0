/*
 * Turns a successful logout response into a "User Logged Out" event, with metrics from
 * LogoutEventMap, and then a login redirect carrying the values it was built with; a failed logout
 * does nothing.
 */
package com.lanmedor.ui.common

import android.app.Activity
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.core.enums.LogType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.BrandModel

/** Handles the logout response: posts the logout event, then redirects to the login screen. */
class LogoutListener(
    private val activity: Activity,
    private val brandModel: BrandModel?,
    private val videoId: String?,
    private val fromCommentId: String?,
    private val notificationPath: String?,
    private val startTime: Long
) : ResponseListener {
    override fun onSuccess(response: String) {
        val hashMap = LogoutEventMap(startTime)
        // A null application instance skips the event log, but the redirect below still runs.
        GenuInApplication.getInstance()?.sendEventLogs(
            activity,
            "User Logged Out",
            hashMap,
            LogType.EVENT
        )
        DeepLinkHandler.redirectToLogin(
            activity,
            brandModel,
            videoId,
            fromCommentId,
            notificationPath
        )
    }

    override fun onFailure(error: String) = Unit
}
