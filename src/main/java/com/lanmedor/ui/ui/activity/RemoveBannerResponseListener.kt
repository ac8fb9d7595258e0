/*
 * When banner removal succeeds, clears the model's banner before refreshing the banner view, so
 * updateBannerUi sees it removed. It then marks the community changed and logs the removal.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.remote.webservices.BaseAPIService

class RemoveBannerResponseListener(private val activity: EditCommunityActivity) : ResponseListener {
    override fun onSuccess(response: String?) {
        BaseAPIService.dismissProgressDialog()
        activity.communityModel?.banner = ""
        activity.updateBannerUi()
        activity.changed = true
        activity.sendRemoveBannerLogs()
    }

    override fun onFailure(error: String?) {
        BaseAPIService.dismissProgressDialog()
    }
}
