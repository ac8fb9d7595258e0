/*
 * Callback interface receiving the MembersModel of a clicked member.
 */
package com.lanmedor.ui.ui.adapter

import com.lanmedor.core.data.model.MembersModel

interface MemberClickListener {
    public fun onMemberClicked(model: MembersModel)
}
