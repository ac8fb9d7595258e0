package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.core.interfaces.ResponseListener

/**
 * Response listener whose success and failure callbacks both discard their input.
 */
class CallForEditGroupDetailsListener: ResponseListener {

    override fun onSuccess(response: String) {
        // nothing to do with the response
    }

    override fun onFailure(error: String) {
        // failures are ignored
    }
}
