/*
 * Hands each back press to AddViaPhoneNumberActivity.backManage and does not use the
 * OnBackPressedCallback argument.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class AddViaPhoneNumberBackPressCallback(private val activity: AddViaPhoneNumberActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.backManage()
    }
}
