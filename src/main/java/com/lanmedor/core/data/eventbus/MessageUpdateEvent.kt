/*
 * A deletion sets isDeleted with the ids and carries no model, while an addition carries
 * messageModel; every field is set after construction.
 */
package com.lanmedor.core.data.eventbus

import com.lanmedor.core.data.model.MessageModel

/** A post of a loop was added (with its model) or deleted. */
class MessageUpdateEvent {
    var chatId: String? = null
    var messageId: String? = null
    var messageModel: MessageModel? = null
    var isDeleted: Boolean = false
    /** The post was made by the signed-in user on this device. */
    var isSentByMySelf: Boolean = false
}
