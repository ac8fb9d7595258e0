/*
 * Back-press handler for the contacts sync screen that passes every press straight to the
 * activity's backManage.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class ContactsSyncBackCallback(private val activity: ContactsSyncActivity) :
    (OnBackPressedCallback) -> Unit {

    override fun invoke(@Suppress("unused") callback: OnBackPressedCallback) {
        activity.backManage()
    }
}
