package com.lanmedor.lanmedor

import android.content.Context
import com.lanmedor.core.common.SharedPrefUtils

import com.lanmedor.core.data.model.BrandConfigs

/** The host's settings for the UI module, run in SDK mode. */
object SDKSettings {
    /** The last player callback sent to the host: PlayCallback.PLAY, PAUSE or ERROR. */
    var previousPlayCallback: String? = null

    /** A session is stored: the signed-in user's id ("genu_user"). */
    @JvmStatic
    fun isLoggedIn(context: Context?): Boolean =
        !SharedPrefUtils.getStringPreference(context, "genu_user").isNullOrEmpty()

    /** The host brand's configuration; null until it is fetched. */
    @get:JvmName("brandConfigsValue")
    var brandConfigs: BrandConfigs? = null

    @JvmStatic
    fun getBrandConfigs(): BrandConfigs? = brandConfigs

    /** Pixels added to text sizes that are set in code; the SDK host asks for none. */
    @JvmStatic
    fun fontSizeCorrection(context: Context): Int = 0
}
