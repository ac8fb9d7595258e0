package com.lanmedor.lanmedor

import android.content.Context
import com.lanmedor.core.common.SharedPrefUtils

/** The host's settings for the UI module, run in SDK mode. */
object SDKSettings {
    /** The last player callback sent to the host: PlayCallback.PLAY, PAUSE or ERROR. */
    var previousPlayCallback: String? = null

    /** A session is stored: the signed-in user's id ("genu_user"). */
    @JvmStatic
    fun isLoggedIn(context: Context?): Boolean =
        !SharedPrefUtils.getStringPreference(context, "genu_user").isNullOrEmpty()
}
