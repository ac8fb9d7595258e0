/*
 * After the edit call succeeds, copies the fragment's edited name, description and action list
 * into its loop model. Exceptions are only logged, and failures are ignored.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener

class EditGroupDetailsListener(private val fragment: LoopDetailsFragment) : ResponseListener {
    override fun onSuccess(response: String) {
        try {
            // Each safe call skips its assignment when loopModel or group is null.
            fragment.loopModel?.group?.name = fragment.editedName
            fragment.loopModel?.group?.description = fragment.editedDescription
            fragment.loopModel?.actionList = fragment.actionList
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    override fun onFailure(error: String) {}
}
