/*
 * After an image upload succeeds, copies the pending banner or display picture held by the
 * activity into the model and marks the community changed. The event's isBanner flag picks which
 * image. The progress dialog is dismissed on both outcomes.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.eventbus.CommunityDpUploadEvent
import com.lanmedor.core.data.remote.webservices.BaseAPIService

class DpUploadCompleteListener(private val event: CommunityDpUploadEvent, private val activity: EditCommunityActivity) : ResponseListener {
    override fun onSuccess(response: String?) {
        if (event.isBanner) {
            activity.communityModel?.banner = activity.bannerImageToSet
            activity.sendBannerAdded()
        } else {
            activity.communityModel?.dp = activity.imageToSet
        }
        activity.changed = true
        BaseAPIService.dismissProgressDialog()
    }

    override fun onFailure(error: String?) {
        BaseAPIService.dismissProgressDialog()
    }
}
