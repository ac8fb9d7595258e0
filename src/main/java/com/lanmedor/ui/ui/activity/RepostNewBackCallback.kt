/*
 * Back-press handler for the repost screen that forwards every press to the activity's backManage.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class RepostNewBackCallback(private val activity: RepostNewActivity) :
    (OnBackPressedCallback) -> Unit {

    override fun invoke(@Suppress("unused") callback: OnBackPressedCallback) {
        activity.backManage()
    }
}
