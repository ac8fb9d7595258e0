/*
 * Back-press function object that ignores its callback argument and hands the press to
 * EditProfileImageActivity.backManage.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class EditProfileImageBackCallback(private val activity: EditProfileImageActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        EditProfileImageActivity.backManage(activity)
    }
}
