/*
 * Hands each back press to ChangeCoverImageActivity.backManage and does not use the
 * OnBackPressedCallback argument.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class ChangeCoverImageBackPressCallback(private val activity: ChangeCoverImageActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.backManage()
    }
}
