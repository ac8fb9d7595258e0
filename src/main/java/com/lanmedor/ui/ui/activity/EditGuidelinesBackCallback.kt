/*
 * Forwards a back press to the EditGuidelinesActivity's backManage(), as an
 * (OnBackPressedCallback) -> Unit callback.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class EditGuidelinesBackCallback(
    private val activity: EditGuidelinesActivity
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.backManage()
    }
}
