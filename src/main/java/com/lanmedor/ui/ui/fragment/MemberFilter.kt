/*
 * Matches members whose userId equals the fragment's selfUserId or the literal "-1".
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.data.model.MembersModel

class MemberFilter(private val fragment: LoopCollaboratorsFragment) :
    (MembersModel) -> Boolean {
    override fun invoke(member: MembersModel): Boolean {
        return member.userId == fragment.selfUserId || member.userId == "-1"
    }
}
