/*
 * Sets playWhenReady on the player of the pager's current item when the countdown ends, falling
 * back to item 0 when there is no pager; with no player, nothing happens.
 */
package com.lanmedor.ui.ui.fragment

import android.os.CountDownTimer

/**
 * Delayed auto start of the feed video: when the delay ends, whatever item is current then starts
 * playing. The interval equals the delay, so only onFinish matters.
 */
class ResetCustomStartTimerTask(
    private val fragment: FeedLoopFragment,
    delayMillis: Long
) : CountDownTimer(delayMillis, delayMillis) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        fragment.getTextureVideoView(fragment.scrollView?.currentItem ?: 0)?.player?.playWhenReady = true
    }
}
