/*
 * Sets loopsModel.isSubscriber back to false when the subscribe request fails. Success changes
 * nothing, and a failure with no loopsModel is ignored.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.core.interfaces.ResponseListener

/**
 * The feed marks the loop subscribed before sending the request; a failed request takes the mark
 * back so the user can try again.
 */
class SubscribeRtCallback(private val fragment: FeedLoopFragment) : ResponseListener {
    override fun onSuccess(response: String) {
        // no-op: the model was already marked subscribed.
    }

    override fun onFailure(error: String) {
        fragment.loopsModel?.isSubscriber = false
    }
}
