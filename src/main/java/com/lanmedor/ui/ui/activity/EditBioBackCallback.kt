/*
 * Back-press handler that ignores its OnBackPressedCallback argument and forwards every press to
 * the activity's backManage.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class EditBioBackCallback(
    private val activity: EditBioActivity
) : (OnBackPressedCallback) -> Unit {

    override fun invoke(onBackPressedCallback: OnBackPressedCallback) {
        activity.backManage()
    }
}
