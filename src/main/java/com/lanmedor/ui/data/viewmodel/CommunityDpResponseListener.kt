/*
 * Forwards the community dp or banner PATCH result to the caller's listener, passing both
 * callbacks through unchanged.
 */
package com.lanmedor.ui.data.viewmodel

import com.lanmedor.core.core.interfaces.ResponseListener

class CommunityDpResponseListener(private val listener: ResponseListener) : ResponseListener {
    override fun onSuccess(response: String) {
        listener.onSuccess(response)
    }

    override fun onFailure(error: String) {
        listener.onFailure(error)
    }
}
