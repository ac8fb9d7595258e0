/*
 * Starts playback in the given player view through the fragment, then reports the captured message
 * as changed. The two steps always run in that order.
 */
package com.lanmedor.ui.ui.fragment

import androidx.media3.ui.PlayerView
import com.lanmedor.core.data.model.MessageModel

class PlayVideoAction(private val fragment: FeedLoopFragment, private val view: PlayerView, private val message: MessageModel) : () -> Unit {

    override fun invoke() {
        fragment.playVideoFromOnCurrentItemChanged(view)
        fragment.handleMessageChanged(message)
    }
}
