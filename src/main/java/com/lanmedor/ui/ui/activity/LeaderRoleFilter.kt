/*
 * Matches members whose memberRole string equals the LEADER role's value after conversion to a
 * string.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.data.model.MembersModel

internal object LeaderRoleFilter : (MembersModel) -> Boolean {
    override fun invoke(model: MembersModel): Boolean =
        model.memberRole == CommunityMemberRole.LEADER.value.toString()
}
