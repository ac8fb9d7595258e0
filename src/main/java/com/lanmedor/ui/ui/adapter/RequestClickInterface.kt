/*
 * Callbacks for tapping a member and for approving or rejecting one, each given a MembersModel.
 */
package com.lanmedor.ui.ui.adapter

import com.lanmedor.core.data.model.MembersModel

interface RequestClickInterface {
    fun onMemberClicked(model: MembersModel)
    fun onApprove(model: MembersModel)
    fun onReject(model: MembersModel)
}
