/*
 * Handles the reply to the coupon-redeem request started by WalletRewardsRedeemActivity. When the
 * response's data object holds a non-empty redeem_link, the activity loads that link in its web
 * view and the wallet balance is requested again. A missing or empty link, an unparsable reply or
 * a failed request all close the activity through backManage.
 */
package com.lanmedor.ui.ui.activity

import android.text.TextUtils
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.viewmodel.WalletManager
import org.json.JSONObject

class RedeemPointsResponseListener(private val activity: WalletRewardsRedeemActivity) : ResponseListener {
    override fun onSuccess(response: String) {
        try {
            val jsonObject = JSONObject(response)
            // getJSONObject throws when data is absent or is not an object, which lands in the
            // catch below and closes the screen.
            val dataObj = jsonObject.getJSONObject("data")
            if(dataObj.has("redeem_link")) {
                val redeemLink = dataObj.optString("redeem_link", "")
                if(!TextUtils.isEmpty(redeemLink)) {
                    activity.showWebView(redeemLink)
                    WalletManager.callAPIToGetWalletBalance(activity)
                }
                else {
                    activity.backManage()
                }
            }
            else {
                activity.backManage()
            }
        } catch (e: java.lang.Exception) {
            activity.backManage()
            e.printStackTrace()
        }
    }

    override fun onFailure(error: String) {
        activity.backManage()
    }
}
