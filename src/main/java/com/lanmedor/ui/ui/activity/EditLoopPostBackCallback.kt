/*
 * Forwards a back press from the dispatcher to the edit-loop activity's backManage.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class EditLoopPostBackCallback(val activity: EditLoopPostActivity) : (OnBackPressedCallback) -> Unit
{
    override fun invoke(callback: OnBackPressedCallback) {
        activity.backManage()
    }
}
