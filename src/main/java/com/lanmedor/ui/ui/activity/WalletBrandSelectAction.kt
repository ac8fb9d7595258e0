/*
 * Handles a tap on a wallet brand row by its position. It logs the selection, then opens
 * WalletCashAmountActivity with that brand as the "wallet" extra through the activity's result
 * launcher.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import com.lanmedor.core.R.anim
import com.lanmedor.core.common.Utility
import com.lanmedor.ui.data.model.WalletBrandModel
import java.io.Serializable

class WalletBrandSelectAction(private val activity: WalletCashWithdrawActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Skips rapid repeat taps and any brand whose walletId is "-1"; position must be a valid
        // index into activity.brands.
        if (!Utility.isMultipleTimeClicked() && activity.brands[position].walletId !="-1")
        {
            activity.sendBrandSelectLogs(activity.brands[position])
            val intent = Intent(activity, WalletCashAmountActivity::class.java).putExtra("wallet",
                activity.brands[position] as Serializable
            )
            activity.webResultLauncher?.launch(intent)
            activity.overridePendingTransition(anim.slide_in_up, anim.slide_out_up)
        }
    }
}
