/*
 * Handles the invite-metadata response. When "data" has "user_id", it stores the profile image and
 * avatar flag on the fragment and sets isInviteDialogShown. If the basic details have already
 * arrived (hasPendingNavigation), it shows the join dialog for a COMMUNITY_JOIN deep link when the
 * user has role NONE. Parse errors are printed, and failures are ignored.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.ui.core.enums.NotificationType
import org.json.JSONObject

internal class CommunityInviteMetaDataCallback (
    private val fragment: CommunityDetailsFragment
) : ResponseListener {

    override fun onSuccess(response1: String) {
        try {
            val data = JSONObject(response1).getJSONObject("data")
            if (data.has("user_id")) {
                fragment.userProfileImage = data.optString("profile_image", "")
                fragment.userIsAvatar = data.optBoolean("is_avatar", false)
                fragment.isInviteDialogShown = true
                // If the basic details are not loaded yet, CommunityBasicDetailsCallback shows the
                // dialog later by reading isInviteDialogShown.
                if (fragment.hasPendingNavigation
                    && fragment.communityDetailsActivity != null
                    && fragment.communityDetailsActivity?.isFromDeepLink == true) {
                    if (fragment.communityDetailsActivity?.deepLinkType == NotificationType.COMMUNITY_JOIN.value
                        && fragment.communityModel?.loggedInUserRole == CommunityMemberRole.NONE.value) {
                        fragment.showJoinDialog()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(error: String) {
        // no-op
    }
}
