/*
 * Plays the view only if its captured position is still the pager's current item, so a call that
 * arrives after the user has scrolled away does nothing.
 */
package com.lanmedor.ui.ui.fragment

import androidx.media3.ui.PlayerView
import com.lanmedor.core.core.enums.PlayBackSource

class ScrollPlayAction(
    private val position: Int,
    private val fragment: FeedLoopFragment,
    private val view: PlayerView,
    private val source: PlayBackSource
) : () -> Unit {
    override fun invoke() {
        val viewPager = fragment.feedViewPager
        // A null pager also skips playback.
        if (viewPager != null && position == viewPager.currentItem) {
            fragment.playVideo(view, source)
        }
    }
}
