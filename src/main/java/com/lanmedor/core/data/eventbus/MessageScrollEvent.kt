/*
 * Both ids start null; the sender sets them after construction.
 */
package com.lanmedor.core.data.eventbus

/** Asks the feed of a loop to scroll to one of its posts. */
class MessageScrollEvent {
    var chatId: String? = null
    var messageId: String? = null
}
