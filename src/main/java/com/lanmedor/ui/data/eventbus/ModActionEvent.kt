/*
 * Event with lists of added moderators and members, ids of removed ones that stay empty when
 * unset, and an optional approved request.
 */
package com.lanmedor.ui.data.eventbus

import com.lanmedor.core.data.model.MembersModel
import java.util.ArrayList

class ModActionEvent {
    var moderatorsAdded: ArrayList<MembersModel> = ArrayList()
    var membersAdded: ArrayList<MembersModel>  = ArrayList()
    var moderatorRemovedId: String = ""
    var memberRemovedId: String = ""
    var memberRequestApproved : MembersModel? = null
}
