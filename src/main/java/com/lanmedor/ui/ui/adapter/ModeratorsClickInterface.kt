/*
 * Callback pair: onMemberClicked receives a MembersModel, and onModeratorAdd takes no arguments.
 */
package com.lanmedor.ui.ui.adapter

import com.lanmedor.core.data.model.MembersModel

interface ModeratorsClickInterface {
    fun onMemberClicked(membersModel: MembersModel)
    fun onModeratorAdd()
}
