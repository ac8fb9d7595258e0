/*
 * Hands each back press to CommunitiesByCategoryActivity.backManage and does not use the
 * OnBackPressedCallback argument.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class CommunitiesByCategoryBackPressCallback(private val activity: CommunitiesByCategoryActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.backManage()
    }
}
