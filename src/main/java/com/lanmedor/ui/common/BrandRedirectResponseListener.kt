/*
 * Turns a brand lookup response into navigation to that brand's profile screen. onSuccess parses
 * the JSON, reads data.brand into a BrandModel with Gson and lets BrandListManager clear its list
 * if that brand is not in it. It then starts ViewProfileActivity with the brand, the constructor's
 * userId and the deep-link flags. When data has no brand key, nothing is launched and the activity
 * is not finished. Parse errors and onFailure finish the activity only when
 * NavigatorRegistry.appNavigator is null.
 */
package com.lanmedor.ui.common

import android.app.Activity
import android.content.Intent

import com.lanmedor.core.R
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.viewmodel.BrandListManager
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.ui.ui.activity.DeepLinkActivity
import com.lanmedor.ui.ui.activity.ViewProfileActivity
import com.google.gson.Gson

import org.json.JSONObject

class BrandRedirectResponseListener(private val activity: Activity, private val userId: String) : ResponseListener {
    override fun onSuccess(response: String) {
        try {
            val responseObj = JSONObject(response)
            val dataObject = responseObj.getJSONObject("data")
            if (dataObject.has("brand")) {
                val gson = Gson()
                val brandObject = dataObject.getJSONObject("brand")
                val brandModel = gson.fromJson(brandObject.toString(), BrandModel::class.java)
                if (BrandListManager.getInstance() != null) {
                    BrandListManager.getInstance()?.clearBrandListIfNewBrandNotFound(brandModel.brandId)
                }
                val intent = Intent(activity, ViewProfileActivity::class.java)
                intent.putExtra("userId", userId)
                intent.putExtra("isBrand", true)
                intent.putExtra("brand", brandModel)
                intent.putExtra("isFromDeepLink", true)
                intent.putExtra("shouldShowCreateCommunityPrompt", true)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
                // After the launch, the host is finished if no app navigator is registered or if
                // it is a DeepLinkActivity, which removes it from the back stack under the profile
                // screen.
                if (NavigatorRegistry.appNavigator == null || activity is DeepLinkActivity) {
                    activity.finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (NavigatorRegistry.appNavigator == null) {
                activity.finish()
            }
        }
    }

    override fun onFailure(error: String) {
        if (NavigatorRegistry.appNavigator == null) {
            activity.finish()
        }
    }
}
