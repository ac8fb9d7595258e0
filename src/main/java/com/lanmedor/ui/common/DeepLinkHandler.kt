/*
 * Three public entry points run in turn for a link. manageIntent sorts the input into a push, a
 * short link or a full link. handleDeepLink turns a parsed link into a metadata request.
 * handlePendingDeepLink uses the metadata left in Constants. That shared state lives in the
 * Constants.DEEP_LINK_* fields, and DEEP_LINK_TYPE is cleared on read, so one fetch opens at most
 * one screen. Every path ends by starting a screen through open, by handing off to a server
 * listener, or by calling finishIfNoNavigator.
 */
package com.lanmedor.ui.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.lanmedor.core.R
import com.lanmedor.core.common.Constants
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.eventbus.KSLoginFlowEvent
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.core.enums.DeepLinkType
import com.lanmedor.ui.core.enums.NotificationType
import com.lanmedor.ui.data.eventbus.DeepLinkEvent
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.lanmedor.ui.data.model.UTMSourceModel
import com.lanmedor.ui.ui.activity.CommentsNewActivity
import com.lanmedor.ui.ui.activity.CommunityDetailsActivity
import com.lanmedor.ui.ui.activity.FeedLoopActivity
import com.lanmedor.ui.ui.activity.LoopDetailsActivity
import com.lanmedor.ui.ui.activity.ViewProfileActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Routes what DeepLinkActivity receives. A tapped push carries "type" and ids (sourceId, parentId,
 * commentId, notificationId) and opens its screen directly or after looking up the missing id. A
 * link is read into a UTMSourceModel (query: content_type, action, from_username, source_id,
 * invited_user_id, parent_id, utm_*; the slug is its last path segment), stored for attribution
 * and reported to the server, then posted as a DeepLinkEvent; handleDeepLink asks the server for
 * the link's metadata (MetaDataResponseListener fills Constants.DEEP_LINK_*) and
 * handlePendingDeepLink opens the screen it names. A short link (no query) is resolved first.
 * Without an app navigator the activity finishes once the screen is open: nothing is behind it.
 */
object DeepLinkHandler {

