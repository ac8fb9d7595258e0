/*
 * Function object for a back-press handler; ignores the callback and delegates to
 * EditProfileActivity.backManage.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class EditProfileBackCallback(private val activity: EditProfileActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        EditProfileActivity.backManage(activity)
    }
}
