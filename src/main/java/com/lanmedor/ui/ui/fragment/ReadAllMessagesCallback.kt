/*
 * Refreshes the unwatched-posts text through the fragment once the mark-as-seen request succeeds,
 * and only while the fragment is added; a failure leaves the text unchanged.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.core.interfaces.ResponseListener

/**
 * After every message of the loop is marked as seen, the unwatched-posts text is refreshed.
 */
class ReadAllMessagesCallback(private val fragment: FeedLoopFragment) : ResponseListener {
    override fun onSuccess(response: String) {
        if (!fragment.isAdded) return
        fragment.updateUnwatchedPostsText()
    }

    override fun onFailure(error: String) {
        // no-op
    }
}
