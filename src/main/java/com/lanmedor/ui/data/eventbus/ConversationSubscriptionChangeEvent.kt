/*
 * Event carrying a subscribed flag and the nullable chat id it applies to.
 */
package com.lanmedor.ui.data.eventbus

class ConversationSubscriptionChangeEvent {
    var isSubscribed = false
    var chatId: String? = null
}
