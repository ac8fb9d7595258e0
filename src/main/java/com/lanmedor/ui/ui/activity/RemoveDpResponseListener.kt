/*
 * Once the display picture is removed, shows an initials avatar built from the community's name
 * and colors, clears the model's dp and flags the change. The progress dialog closes on either
 * outcome.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.remote.webservices.BaseAPIService

class RemoveDpResponseListener(private val activity: EditCommunityActivity) : ResponseListener {

    override fun onSuccess(response: String?) {
        BaseAPIService.dismissProgressDialog()
        activity.binding.llDp.setDpWithInitials(activity, activity.communityModel?.name, activity.communityModel?.colorCode, activity.communityModel?.textColorCode)
        activity.communityModel?.dp = ""
        activity.changed = true
    }

    override fun onFailure(error: String?) {
        BaseAPIService.dismissProgressDialog()
    }
}
