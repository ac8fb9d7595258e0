/*
 * Callbacks a loop posts list sends its host: peek and pop, video pinning, scheduling, post edits,
 * video taps, welcome loop deletion, refresh requests.
 */
package com.lanmedor.ui.ui.adapter

import com.lanmedor.core.data.model.MessageModel

interface LoopPostsInterface {
    fun onPop()
    fun onPeek()
    fun onVideoPin(isPin: Boolean, message: MessageModel)
    fun onScheduleClicked()
    fun onEditPostClicked(messageModel: MessageModel)
    fun onLoopVideoClicked(messageModel: MessageModel)
    fun onLocalWelcomeLoopDeleted()
    fun shouldNotifyDatasetChange()
}
