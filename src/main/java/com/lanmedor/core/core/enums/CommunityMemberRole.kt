/*
 * Server codes match through value; here each entry's ordinal also equals its value.
 */
package com.lanmedor.core.core.enums

/**
 * The current user's role in a community, as the server sends it in "role" / "logged_in_user_role"
 * (0 none, 1 leader, 2 member, 3 moderator). Member lists keep the same code as text in memberRole.
 */
enum class CommunityMemberRole(val value: Int) {
    NONE(0),
    LEADER(1),
    MEMBER(2),
    MODERATOR(3)
}
