package com.lanmedor.ui.ui.fragment

/**
 * Called by the feed's VolumeObserver when the system volume changes; the players and the mute
 * icon follow the new audio state.
 */
class AudioMuteObserver(private val fragment: FeedLoopFragment) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded) return
        fragment.applyVolumeChange(false)
    }
}
