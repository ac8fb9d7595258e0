/*
 * On a back press, it shows the discard-changes dialog while the activity reports unsaved changes;
 * otherwise it hands the press to backManage.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class MultipleLinkOutsBackPressCallback(private val activity: MultipleLinkOutsActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        if (activity.hasUnsavedChanges)
            activity.showDiscardChangesDialog()
        else
            activity.backManage()
    }
}
