/*
 * Hands each back press to AddModeratorsActivity.backManage and does not use the
 * OnBackPressedCallback argument.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class AddModeratorsBackPressCallback(private val activity: AddModeratorsActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.backManage()
    }
}
