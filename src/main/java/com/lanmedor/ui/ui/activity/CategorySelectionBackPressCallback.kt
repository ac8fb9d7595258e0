/*
 * A back press does nothing unless the activity's isFromSettings flag is true, in which case it
 * calls backManage.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class CategorySelectionBackPressCallback(private val activity: CategorySelectionActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        if (activity.isFromSettings) {
            activity.backManage()
        }
    }
}
