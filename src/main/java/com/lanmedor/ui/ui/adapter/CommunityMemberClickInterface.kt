/*
 * Callbacks for a tapped community member, given its model, or for inviting.
 */
package com.lanmedor.ui.ui.adapter

import com.lanmedor.core.data.model.MembersModel

public interface CommunityMemberClickInterface {
    fun onMemberClicked(membersModel: MembersModel)
    fun onInviteClicked()
}
