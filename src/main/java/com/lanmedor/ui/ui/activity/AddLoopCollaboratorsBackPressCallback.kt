/*
 * Hands each back press to AddLoopCollaboratorsActivity.backManage and does not use the
 * OnBackPressedCallback it receives.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class AddLoopCollaboratorsBackPressCallback(private val activity: AddLoopCollaboratorsActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.backManage()
    }
}
