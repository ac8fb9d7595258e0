/*
 * The event is built empty and filled by the sender; a memberInfo left unset reads as leaving the
 * loop.
 */
package com.lanmedor.core.data.eventbus

import com.lanmedor.core.data.model.MemberInfoModel

/** The signed-in user joined a loop (memberInfo) or left it (memberInfo null). */
class GroupMembershipChangeEvent {
    var chatId: String = ""
    var memberInfo: MemberInfoModel? = null
}
