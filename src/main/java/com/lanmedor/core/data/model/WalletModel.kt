/*
 * Gson fills the four totals from JSON numbers as Doubles; a key the answer lacks leaves that
 * total at 0.0, which reads the same as a real zero balance.
 */
package com.lanmedor.core.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The signed-in user's wallet totals. */
class WalletModel : Serializable {
    @SerializedName("current_balance")
    @Expose
    var currentBalance: Double = 0.0

    @SerializedName("rewards_credits")
    @Expose
    var rewardsCredits: Double = 0.0

    @SerializedName("cash_earnings")
    @Expose
    var cashEarnings: Double = 0.0

    @SerializedName("lifetime_earnings")
    @Expose
    var lifetimeEarnings: Double = 0.0
}
