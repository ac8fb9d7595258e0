/*
 * Checks, when invoked, that the fragment is still added and that its pager still shows the
 * position captured at creation. Only then does it pass the stored player view and source to
 * handlePlayback.
 */
package com.lanmedor.ui.ui.fragment

import androidx.media3.ui.PlayerView
import com.lanmedor.core.core.enums.PlayBackSource

/**
 * Called once the surface of a feed player is ready: playback starts if that item is still the
 * current one.
 */
class PlaybackReadyCallback(
    private val position: Int,
    private val fragment: FeedLoopFragment,
    private val playerView: PlayerView,
    private val playBackSource: PlayBackSource
) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded || fragment.scrollView?.currentItem != position) return
        fragment.handlePlayback(playBackSource, playerView, true)
    }
}
