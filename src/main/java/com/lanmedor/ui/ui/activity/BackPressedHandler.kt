/*
 * Back-press handler that ignores its callback argument and calls the redeem activity's
 * backManage.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

internal class BackPressedHandler(private val activity: WalletRewardsRedeemActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(it: OnBackPressedCallback) {
        activity.backManage()
    }
}
