package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

/**
 * Back press on the profile screen hands all handling to the activity's backManage.
 */
class ViewProfileBackPressCallback(private val activity: ViewProfileActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.backManage()
    }
}
