/*
 * One mutable type covers three reports. Check isFailure and isSubscribeAnimComplete before
 * reading isSubscribe, which defaults to false.
 */
package com.lanmedor.core.data.eventbus

/**
 * The signed-in user subscribed to or unsubscribed from a loop, or the request failed; the
 * subscribe animation reports its end with isSubscribeAnimComplete.
 */
class GroupSubscriptionEvent {
    var chatId: String? = null
    var isSubscribe: Boolean = false
    var isFailure: Boolean = false
    var isSubscribeAnimComplete: Boolean = false
}
