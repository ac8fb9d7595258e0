/*
 * Handles back presses on the community details screen, marking the shown community for suggestion
 * in one case before delegating to the activity.
 */
package com.lanmedor.ui.ui.activity

import androidx.activity.OnBackPressedCallback
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.ui.core.enums.NotificationType

class CommunityDetailsBackCallback(private val activity: CommunityDetailsActivity) :
    (OnBackPressedCallback) -> Unit {

    override fun invoke(@Suppress("unused") callback: OnBackPressedCallback) {
        // That case needs a loaded community, arrival through a join-type deep link, and no member
        // role; the null check here is what the !! below relies on.
        if (activity.communityDetailsFragment.communityModel != null && activity.isFromDeepLink && activity.deepLinkType == NotificationType.COMMUNITY_JOIN.value && activity.communityDetailsFragment.role == CommunityMemberRole.NONE.value) {
            activity.shouldSuggestInvitedCommunity = true
            activity.invitedCommunity = activity.communityDetailsFragment.communityModel!!
        }
        activity.backManage()
    }
}
