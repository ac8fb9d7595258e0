/*
 * Matches the member whose userId equals the memberRemovedId carried by the captured
 * ModActionEvent.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.ui.data.eventbus.ModActionEvent

class MemberRemovalPredicate(private val event: ModActionEvent) : (MembersModel) -> Boolean {

    override fun invoke(member: MembersModel): Boolean {
        return member.userId == event.memberRemovedId
    }
}
