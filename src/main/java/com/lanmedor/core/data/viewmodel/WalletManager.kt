/*
 * Keeps the last wallet totals in process-wide fields that both calls overwrite on success. Events
 * carry no model, only the formatted balance, so subscribers read walletModel. Failures and
 * unparsable answers are only logged and leave the old values in place.
 */
package com.lanmedor.core.data.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.WalletEventType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.eventbus.WalletBalanceEvent
import com.lanmedor.core.data.eventbus.WalletPointsEvent
import com.lanmedor.core.data.model.WalletModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The signed-in user's wallet: the totals from the last balance call, kept for every screen that
 * shows them. A new balance is announced with [WalletBalanceEvent]; points earned by an action
 * with [WalletPointsEvent].
 */
object WalletManager {
    /** The last totals the server sent; null until a balance call has answered. */
    @get:JvmName("walletModelValue")
    var walletModel: WalletModel? = null

    /** True once the server has answered with a wallet for the signed-in user. */
    @get:JvmName("isWalletEnabledValue")
    var isWalletEnabled = false

    /** True while the signed-in profile is a brand's, which has no wallet of its own. */
    var isBrandProfile = false

    /**
     * Java calls these functions, since the property getters are renamed walletModelValue and
     * isWalletEnabledValue to avoid a clash.
     */
    @JvmStatic
    fun getWalletModel(): WalletModel? = walletModel

    @JvmStatic
    fun isWalletEnabled(): Boolean = isWalletEnabled

    /** Fetches the wallet totals, keeps them and posts a [WalletBalanceEvent]. */
    @JvmStatic
    fun callAPIToGetWalletBalance(context: Context?) {
        BaseAPIService(context, "wallets/balance", true, null, object : ResponseListener {
            override fun onSuccess(response: String) {
                try {
                    // getJSONObject throws when data is missing, which skips the update and the
                    // event and leaves the old totals.
                    val data = JSONObject(response).getJSONObject("data")
                    walletModel = Gson().fromJson(data.toString(), WalletModel::class.java)
                    // Set only after parsing succeeds; nothing here sets it back to false.
                    isWalletEnabled = true
                    EventBus.getDefault().post(WalletBalanceEvent())
                } catch (e: Exception) {
                    Utility.showLogException(e)
                }
            }

            override fun onFailure(error: String) {
                // Only logged, so callers never learn of a failed fetch.
                Utility.printResponseLog(error)
            }
        }, "GO_GET_DATA", false)
    }

    /**
     * Reports an action that earns points (e.g. a repost of [contentId]); the server answers with
     * the new totals, which are kept and posted as a [WalletPointsEvent] with the formatted balance.
     */
    @JvmStatic
    fun callAPIForWalletEvent(context: Context?, contentId: String?, eventType: WalletEventType) {
        // event_type is the enum constant's name. A null contentId removes content_id from the
        // body instead of sending null.
        val body = JSONObject().put("content_id", contentId).put("event_type", eventType.name)
        BaseAPIService(context, "wallets/event", body.toString(), true, object : ResponseListener {
            override fun onSuccess(response: String) {
                try {
                    val data = JSONObject(response).getJSONObject("data")
                    val model = Gson().fromJson(data.toString(), WalletModel::class.java)
                    // Unlike the balance call, this doesn't set isWalletEnabled.
                    walletModel = model
                    EventBus.getDefault().post(WalletPointsEvent().apply {
                        // Only the balance goes into the event, already formatted; other totals
                        // are read from walletModel.
                        currentBalance = Utility.formatBalance(model.currentBalance)
                    })
                } catch (e: Exception) {
                    Utility.showLogException(e)
                }
            }

            override fun onFailure(error: String) {
                Utility.printResponseLog(error)
            }
        }, "GO_POST", false)
    }
}
