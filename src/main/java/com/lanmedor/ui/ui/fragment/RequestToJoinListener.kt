/*
 * Applies the result of a join request. A "joined" status marks the current user as a member in
 * the loop model, refreshes the fragment and posts two EventBus events: one adds the user to the
 * people list and one carries the new membership. Any other status only sets joinRequested and
 * relabels the join button.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.eventbus.GroupMembershipChangeEvent
import com.lanmedor.core.data.model.MemberInfoModel
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.ui.data.eventbus.LoopPeopleUpdateEvent
import com.lanmedor.core.data.model.MembersModel
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class RequestToJoinListener(private val fragment: LoopDetailsFragment) : ResponseListener {
    override fun onSuccess(response: String) {
        val dataObj = JSONObject(response).getJSONObject("data")
        // A missing status becomes an empty string and so takes the else branch.
        val status = dataObj.optString("status", "")
        if (status == "joined") {
            // The same status and role strings go into both the model's memberInfo and the posted
            // member entry, which keeps the two in step.
            val memberStatus = "1"
            val memberRole = "2"
            val memberInfoModel = MemberInfoModel()
            memberInfoModel.status = memberStatus
            memberInfoModel.role = memberRole
            // This is read before the model changes below, so it holds the subscription state from
            // before this response.
            val isNewSubscriber = !fragment.isSubscriber
            fragment.loopModel?.memberInfo = memberInfoModel
            fragment.loopModel?.isSubscriber = true
            fragment.loopModel?.isPostAllowed = true
            fragment.loopModel?.isViewAllowed = true

            // A user with no community role becomes a member; any existing role is kept.
            if (fragment.loopModel?.community?.loggedInUserRole == CommunityMemberRole.NONE.value) {
                fragment.loopModel?.community?.loggedInUserRole = CommunityMemberRole.MEMBER.value
            }
            fragment.setLoopDetails()
            fragment.updateSubscribeButton(isNewSubscriber)

            val userJoinedEvent = LoopPeopleUpdateEvent()
            val arrayList = ArrayList<MembersModel>()
            // The current user's object gets the same status and role and is sent as the only
            // added member.
            val membersModel = Utility.getCurrentUserObject(fragment.loopActivity, "")
            membersModel.memberRole = memberRole
            membersModel.memberStatus = memberStatus
            arrayList.add(membersModel)
            userJoinedEvent.addedMemberList = arrayList
            EventBus.getDefault().post(userJoinedEvent)

            val justJoinedState = GroupMembershipChangeEvent()
            // A null loop model gives an empty chatId in the event.
            justJoinedState.chatId = fragment.loopModel?.chatId ?: ""
            justJoinedState.memberInfo = memberInfoModel
            EventBus.getDefault().post(justJoinedState)
        } else {
            fragment.joinRequested = true
            fragment.binding.loopBasicDetails.tvJoinAsCollaborator.text =
                LanguageManager.getStringFromKeyResourceId(fragment.resources, R.string.reqd_cta)
        }
    }

    override fun onFailure(error: String) {}
}
