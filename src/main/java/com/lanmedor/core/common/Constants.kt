package com.lanmedor.core.common

import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.model.ContactsModel

/**
 * Process-wide state shared between screens: the data of the deep link being handled
 * (DEEP_LINK_*), a few flags and a cached answer, and the "community/leave" path.
 */
object Constants {
    /** Path that removes a user from a community (DELETE_WITH_QUERY: community_id, leaving_user_id). */
    const val LEAVE_COMMUNITY = "community/leave"

    /** The host app's first screen has run; until then a deep link goes to its splash. */
    @JvmField var IS_APP_OPEN = false
    /** A deep link's metadata has been fetched and the DEEP_LINK_* fields hold it. */
    @JvmField var IS_DEEP_LINK_CALLED = false
    /** The feed must reload when it is shown again (topics or communities changed). */
    @JvmField var IS_FEED_REFRESH = false
    /** The last "community/guidelines" answer, reused while the guidelines flow is open. */
    @JvmField var GUIDELINE_RESPONSE = ""

    /** A NotificationType value telling what the deep link opens. */
    @JvmField var DEEP_LINK_TYPE = ""
    @JvmField var DEEP_LINK_BRAND_OBJ: BrandModel? = null
    @JvmField var DEEP_LINK_CONTACT_OBJ: ContactsModel? = null
    @JvmField var DEEP_LINK_CHAT_ID = ""
    @JvmField var DEEP_LINK_VIDEO_ID = ""
    @JvmField var DEEP_LINK_USER_ID = ""
    @JvmField var DEEP_LINK_COMMUNITY_ID = ""
    /** The signed-in user's CommunityMemberRole value in the deep-linked community. */
    @JvmField var DEEP_LINK_COMMUNITY_LOGGED_IN_USER_ROLE = 0
    @JvmField var DEEP_LINK_INVITE_ID = ""
    @JvmField var DEEP_LINK_INVITE_FROM_USERNAME = ""
    @JvmField var DEEP_LINK_INVITED_USER_ID = ""
    @JvmField var DEEP_LINK_INVITED_USER_EMAIL = ""
    @JvmField var DEEP_LINK_INVITED_USER_PHONE = ""
    /** The server's error code for an invitation that can no longer be used (5245, 5246). */
    @JvmField var DEEP_LINK_INVITATION_ERROR_CODE = ""
}
