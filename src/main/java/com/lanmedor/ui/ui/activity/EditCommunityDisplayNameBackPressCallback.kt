/*
 * Routes back presses for EditCommunityDisplayNameActivity to its manageBackPress; the callback is
 * enabled from the start.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

private class EditCommunityDisplayNameBackPressCallback(
    private val activity: EditCommunityDisplayNameActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.manageBackPress()
    }
}
