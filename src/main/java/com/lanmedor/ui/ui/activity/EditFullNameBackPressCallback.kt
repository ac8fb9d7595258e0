/*
 * Forwards each back-press callback invocation to the edit-name activity's backManage method.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class EditFullNameBackPressCallback(private val activity: EditFullNameActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.backManage()
    }
}
