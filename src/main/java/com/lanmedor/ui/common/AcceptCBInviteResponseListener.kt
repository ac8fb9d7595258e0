/*
 * Handles the server's reply to accepting a CB invite, opening the invited brand's profile screen
 * whether the call succeeds or fails. On success it first lets BrandListManager clear its brand
 * list if this brand is not in it. It then starts ViewProfileActivity with the brand, a
 * create-community prompt flag and a slide-up transition, and logs a "CB Invite Accept" event with
 * the brand and invitation ids. On failure it opens the same screen without the prompt flag and
 * logs nothing. A DeepLinkActivity host is finished in both paths: after the launch on success,
 * and before it on failure.
 */
package com.lanmedor.ui.common

import android.app.Activity
import android.content.Intent

import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.viewmodel.BrandListManager
import com.lanmedor.ui.ui.activity.DeepLinkActivity
import com.lanmedor.ui.ui.activity.ViewProfileActivity

import java.util.HashMap

class AcceptCBInviteResponseListener(private val brandModel: BrandModel?, private val activity: Activity, private val invitationId: String) : ResponseListener {
    override fun onSuccess(response: String) {
        // getInstance is checked first, so the clear is skipped when no manager exists; both
        // callbacks require brandModel to be non-null.
        if (BrandListManager.getInstance() != null) {
            BrandListManager.getInstance()!!.clearBrandListIfNewBrandNotFound(brandModel!!.brandId)
        }
        val intent = Intent(activity, ViewProfileActivity::class.java)
        intent.putExtra("userId", brandModel!!.brandSystemUserId)
        intent.putExtra("isFromDeepLink", true)
        intent.putExtra("isBrand", true)
        intent.putExtra("brand", brandModel)
        intent.putExtra("shouldShowCreateCommunityPrompt", true)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        var map = HashMap<String, String>()
        map["event_record_screen"] = "feed"
        map["event_target_screen"] = "profile"
        map["brand_id"] = brandModel.brandId.toString()
        map["invitation_id"] = invitationId
        GenuInApplication.getInstance()?.sendEventLogs(activity, "CB Invite Accept", map)
        if (activity is DeepLinkActivity) {
            activity.finish()
        }
    }

    override fun onFailure(error: String) {
        if (activity is DeepLinkActivity) {
            activity.finish()
        }
        val intent = Intent(activity, ViewProfileActivity::class.java)
        intent.putExtra("userId", brandModel!!.brandSystemUserId)
        intent.putExtra("isFromDeepLink", true)
        intent.putExtra("isBrand", true)
        intent.putExtra("brand", brandModel)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }
}