    /**
     * callback(true) means a push was routed and callback(false) that nothing could be. A short
     * link hands the callback to its listener, and the full-link path does not call it here.
     */
    @JvmStatic
    fun manageIntent(activity: Activity, intent: Intent? = null, uri: Uri? = null, callback: (Boolean) -> Unit) {
        val extras = intent?.extras
        // A non-empty "type" extra marks a tapped push and takes priority over any data URI on the
        // same intent. extras!! holds because a null bundle gives a null type, which fails this
        // check.
        if (!extras?.getString("type").isNullOrEmpty()) {
            handleNotification(activity, extras!!)
            callback(true)
            return
        }
        // An explicit uri argument wins over the intent's data.
        val link = uri ?: intent?.data
        if (link == null) {
            finishIfNoNavigator(activity)
            callback(false)
            return
        }
        // A link without a query string has none of the fields that utmSourceModel reads, so the
        // server resolves it first. DynamicLinkResponseListener receives the callback.
        if (link.query.isNullOrEmpty()) {
            BaseAPIService(activity, "deep_link/resolve", true, mapOf("link" to link.toString()),
                DynamicLinkResponseListener(activity, callback), "GET_DATA", true)
            return
        }
        val model = utmSourceModel(link)
        (Utility.getDBHelper() as QueryDataHelper?)?.let {
            it.insertUTMSource(model)
            val body = JSONObject().put("deep_link", model.deepLink).put("utm_source", model.utmSource)
                .put("utm_medium", model.utmMedium).put("utm_campaign", model.utmCampaign)
                .put("content_type", model.contentType).put("source_id", model.sourceId)
            // The body repeats the model's attribution fields; action, from_username and
            // invited_user_id are not sent.
            BaseAPIService(activity, "utm/dump", body.toString(), true, DumpFirebaseEventListener(model), "POST", false)
        }
        // Posted on the next main-loop turn, so the DeepLinkActivity that called us has registered.
        Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(DeepLinkEvent(model)) }
    }

    /** Asks the server for the link's metadata; the listener stores it and calls handlePendingDeepLink. */
    @JvmStatic
    fun handleDeepLink(activity: Activity, utmSourceModel: UTMSourceModel, callback: (Boolean) -> Unit) {
        // content_type is matched to a DeepLinkType name ignoring case, so "user" matches USER. A
        // missing or unmatched content_type falls back to USER when from_username is present;
        // otherwise nothing opens.
        val type = DeepLinkType.values().firstOrNull { it.name.equals(utmSourceModel.contentType, true) }
            ?: if (!TextUtils.isEmpty(utmSourceModel.fromUsername)) DeepLinkType.USER else null
        if (type == null) {
            finishIfNoNavigator(activity)
            callback(false)
            return
        }
        // Stored before the request so that handlePendingDeepLink can compare it with the
        // signed-in user for an invite.
        Constants.DEEP_LINK_INVITED_USER_ID = utmSourceModel.invitedUserId ?: ""
        val params = HashMap<String, Any>()
        // The enum name is sent lowercased, so USER becomes "user". Absent slug, source_id and
        // from_username are left out of the parameters.
        params["content_type"] = type.name.lowercase()
        utmSourceModel.slug?.let { params["slug"] = it }
        utmSourceModel.sourceId?.let { params["source_id"] = it }
        utmSourceModel.fromUsername?.let { params["from_username"] = it }
        BaseAPIService(activity, "deep_link/meta_data", true, params,
            MetaDataResponseListener(type, activity, utmSourceModel.fromUsername ?: "", utmSourceModel.sourceId ?: "",
                callback, utmSourceModel.action ?: ""), "GET_DATA", true)
    }

    /** Opens the screen that the stored metadata (Constants.DEEP_LINK_*) names, then clears it. */
    @JvmStatic
    fun handlePendingDeepLink(activity: Activity) {
        // Both values are read before DEEP_LINK_TYPE is cleared, so a second call with no new
        // metadata reaches the else branch and only finishes.
        val type = Constants.DEEP_LINK_TYPE
        val brand = Constants.DEEP_LINK_BRAND_OBJ
        Constants.DEEP_LINK_TYPE = ""
        val intent: Intent = when (type) {
            // A missing brand returns at once, without opening or finishing anything.
            NotificationType.BRAND_DETAIL.value, NotificationType.BRAND_UPGRADE.value -> brandProfile(activity, brand ?: return)
            NotificationType.CB_INVITE.value -> {
                if (brand == null) return finishIfNoNavigator(activity)
                // An invitation error code takes precedence. It is consumed once and shown on the
                // brand profile through errorDialogCode.
                val errorCode = Constants.DEEP_LINK_INVITATION_ERROR_CODE
                if (!TextUtils.isEmpty(errorCode)) {
                    Constants.DEEP_LINK_INVITATION_ERROR_CODE = ""
                    brandProfile(activity, brand).putExtra("errorDialogCode", errorCode)
                } else if (!TextUtils.isEmpty(Constants.DEEP_LINK_INVITED_USER_ID)
                    && Constants.DEEP_LINK_INVITED_USER_ID != SharedPrefUtils.getStringPreference(activity, "genu_user")) {
                    // The invite is for another account: sign out, then to sign-in.
                    BaseAPIService(activity, "users/logout", null, true,
                        LogoutListener(activity, brand, null, null, "deep_link", System.currentTimeMillis()), "DELETE", true)
                    return
                } else {
                    // Reached when no invited id is set or it matches the signed-in user. The
                    // invite is accepted on the server, and AcceptCBInviteResponseListener takes
                    // over.
                    val body = JSONObject().put("invitation_id", Constants.DEEP_LINK_INVITE_ID)
                    BaseAPIService(activity, "brand/cb_invite/accept", body.toString(), true,
                        AcceptCBInviteResponseListener(brand, activity, Constants.DEEP_LINK_INVITE_ID), "POST", true)
                    return
                }
            }
            // Both community types open the same screen; deepLinkType tells the screen which one
            // it was.
            NotificationType.COMMUNITY_JOIN.value, NotificationType.COMMUNITY_DETAIL.value ->
                Intent(activity, CommunityDetailsActivity::class.java)
                    .putExtra("community_id", Constants.DEEP_LINK_COMMUNITY_ID)
                    .putExtra("isFromDeepLink", true)
                    .putExtra("deepLinkType", type)
                    .putExtra("fromUsername", Constants.DEEP_LINK_INVITE_FROM_USERNAME)
            NotificationType.PROFILE_REDIRECT.value -> Intent(activity, ViewProfileActivity::class.java)
                .putExtra("userId", Constants.DEEP_LINK_USER_ID)
                .putExtra("isFromDeepLink", true)
            // SUBSCRIBE_DETAILS differs from LOOP_DETAIL only by asking the loop screen to
            // subscribe automatically.
            NotificationType.LOOP_DETAIL.value, NotificationType.SUBSCRIBE_DETAILS.value ->
                Intent(activity, LoopDetailsActivity::class.java)
                    .putExtra("chat_id", Constants.DEEP_LINK_CHAT_ID)
                    .putExtra("shouldAutoSubscribe", type == NotificationType.SUBSCRIBE_DETAILS.value)
            NotificationType.RT_COMMENT.value -> Intent(activity, CommentsNewActivity::class.java)
                .putExtra("chat_id", Constants.DEEP_LINK_CHAT_ID)
                .putExtra("video_id", Constants.DEEP_LINK_VIDEO_ID)
                .putExtra("notification_path", "deep_link")
            // Four types share the feed screen. Each boolean extra is true for just one type:
            // REPOST sets isRepostOpen and leaves the others false, while REPLY_RT sets none.
            NotificationType.REPLY_RT.value, NotificationType.SUBSCRIBE.value, NotificationType.REPOST.value,
            NotificationType.REPORT.value -> Intent(activity, FeedLoopActivity::class.java)
                .putExtra("chatId", Constants.DEEP_LINK_CHAT_ID)
                .putExtra("messageId", Constants.DEEP_LINK_VIDEO_ID)
                .putExtra("isFromOtherThanInbox", true)
                .putExtra("shouldAutoSubscribe", type == NotificationType.SUBSCRIBE.value)
                .putExtra("isRepostOpen", type == NotificationType.REPOST.value)
                .putExtra("isReport", type == NotificationType.REPORT.value)
            else -> return finishIfNoNavigator(activity)
        }
        open(activity, intent)
    }

    /**
     * The deep link needs another account: the session is cleared and the host is told that
     * sign-in is needed (KSLoginFlowEvent with isLogin false); this module has no sign-in screen.
     */
    @JvmStatic
    fun redirectToLogin(activity: Activity, brandModel: BrandModel?, videoId: String?, fromCommentId: String?, notificationPath: String?) {
        // Clearing the user id, token and user object makes SDKSettings.isLoggedIn false, so
        // locked actions stay closed until someone signs in again.
        SharedPrefUtils.setStringPreference(activity, "genu_user", null)
        SharedPrefUtils.setStringPreference(activity, "gn-access-token", null)
        SharedPrefUtils.setStringPreference(activity, "user_object", null)
        EventBus.getDefault().post(KSLoginFlowEvent().apply { isLogin = false })
        finishIfNoNavigator(activity)
    }

    private fun handleNotification(activity: Activity, extras: Bundle) {
        // A null result from getNotificationType is routed below to the finish-only branch.
        val type = NotificationType.getNotificationType(extras.getString("type"))
        val sourceId = extras.getString("sourceId") ?: ""
        val parentId = extras.getString("parentId") ?: ""
        val commentId = extras.getString("commentId") ?: ""
        val notificationId = extras.getString("notificationId") ?: ""
        // The notification is marked read before routing, whichever branch follows.
        if (notificationId.isNotEmpty()) Utility.readNotification(activity, notificationId)
        val intent: Intent = when (type) {
            // For comment pushes, sourceId is sent to the server as the video id. The listener
            // receives sourceId and commentId and opens the screen once the chat id returns.
            NotificationType.COMMENT_WITH_USER_MENTIONED, NotificationType.COMMENT_WITH_COMMUNITY_MENTIONED,
            NotificationType.COMMENT_SPARKED -> {
                chatIdOfVideo(activity, sourceId, ChatRedirectResponseListener(activity, sourceId, commentId))
                return
            }
            NotificationType.RT_COMMENT, NotificationType.RT_COMMENT_TO_OTHER_USERS -> {
                chatIdOfVideo(activity, sourceId, ChatIdRedirectListener(activity, sourceId, commentId))
                return
            }
            // Brand pushes fetch the brand's details by sourceId as the user id before any profile
            // can be built.
            NotificationType.BCC_TO_CB_ADDED, NotificationType.BRAND_DETAIL, NotificationType.BRAND_UPGRADE -> {
                BaseAPIService(activity, "brand/details", true, mapOf("user_id" to sourceId),
                    BrandRedirectResponseListener(activity, sourceId), "GET_DATA", true)
                return
            }
            NotificationType.AI_AVATAR_VOICE_GENERATED -> {
                Utility.manageVoiceGeneratedNotificationClick(activity, sourceId, true, NotificationRedirectListener1(activity))
                return
            }
            // The boolean passed to callAINotificationHandle separates loop pushes (true) from
            // loop-video pushes (false).
            NotificationType.AI_LOOP_GENERATED, NotificationType.AI_LOOP_GENERATION_FAILED -> {
                Utility.callAINotificationHandle(activity, sourceId, true, NotificationRedirectListenerOne(activity))
                return
            }
            NotificationType.AI_LOOP_VIDEO_GENERATED, NotificationType.AI_LOOP_VIDEO_GENERATION_FAILED -> {
                Utility.callAINotificationHandle(activity, sourceId, false, NotificationRedirectListenerTwo(activity))
                return
            }
            // parentId goes in as chatId and sourceId as messageId, the reverse of the
            // loop-details branch, which uses sourceId as chat_id.
            NotificationType.POST_SPARKED, NotificationType.REPLY_RT, NotificationType.REPOSTED_PV_TO_RT,
            NotificationType.REPOSTED_RT_TO_RT -> Intent(activity, FeedLoopActivity::class.java)
                .putExtra("chatId", parentId)
                .putExtra("messageId", sourceId)
                .putExtra("isFromOtherThanInbox", true)
            NotificationType.REMOVE_RT, NotificationType.DELETE_VIDEO_RT_BY_OWNER, NotificationType.DELETE_VIDEO_RT,
            NotificationType.RT_PREVIEW_AVAILABLE, NotificationType.RT_PARTICIPATION_REQUEST, NotificationType.INVITE_RT,
            NotificationType.RT_MEMBER_JOINED, NotificationType.AI_LOOP_VIDEO_GENERATION_WITH_PROMPT_FAILED ->
                Intent(activity, LoopDetailsActivity::class.java).putExtra("chat_id", sourceId)
                    .putExtra("notificationId", notificationId)
            NotificationType.LEAVE_RT, NotificationType.PROFILE_REDIRECT -> Intent(activity, ViewProfileActivity::class.java)
                .putExtra("userId", sourceId).putExtra("notificationId", notificationId)
            // null, COMMUNITY_DELETED and LOCAL_POST_FAIL only finish. Every other type falls to
            // the else branch and opens the community named by sourceId.
            null, NotificationType.COMMUNITY_DELETED, NotificationType.LOCAL_POST_FAIL -> return finishIfNoNavigator(activity)
            else -> Intent(activity, CommunityDetailsActivity::class.java)
                .putExtra("community_id", sourceId)
                .putExtra("notificationId", notificationId)
                .putExtra("shouldOpenWelcomeLoop", type == NotificationType.COMMUNITY_JOIN_REQUEST_APPROVED)
                .putExtra("shouldPromptExploreModTools", type == NotificationType.COMMUNITY_MODERATOR_INVITED)
        }
        open(activity, intent)
    }

    /** A comment push names the video; its loop's chat id comes from the server. */
    private fun chatIdOfVideo(activity: Activity, videoId: String, listener: com.lanmedor.core.core.interfaces.ResponseListener) {
        // Both comment branches call the same endpoint; only the listener differs.
        BaseAPIService(activity, "conversation/video/chat_id", true, mapOf("video_id" to videoId), listener, "GET_DATA", true)
    }

    /**
     * Opens the brand's system-user profile and carries the whole brand object along.
     */
    private fun brandProfile(activity: Activity, brand: BrandModel) = Intent(activity, ViewProfileActivity::class.java)
        .putExtra("userId", brand.brandSystemUserId)
        .putExtra("isBrand", true)
        .putExtra("brand", brand)
        .putExtra("isFromDeepLink", true)

    private fun open(activity: Activity, intent: Intent) {
        // The transition is overridden right after the start call, so the new screen slides in
        // from the right.
        AppCompatEmbedActivity.startActivity(activity, intent, true)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // Finishing comes last, so the new screen is already started when the caller closes.
        finishIfNoNavigator(activity)
    }

    private fun finishIfNoNavigator(activity: Activity) {
        // With an app navigator set, the caller stays open, so the opened screen has something to
        // return to.
        if (NavigatorRegistry.appNavigator == null) activity.finish()
    }

    /**
     * getQueryParameter gives null for an absent key, so that field stays null. A query of
     * content_type=loop&source_id=7 sets contentType "loop" and sourceId "7" and leaves the rest
     * null. The slug is the last path segment, or null.
     */
    private fun utmSourceModel(link: Uri) = UTMSourceModel().apply {
        deepLink = link.toString()
        slug = link.lastPathSegment
        contentType = link.getQueryParameter("content_type")
        action = link.getQueryParameter("action")
        fromUsername = link.getQueryParameter("from_username")
        sourceId = link.getQueryParameter("source_id")
        invitedUserId = link.getQueryParameter("invited_user_id")
        parentId = link.getQueryParameter("parent_id")
        utmSource = link.getQueryParameter("utm_source")
        utmMedium = link.getQueryParameter("utm_medium")
        utmCampaign = link.getQueryParameter("utm_campaign")
    }
}
