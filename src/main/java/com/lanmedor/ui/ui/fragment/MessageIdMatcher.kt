/*
 * Returns true for a message whose messageId equals the captured id, so it can serve as a message
 * predicate.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.data.model.MessageModel

class MessageIdMatcher(private val messageId: String) : (MessageModel) -> Boolean {

    override fun invoke(messageModel: MessageModel): Boolean {
        return messageModel.messageId == messageId
    }
}
