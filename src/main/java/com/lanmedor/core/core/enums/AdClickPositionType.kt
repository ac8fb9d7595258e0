/*
 * The value strings go out as they are, so changing one changes reports.
 */
package com.lanmedor.core.core.enums

/**
 * Where an ad was clicked, as sent in the "Ad Clicked" event.
 */
enum class AdClickPositionType(val value: String) {
    AD_TAPPED("ad_tapped"),
    LEARN_MORE("learn_more")
}
