/*
 * Receives a loop unsubscribe result: it always clears subscribing, and on success it marks the
 * fragment and loopModel as not subscribed and refreshes the button.
 */
package com.lanmedor.ui.ui.fragment

internal class LoopUnsubscribeCallback(
    private val fragment: LoopDetailsFragment
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            fragment.subscribing = false
            fragment.isSubscriber = false
            fragment.loopModel?.setSubscriber(false)
            fragment.updateSubscribeButton(false)
        } else {
            fragment.subscribing = false
        }
    }
}
