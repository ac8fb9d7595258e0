/*
 * Event with four lists of added or removed members and subscribers, and each list starts empty,
 * never null.
 */
package com.lanmedor.ui.data.eventbus

import com.lanmedor.core.data.model.MembersModel
import java.util.ArrayList

class LoopPeopleUpdateEvent {
    var addedMemberList: ArrayList<MembersModel> = ArrayList()
    var removedMemberList: ArrayList<MembersModel> = ArrayList()
    var addedSubscriberList: ArrayList<MembersModel> = ArrayList()
    var removedSubscriberList: ArrayList<MembersModel> = ArrayList()
}
