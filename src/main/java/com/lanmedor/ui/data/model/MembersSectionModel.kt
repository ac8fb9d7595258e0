/*
 * Holds a titled list of members; the list starts empty, not null.
 */
package com.lanmedor.ui.data.model

import com.lanmedor.core.data.model.MembersModel

class MembersSectionModel {
    var sectionTitle:String? = null
    var memberList:ArrayList<MembersModel> = ArrayList()
}
