/*
 * Forwards a back press to the WalletCashAmountActivity's closeWithCancel(), as an
 * (OnBackPressedCallback) -> Unit callback.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class WalletCashAmountBackCallback(
    private val activity: WalletCashAmountActivity
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.closeWithCancel()
    }
}
