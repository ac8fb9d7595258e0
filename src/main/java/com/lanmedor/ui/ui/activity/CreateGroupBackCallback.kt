/*
 * Back-press handler for the create group screen that forwards each press to the activity's
 * manageBack.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class CreateGroupBackCallback(private val activity: CreateGroupActivity) :
    (OnBackPressedCallback) -> Unit {

    override fun invoke(@Suppress("unused") callback: OnBackPressedCallback) {
        activity.manageBack()
    }
}
