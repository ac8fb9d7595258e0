/*
 * Forwards a back press to the WalletActivity's manageBack(), as an (OnBackPressedCallback) ->
 * Unit callback.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback

class WalletBackCallback(
    private val activity: WalletActivity
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.manageBack()
    }

}
