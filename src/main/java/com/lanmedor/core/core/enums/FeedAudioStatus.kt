/*
 * Three states; both muted states mean no sound and differ only in cause.
 */
package com.lanmedor.core.core.enums

/**
 * Sound state of the feed player. MUTED_BY_AUDIO_FOCUS is a mute caused by another app taking
 * audio focus, not by the user.
 */
enum class FeedAudioStatus {
    MUTED,
    UNMUTED,
    MUTED_BY_AUDIO_FOCUS
}
