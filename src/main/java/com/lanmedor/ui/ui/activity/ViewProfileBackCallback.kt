/*
 * Forwards each back-press callback invocation to the profile activity's backManage method.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class ViewProfileBackCallback(private val activity: ViewProfileActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.backManage()
    }
}
