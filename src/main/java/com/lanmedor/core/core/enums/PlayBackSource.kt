/*
 * Entries carry no code; NONE is what the autoplay manager passes for its own starts.
 */
package com.lanmedor.core.core.enums

/**
 * What started or stopped playback of a feed video.
 */
enum class PlayBackSource {
    NONE,
    FIRST_TIME,
    USER,
    SCROLL,
    SWIPE,
    LONG_PRESS,
    NAVIGATION,
    FEED_CONTINUE,
    FOREGROUND,
    INTERRUPTION
}
