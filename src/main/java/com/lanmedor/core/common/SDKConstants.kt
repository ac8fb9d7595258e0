/*
 * Constants passed as screen names; changing a value changes what analytics receives for that
 * screen.
 */
package com.lanmedor.core.common

/** Screen and overlay names sent with screen-view analytics events. */
object SDKConstants {
    const val VIDEO_FEED_SCREEN = "video_feed"
    const val DIRECT_VIDEO_PRIVACY_OPTION_OVERLAY = "direct_video_privacy_option_overlay"
    const val CANCEL_DIRECT_VIDEO_PRIVACY_OPTION_OVERLAY = "cancel_direct_video_privacy_option_overlay"
}
