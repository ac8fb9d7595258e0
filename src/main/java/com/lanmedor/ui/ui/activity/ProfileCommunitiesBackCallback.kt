/*
 * Back-press handler for the profile communities screen, forwarding each press to the activity's
 * manageBack.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class ProfileCommunitiesBackCallback(private val activity: ProfileCommunitiesActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.manageBack()
    }
}
