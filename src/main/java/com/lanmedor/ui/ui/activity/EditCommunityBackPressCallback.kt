/*
 * Routes system back presses for EditCommunityActivity to its manageBack, enabled from creation.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

internal class EditCommunityBackPressCallback(
    private val activity: EditCommunityActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.manageBack()
    }
}
