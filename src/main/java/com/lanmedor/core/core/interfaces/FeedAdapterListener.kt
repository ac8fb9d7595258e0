/*
 * Every call is one-way except getCurrentPosition, which returns a value, and shouldAutoSwipe.
 * shouldAutoSwipe gives its answer later through onReady rather than as a return value.
 * onMentionsClicked receives an untyped value, so the implementation has to check its type before
 * using it.
 */
package com.lanmedor.core.core.interfaces

import com.lanmedor.core.data.model.MessageModel

/**
 * Events from the feed video adapter to the screen that hosts it: playback, ads, link-outs and
 * mentions. Positions are adapter positions.
 */
interface FeedAdapterListener {
    /** The position of the item currently on screen. */
    fun getCurrentPosition(): Int
    fun onPlayPauseIH()
    fun onVideoCompleted()
    /** The video reached its loop limit and should stay paused. */
    fun shouldPauseVideo()
    /** The video reached its play count; the answer through [onReady] is true to reset the count, false to replay. */
    fun shouldAutoSwipe(onReady: (Boolean) -> Unit)
    fun onAdStarted(message: MessageModel?, position: Int)
    fun onAdCompleted(position: Int)
    fun onAdPaused(position: Int)
    fun onAdResumed(position: Int)
    fun onLinkOutClick(link: String, isExternal: Boolean)
    fun onMentionsClicked(value: Any?)
}
