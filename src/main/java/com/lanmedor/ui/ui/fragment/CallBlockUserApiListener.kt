/*
 * Handles the block-user request's result for a NewProfileFragment: on success it closes the
 * profile, passing false, and on failure it shows the error as a toast and logs it.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener

class CallBlockUserApiListener(var fragment: NewProfileFragment) : ResponseListener {
    override fun onSuccess(response: String) {
        fragment.closeProfileAfterBlock(false)
    }

    override fun onFailure(error: String) {
        Utility.showToast(fragment.context, error)
        Utility.showLog(" on failed : ", " block user api called : $error")
    }

}
