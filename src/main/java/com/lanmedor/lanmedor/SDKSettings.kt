package com.lanmedor.lanmedor

/** The host's settings for the UI module, run in SDK mode. */
object SDKSettings {
    /** The last player callback sent to the host: PlayCallback.PLAY, PAUSE or ERROR. */
    var previousPlayCallback: String? = null
}
