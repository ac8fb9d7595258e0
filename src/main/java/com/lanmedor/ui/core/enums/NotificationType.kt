/*
 * Every constant's value is distinct, so a type string maps to at most one constant. Lookups go
 * through the companion: getNotificationType turns a raw type string into a constant, and
 * willHandleNotification is true exactly when that lookup succeeds. Adding a constant here
 * therefore makes the module accept that type without any other change.
 */
package com.lanmedor.ui.core.enums

/**
 * A notification's kind; value is the "type" string the server and push payloads carry (the
 * constant's name in lower case). Deep links reuse some of the values as their type.
 */
enum class NotificationType(val value: String) {
    /**
     * The constants are listed alphabetically; their order only sets the scan order in
     * getNotificationType, and that order cannot change the result because no two values are
     * equal.
     */
    AI_AVATAR_VOICE_GENERATED("ai_avatar_voice_generated"),
    AI_LOOP_GENERATED("ai_loop_generated"),
    AI_LOOP_GENERATION_FAILED("ai_loop_generation_failed"),
    AI_LOOP_GENERATION_WITH_PROMPT_FAILED("ai_loop_generation_with_prompt_failed"),
    AI_LOOP_VIDEO_GENERATED("ai_loop_video_generated"),
    AI_LOOP_VIDEO_GENERATION_FAILED("ai_loop_video_generation_failed"),
    AI_LOOP_VIDEO_GENERATION_WITH_PROMPT_FAILED("ai_loop_video_generation_with_prompt_failed"),
    BCC_TO_CB_ADDED("bcc_to_cb_added"),
    BRAND_DETAIL("brand_detail"),
    BRAND_UPGRADE("brand_upgrade"),
    CB_INVITE("cb_invite"),
    COMMENT_SPARKED("comment_sparked"),
    COMMENT_WITH_COMMUNITY_MENTIONED("comment_with_community_mentioned"),
    COMMENT_WITH_USER_MENTIONED("comment_with_user_mentioned"),
    COMMUNITY_BECAME_PRIVATE("community_became_private"),
    COMMUNITY_BECAME_PUBLIC("community_became_public"),
    COMMUNITY_CREATE("community_create"),
    COMMUNITY_DELETED("community_deleted"),
    COMMUNITY_DETAIL("community_detail"),
    COMMUNITY_DL_MOD_INVITE("community_dl_mod_invite"),
    COMMUNITY_JOIN("community_join"),
    COMMUNITY_JOIN_REQUEST("community_join_request"),
    COMMUNITY_JOIN_REQUEST_APPROVED("community_join_request_approved"),
    COMMUNITY_MEMBER_INVITED("community_member_invited"),
    COMMUNITY_MEMBER_JOINED("community_member_joined"),
    COMMUNITY_MODERATOR_INVITED("community_moderator_invited"),
    COMMUNITY_MODERATOR_REMOVED("community_moderator_removed"),
    DELETE_RT("delete_rt"),
    DELETE_VIDEO_RT("delete_video_rt"),
    DELETE_VIDEO_RT_BY_OWNER("delete_video_rt_by_owner"),
    GROUP_PINNED_COMMUNITY_ADMIN("group_pinned_community_admin"),
    GROUP_PINNED_GROUP_OWNER("group_pinned_group_owner"),
    GROUP_UNPINNED_COMMUNITY_ADMIN("group_unpinned_community_admin"),
    GROUP_UNPINNED_GROUP_OWNER("group_unpinned_group_owner"),
    INVITE_RT("invite_rt"),
    LEAVE_RT("leave_rt"),
    LOCAL_POST_FAIL("local_post_fail"),
    LOOP_DETAIL("loop_detail"),
    NEW_COMMUNITY_MODERATOR_JOINED("new_community_moderator_joined"),
    NEW_RT_QUESTION("new_rt_question"),
    POST_SPARKED("post_sparked"),
    PROFILE_REDIRECT("profile_redirect"),
    REMOVE_RT("remove_rt"),
    REPLY_RT("reply_rt"),
    REPORT("report"),
    REPOST("repost"),
    REPOSTED_PV_TO_RT("reposted_pv_to_rt"),
    REPOSTED_RT_TO_RT("reposted_rt_to_rt"),
    RT_COMMENT("rt_comment"),
    RT_COMMENT_TO_OTHER_USERS("rt_comment_to_other_users"),
    RT_MEMBER_JOINED("rt_member_joined"),
    RT_PARTICIPATION_REQUEST("rt_participation_request"),
    RT_PREVIEW_AVAILABLE("rt_preview_available"),
    SUBSCRIBE("subscribe"),
    SUBSCRIBE_DETAILS("subscribe_details");

    /**
     * getNotificationType scans values() in order with an exact, case-sensitive comparison:
     * "subscribe" gives SUBSCRIBE, while "SUBSCRIBE", an unknown string or null gives null, and
     * willHandleNotification then returns false. values() returns a fresh array on each call, so
     * every lookup allocates one.
     */
    companion object {
        /** The type whose value is [type], or null for a type this module does not know. */
        @JvmStatic
        fun getNotificationType(type: String?): NotificationType? = values().firstOrNull { it.value == type }

        /** Whether this module opens notifications of [type]: true for every type it knows. */
        @JvmStatic
        fun willHandleNotification(type: String?): Boolean = getNotificationType(type) != null
    }
}
