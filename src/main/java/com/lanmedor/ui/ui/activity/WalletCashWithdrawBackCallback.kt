/*
 * Forwards a back press on the withdraw screen to the activity's manageBack.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class WalletCashWithdrawBackCallback(private val activity: WalletCashWithdrawActivity): (OnBackPressedCallback) -> Unit {
    override fun invoke(onBackPressedCallback: OnBackPressedCallback) {
        activity.manageBack()
    }
}
