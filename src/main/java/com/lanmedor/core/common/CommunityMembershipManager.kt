package com.lanmedor.core.common

import android.app.Activity
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.eventbus.CommunityJoinUnJoinEvent
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.lanmedor.GenuInApplication
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Joins and leaves communities for the signed-in user. The result is posted as a
 * CommunityJoinUnJoinEvent, from which every list showing the community updates its role chip.
 */
object CommunityMembershipManager {

    /**
     * POST "community/join" {community_id}. A private community answers with a join request
     * (data.is_request). With [openWelcomeLoop], a completed join opens the community's welcome loop.
     */
    fun joinCommunity(
        activity: Activity, communityModel: CommunityModel, source: String,
        identityModel: EPIdentityModel?, openWelcomeLoop: Boolean
    ) {
        val communityId = communityModel.communityId ?: return
        val body = JSONObject().put("community_id", communityId)
        BaseAPIService(activity, "community/join", body.toString(), true, object : ResponseListener {
            override fun onSuccess(response: String) {
                val isRequest = JSONObject(response).optJSONObject("data")?.optBoolean("is_request", false) ?: false
                EventBus.getDefault().post(CommunityJoinUnJoinEvent(communityId, true, isRequest, false))
                logEvent(activity, if (isRequest) "Community Join Requested" else "Community Joined", communityId, source, identityModel)
                val welcomeLoopId = communityModel.welcomeLoopId
                if (openWelcomeLoop && !isRequest && !welcomeLoopId.isNullOrEmpty()) {
                    goToWelcomeLoop(activity, welcomeLoopId, true)
                }
            }

            override fun onFailure(error: String) {
                Utility.showToast(activity, messageOf(error))
            }
        }, "POST", false)
    }

    /**
     * DELETE Constants.LEAVE_COMMUNITY with community_id and the user's own id. With [showMessage]
     * the server's message is shown once the user has left.
     */
    fun leaveCommunity(
        activity: Activity, communityModel: CommunityModel, source: String, identityModel: EPIdentityModel?,
        showProgress: Boolean = false, showMessage: Boolean = false
    ) {
        val communityId = communityModel.communityId ?: return
        val params = HashMap<String, String>()
        params["community_id"] = communityId
        params["leaving_user_id"] = SharedPrefUtils.getStringPreference(activity, "genu_user") ?: ""
        BaseAPIService(activity, Constants.LEAVE_COMMUNITY, true, params, object : ResponseListener {
            override fun onSuccess(response: String) {
                EventBus.getDefault().post(CommunityJoinUnJoinEvent(communityId, false, false, false))
                logEvent(activity, "Community Left", communityId, source, identityModel)
                if (showMessage) Utility.showToast(activity, messageOf(response))
            }

            override fun onFailure(error: String) {
                Utility.showToast(activity, messageOf(error))
            }
        }, "DELETE_WITH_QUERY", showProgress)
    }

    /** Opens the community's welcome loop full screen, with a close button when [shouldShowClose]. */
    fun goToWelcomeLoop(activity: Activity, welcomeLoopId: String, shouldShowClose: Boolean) {
        NavigatorRegistry.uiNavigator?.openFeedLoopActivityForWelcomeLoop(
            activity, welcomeLoopId, shouldShowClose, false, (activity as? AppCompatEmbedActivity)?.getEPIdentityModel()
        )
    }

    private fun messageOf(answer: String?): String =
        try { JSONObject(answer ?: "").optString("message", "") } catch (e: Exception) { "" }

    private fun logEvent(activity: Activity, name: String, communityId: String, source: String, identityModel: EPIdentityModel?) {
        val properties = HashMap<String, Any?>()
        identityModel?.addGenericParamsForEvent(properties)
        properties["community_id"] = communityId
        properties["event_record_screen"] = source
        GenuInApplication.getInstance()?.sendEventLogs(activity, name, properties)
    }
}
