/*
 * Clears the four session preferences one by one and, on logout, resets analytics through the
 * Application.
 */
package com.lanmedor.core.data.viewmodel

import android.content.Context
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.lanmedor.GenuInApplication

/** The signed-in session as the host's single sign-on left it in the stored preferences. */
object SSOManager {
    /** The stored values that make up a session. */
    private val SESSION_KEYS = listOf("genu_user", "gn-access-token", "genu_xat", "user_object")

    /**
     * Forgets the session, so no later call is signed in. On [isLogout] the analytics identity of
     * the signed-out user is flushed and reset too.
     */
    fun clearData(context: Context?, isLogout: Boolean) {
        // Each key is set to null; "user_object" is also what ChangeProfilePhotoManager writes
        // after a profile update.
        SESSION_KEYS.forEach { SharedPrefUtils.setStringPreference(context, it, null) }
        // Skipped silently when the Application instance is null.
        if (isLogout) GenuInApplication.getInstance()?.flushAndResetSegment()
    }
}
