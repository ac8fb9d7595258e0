/*
 * Receives a loop subscribe result: it always clears subscribing, and on success it marks the
 * fragment and loopModel as subscribed and refreshes the button.
 */
package com.lanmedor.ui.ui.fragment

internal class LoopSubscribeCallback(
    private val fragment: LoopDetailsFragment
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            fragment.subscribing = false
            fragment.isSubscriber = true
            fragment.loopModel?.setSubscriber(true)
            fragment.updateSubscribeButton(true)
        } else {
            fragment.subscribing = false
        }
    }
}
