/*
 * Handles a successful delete or leave call for a loop. When the socket is not connected, it
 * removes the loop's chatId from the local database and then moves the fragment on. The next
 * screen depends on the welcome-loop flag and on isLeave.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.ui.data.local.db.QueryDataHelper

import java.util.ArrayList

class DeleteOrLeaveListener(
    private val fragment: LoopDetailsFragment,
    private val isLeave: Boolean
) : ResponseListener {
    override fun onSuccess(response: String) {
        // All of the work, including navigation, runs only when the navigator reports a
        // disconnected socket. A null navigator makes this comparison false, so nothing runs.
        if (NavigatorRegistry.uiNavigator?.isSocketConnected() == false) {
            if (Utility.getDBHelper() != null) {
                val chatIds: ArrayList<String> = ArrayList()
                chatIds.add(fragment.chatId)
                (Utility.getDBHelper() as QueryDataHelper).deleteLoops(chatIds)
            }
            // The checks run in order: a non-leave on a welcome loop shows welcome-loop creation,
            // a leave goes to the leave handler, and anything else goes back.
            if (fragment.loopActivity?.welcomeLoop == true && !isLeave) fragment.showCreateWelcomeLoop()
            else if (isLeave) fragment.handleConversationLeave()
            else fragment.loopActivity?.manageBackPress()
        }
    }

    override fun onFailure(error: String) {}
}
