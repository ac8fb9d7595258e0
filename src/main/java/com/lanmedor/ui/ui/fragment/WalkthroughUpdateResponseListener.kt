package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.core.interfaces.ResponseListener

/**
 * Caller needs no follow-up either way, so both callbacks are deliberately empty.
 */
internal class WalkthroughUpdateResponseListener : ResponseListener {
    override fun onSuccess(response: String?) {
        // Nothing to process on a successful walkthrough update response
    }

    override fun onFailure(error: String?) {
        // Nothing to process on a failed walkthrough update response
    }
}
