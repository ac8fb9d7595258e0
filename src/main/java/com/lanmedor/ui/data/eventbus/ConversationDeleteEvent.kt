/*
 * Event with a chat id and an isConvLeave flag defaulting to false.
 */
package com.lanmedor.ui.data.eventbus

class ConversationDeleteEvent {
    var chatId: String = ""
    var isConvLeave = false
}
