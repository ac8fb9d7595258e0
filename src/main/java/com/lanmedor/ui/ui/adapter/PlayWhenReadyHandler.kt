/*
 * When told the player is ready, resets the message's videoPlayCount to 0; otherwise asks the
 * holder's player, if there is one, to play when ready.
 */
package com.lanmedor.ui.ui.adapter

import com.lanmedor.core.data.model.MessageModel

class PlayWhenReadyHandler(private val model: MessageModel, private val holder: FeedLoopAdapter.ViewLoopHolder) : (Boolean) -> Unit {
    override fun invoke(isReady: Boolean) {
        if (isReady) {
            model.videoPlayCount = 0
        } else {
            holder.player?.setPlayWhenReady(true)
        }
    }
}
