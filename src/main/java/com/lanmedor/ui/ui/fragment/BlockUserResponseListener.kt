/*
 * Handles the result of a block-user request for a BrandProfileFragment. Success closes the
 * profile through closeProfileAfterBlock(false), and failure shows the error as a toast and logs
 * it.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener

internal class BlockUserResponseListener(private val fragment: BrandProfileFragment) : ResponseListener {
    override fun onSuccess(response: String) {
        fragment.closeProfileAfterBlock(false)
    }

    override fun onFailure(error: String) {
        Utility.showToast(
            fragment.activity, error
        )
        Utility.showLog(" on failed : ", " block user api called : $error")
    }
}
