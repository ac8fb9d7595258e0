/*
 * Back-press handler for the notification screen; every press is delegated to the activity's
 * markAllReadAndFinish.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class NotificationBackCallback(private val activity: NotificationActivity) :
    (OnBackPressedCallback) -> Unit {

    override fun invoke(@Suppress("unused") callback: OnBackPressedCallback) {
        activity.markAllReadAndFinish()
    }
}
