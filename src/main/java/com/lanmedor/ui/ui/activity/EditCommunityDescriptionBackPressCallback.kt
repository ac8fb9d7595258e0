/*
 * Routes back presses for EditCommunityDescriptionActivity to its manageBackPress; the callback is
 * enabled from the start.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

private class EditCommunityDescriptionBackPressCallback(
    private val activity: EditCommunityDescriptionActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.manageBackPress()
    }
}
