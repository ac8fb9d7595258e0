/*
 * Back-press function object that ignores its callback and calls manageBack on the held
 * WalletInfoActivity.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class WalletInfoBackCallback(private val activity: WalletInfoActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.manageBack()
    }
}
