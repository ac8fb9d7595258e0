/*
 * Clears isReporting on both outcomes before the isAdded check, so the flag never stays set when
 * the answer arrives after detachment. While the fragment is added, success calls
 * showReportSuccessDialog and failure shows the error as a toast.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener

/**
 * Result of a post report from the feed: success shows the thank-you dialog, a failure shows the
 * server's message.
 */
class SendReportCallback(private val fragment: FeedLoopFragment) : ResponseListener {
    override fun onSuccess(response: String) {
        fragment.isReporting = false
        // No dialog once the fragment is detached.
        if (!fragment.isAdded) return
        fragment.showReportSuccessDialog()
    }

    override fun onFailure(error: String) {
        fragment.isReporting = false
        if (!fragment.isAdded) return
        Utility.showToast(fragment.requireActivity(), error)
    }
}
