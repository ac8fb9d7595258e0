/*
 * Matches message models whose message id equals that of the update event given at construction,
 * comparing by equality, not reference identity.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.data.eventbus.MessageUpdateEvent
import com.lanmedor.core.data.model.MessageModel

internal class MessageIdMatchPredicate(private val event: MessageUpdateEvent) :
    (MessageModel) -> Boolean {
    override fun invoke(messageModel: MessageModel): Boolean =
        messageModel.messageId == event.messageId
}
