/*
 * Callback interface receiving the MembersModel of a selected member.
 */
package com.lanmedor.ui.ui.adapter

import com.lanmedor.core.data.model.MembersModel

interface MemberSelectInterface {
    public fun onMemberSelect(member: MembersModel)
}
