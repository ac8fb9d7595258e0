/*
 * Back-press function object that delegates every invocation to
 * VerifyEmailPhoneActivity.manageBackPress, passing nothing from the callback.
 */
package com.lanmedor.ui.ui.activity

class VerifyEmailPhoneBackPressCallback(private val activity: VerifyEmailPhoneActivity) : Function1<androidx.activity.OnBackPressedCallback, Unit> {
    override fun invoke(callback: androidx.activity.OnBackPressedCallback) {
        activity.manageBackPress()
    }
}
