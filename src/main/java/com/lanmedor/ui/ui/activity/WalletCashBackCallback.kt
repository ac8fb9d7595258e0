/*
 * Forwards a back press from the dispatcher to the wallet web activity's backManage.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class WalletCashBackCallback(private val activity: WalletCashWebActivity) : (OnBackPressedCallback) -> Unit
{
    override fun invoke(callback: OnBackPressedCallback) {
        activity.backManage()
    }
}
