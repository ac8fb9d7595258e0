package com.lanmedor.ui.other

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import androidx.core.app.NotificationCompat

import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.ExploreViewModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.other.UiActivityNavigatorListener
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.core.enums.NotificationType
import com.lanmedor.ui.data.viewmodel.ContactViewModel
import com.lanmedor.ui.data.viewmodel.SocketManager
import com.lanmedor.ui.ui.activity.CBWalkthroughActivity
import com.lanmedor.ui.ui.activity.CategorySelectionActivity
import com.lanmedor.ui.ui.activity.CommentsNewActivity
import com.lanmedor.ui.ui.activity.CommunityDetailsActivity
import com.lanmedor.ui.ui.activity.CreateCommunityActivity
import com.lanmedor.ui.ui.activity.CreateGroupActivity
import com.lanmedor.ui.ui.activity.DeepLinkActivity
import com.lanmedor.ui.ui.activity.EditLoopPostActivity
import com.lanmedor.ui.ui.activity.FeedLoopActivity
import com.lanmedor.ui.ui.activity.LoopDetailsActivity
import com.lanmedor.ui.ui.activity.NotificationActivity
import com.lanmedor.ui.ui.activity.RepostNewActivity
import com.lanmedor.ui.ui.activity.SearchNewActivity
import com.lanmedor.ui.ui.activity.SettingsAccountActivity
import com.lanmedor.ui.ui.activity.SettingsNewActivity
import com.lanmedor.ui.ui.activity.TranscriptionShareActivity
import com.lanmedor.ui.ui.activity.ViewProfileActivity
import com.lanmedor.ui.ui.activity.WalletActivity
import com.lanmedor.ui.ui.activity.WebActivity
import com.lanmedor.ui.ui.activity.WebViewActivity

@Keep
class UiActivityNavigator : UiActivityNavigatorListener {
    //MARK: - UI Navigation
    /** Open the settings screen */
    override fun openSettingsNewActivity(context: Context, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, SettingsNewActivity::class.java)
        if (epIdentityModel != null) {
            // Null or empty identity values are never written, so the target screen sees the extra
            // as absent rather than as "". The same four keys are used by every screen this class
            // opens.
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        }
        // The trailing true is passed through unchanged to AppCompatEmbedActivity.startActivity,
        // just as in every other method here.
        AppCompatEmbedActivity.startActivity(context, intent, true)
        // The transition is applied only when the context is an Activity, because
        // overridePendingTransition exists only there. Right-to-left slides are used for screens
        // pushed in a stack. Bottom-up slides are used for creation and modal-style screens.
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /** Open the Account settings screen directly */
    override fun openAccountSettingsActivity(context: Context, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, SettingsAccountActivity::class.java)
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        }
        AppCompatEmbedActivity.startActivity(context, intent, true)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /** Open the CB walkthrough screen */
    override fun openCBWalkthroughActivity(context: Context, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, CBWalkthroughActivity::class.java)
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        }
        AppCompatEmbedActivity.startActivity(context, intent, true)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    /** Open the create community screen */
    override fun openCreateCommunityActivity(context: Context, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, CreateCommunityActivity::class.java)
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        }
        AppCompatEmbedActivity.startActivity(context, intent, true)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    /** Open the comments screen for a specific video */
    override fun openCommentsNewActivity(context: Context, loopsModel: LoopsModel?, messageModel: MessageModel?, chainedVideoPlay: Boolean, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, CommentsNewActivity::class.java)
        intent.putExtra("loop_model", loopsModel)
        // The "chat_id" and "video_id" extras are null when the loop or message model is null.
        intent.putExtra("chat_id", loopsModel?.chatId)
        intent.putExtra("video_id", messageModel?.messageId)
        intent.putExtra("message_model", messageModel)
        intent.putExtra("chainedVideoPlay", chainedVideoPlay)
        // "loop_name" is "" when the loop has no group, and also when loopsModel itself is null.
        intent.putExtra("loop_name", if (loopsModel?.group != null) loopsModel.group?.name else "")
        // The comments screen treats a member role of "1", compared case-insensitively, as the
        // owner. A missing member info counts as not the owner.
        intent.putExtra("isOwner", loopsModel?.memberInfo != null && loopsModel.memberInfo?.role.equals("1", ignoreCase = true))
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        }
        AppCompatEmbedActivity.startActivity(context, intent, true)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /** Open the community details screen */
    override fun openCommunityDetailsActivity(context: Context, communityId: String, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, CommunityDetailsActivity::class.java)
        intent.putExtra("community_id", communityId)
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        }
        AppCompatEmbedActivity.startActivity(context, intent, true)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /** Open the edit post screen (EditLoopPostActivity) */
    override fun openEditPostActivityWithLauncher(context: Context, loopsModel: LoopsModel?, messageModel: MessageModel?, recordScreen: String, editPostActivityResultLauncher: ActivityResultLauncher<Intent>?, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, EditLoopPostActivity::class.java)
        intent.putExtra("loop", loopsModel)
        intent.putExtra("community_model", loopsModel?.community)
        intent.putExtra("message", messageModel)
        intent.putExtra("record_screen", recordScreen)
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        } else {
            // Without an explicit identity, the current embed, unique, placement and style ids are
            // inherited from the calling embed activity. These are put even when they are null or
            // empty, unlike the filtered branch above.
            if (context is AppCompatEmbedActivity) {
                intent.putExtra("embed_id", context.currentEmbedId)
                intent.putExtra("unique_id", context.currentUniqueId)
                intent.putExtra("placement_id", context.currentPlacementId)
                intent.putExtra("style_id", context.currentStyleId)
            }
        }
        // When the launcher is null, no screen starts. The result comes back through the caller's
        // launcher instead of through startActivity.
        editPostActivityResultLauncher?.launch(intent)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /** Open the customise category selection screen (CategorySelectionActivity) */
    override fun openCategorySelectionActivityWithLauncher(context: Context, isFromCustomise: Boolean, customiseInterests: ActivityResultLauncher<Intent>?, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, CategorySelectionActivity::class.java)
        intent.putExtra("isFromCustomise", isFromCustomise)
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        } else {
            if (context is AppCompatEmbedActivity) {
                intent.putExtra("embed_id", context.currentEmbedId)
                intent.putExtra("unique_id", context.currentUniqueId)
                intent.putExtra("placement_id", context.currentPlacementId)
                intent.putExtra("style_id", context.currentStyleId)
            }
        }
        // The result of category selection is delivered to customiseInterests. When the launcher
        // is null, nothing is opened.
        customiseInterests?.launch(intent)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    /** Open the feed loop screen (FeedLoopActivity) from feed */
    override fun openFeedLoopActivityFromFeed(context: Context, chatId: String, messageId: String, loopsModel: LoopsModel?, chainedVideoPlay: Boolean, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, FeedLoopActivity::class.java)
        intent.putExtra("chatId", chatId)
        intent.putExtra("messageId", messageId)
        intent.putExtra("chainedVideoPlay", chainedVideoPlay)
        // "group", "settings" and "memberInfo" are only put when present, so a missing value stays
        // absent. "shareURL", "isSubscriber" and "isWelcomeLoop" are always put, possibly as null.
        if (loopsModel?.group != null) intent.putExtra("group", loopsModel.group)
        if (loopsModel?.settings != null) intent.putExtra("settings", loopsModel.settings)
        intent.putExtra("shareURL", loopsModel?.shareUrl)
        intent.putExtra("isSubscriber", loopsModel?.isSubscriber)
        if (loopsModel?.memberInfo != null) intent.putExtra("memberInfo", loopsModel.memberInfo)
        // This is always true on this path, because FeedLoopActivity is reached from the feed here
        // rather than from the inbox.
        intent.putExtra("isFromOtherThanInbox", true)
        intent.putExtra("isWelcomeLoop", loopsModel?.isWelcomeLoop)
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        }
        AppCompatEmbedActivity.startActivity(context, intent, true)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /** Open feed loop for welcome loop (FeedLoopActivity) */
    override fun openFeedLoopActivityForWelcomeLoop(context: Context, chatId: String, shouldShowClose: Boolean, chainedVideoPlay: Boolean, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, FeedLoopActivity::class.java)
        intent.putExtra("chatId", chatId)
        // "shouldShowClose" is set only on this welcome-loop path. The feed path never sets it.
        intent.putExtra("shouldShowClose", shouldShowClose)
        intent.putExtra("chainedVideoPlay", chainedVideoPlay)
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        }
        AppCompatEmbedActivity.startActivity(context, intent, true)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    /** Open loop details screen (LoopDetailsActivity) */
    override fun openLoopDetailsActivity(context: Context, chatId: String, isWelcomeLoop: Boolean, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, LoopDetailsActivity::class.java)
        intent.putExtra("chat_id", chatId)
        intent.putExtra("is_welcome_loop", isWelcomeLoop)
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        }
        AppCompatEmbedActivity.startActivity(context, intent, true)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /** Open notification screen (NotificationActivity) */
    override fun openNotificationActivity(context: Context, notificationCount: Long, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, NotificationActivity::class.java)
        // The count is passed as a Long, so the receiver has to read it with getLongExtra.
        intent.putExtra("count", notificationCount)
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        }
        AppCompatEmbedActivity.startActivity(context, intent, true)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /** Open the repost screen (RepostNewActivity) */
    override fun openRepostNewActivity(context: Context, exploreViewModel: ExploreViewModel<*>, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, RepostNewActivity::class.java)
        intent.putExtra("sourceVideoId", exploreViewModel.convId)
        intent.putExtra("sourceParentId", exploreViewModel.feedId)
        intent.putExtra("sourceThumbnail", exploreViewModel.feedThumbnail)
        // The content type is 2 for video items and 1 for everything else.
        intent.putExtra("sourceContentType", if (Utility.isVideoType(exploreViewModel)) 2 else 1)
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        }
        AppCompatEmbedActivity.startActivity(context, intent, true)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    /** Open search screen (SearchNewActivity) */
    override fun openSearchNewActivity(context: Context, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, SearchNewActivity::class.java)
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        }
        AppCompatEmbedActivity.startActivity(context, intent, true)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /** Open transcription share activity (TranscriptionShareActivity) */
    override fun openTranscriptionShareActivity(context: Context, entryTime: Int, fromRecordScreen: String, messageModel: MessageModel?, communityModel: CommunityModel?, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, TranscriptionShareActivity::class.java)
        intent.putExtra("entryTime", entryTime)
        intent.putExtra("fromRecordScreen", fromRecordScreen)
        intent.putExtra("messageModel", messageModel)
        intent.putExtra("communityModel", communityModel)
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        }
        AppCompatEmbedActivity.startActivity(context, intent, true)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    /** Open view profile screen (ViewProfileActivity) */
    override fun openViewProfileActivity(context: Context, user: Any?, epIdentityModel: EPIdentityModel?) {
        // user may be MembersModel, UserModel or BrandModel; anything else is ignored
        val intent = Intent(context, ViewProfileActivity::class.java)
        // The user id and brand are resolved from whichever of the three accepted types was
        // passed.
        var userId: String? = null
        var brandModel: BrandModel? = null

        if (user is MembersModel) {
            brandModel = user.brand
            userId = user.userId
        } else if (user is UserModel) {
            brandModel = user.brand
            userId = user.userId
        } else if (user is BrandModel) {
            brandModel = user
            // A BrandModel has no separate user id, so its brand system user id serves as the
            // profile id.
            userId = brandModel?.brandSystemUserId
        } else {
            // Any other type, including null, returns before an activity is started or an event is
            // logged.
            return
        }

        // A brand always takes priority. The profile opens as a brand page keyed by
        // brandSystemUserId, even when the member or user has a userId of their own.
        if (brandModel != null) {
            intent.putExtra("userId", brandModel.brandSystemUserId)
            intent.putExtra("isBrand", true)
            intent.putExtra("brand", brandModel)
            val eventLogs = java.util.HashMap<String, String>()
            eventLogs["event_record_screen"] = "brand_profile"
            eventLogs["event_target_screen"] = "none"
            // Generic embed parameters are added to the event only when an identity is available.
            // Otherwise the event carries just the two screen fields.
            if(epIdentityModel != null) epIdentityModel.addGenericParamsForEvent(eventLogs)
            // The event is sent before the screen starts. If the application instance is null, no
            // event is logged, but the profile still opens.
            GenuInApplication.Companion.getInstance()?.sendEventLogs(null, "Brand Profile Opened", eventLogs)
        } else {
            intent.putExtra("userId", userId)
        }
        
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        }
        AppCompatEmbedActivity.startActivity(context, intent, true)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /** Open wallet screen (WalletActivity) */
    override fun openWalletActivity(context: Context, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, WalletActivity::class.java)
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        }
        AppCompatEmbedActivity.startActivity(context, intent, true)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /** Open web activity (WebActivity) */
    override fun openWebActivity(context: Context, url: String, title: String, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        }
        AppCompatEmbedActivity.startActivity(context, intent, true)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /** Open web view activity (WebViewActivity) */
    override fun openWebViewActivity(context: Context, url: String, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        }
        AppCompatEmbedActivity.startActivity(context, intent, true)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    /** Open the create group screen (CreateGroupActivity) */
    override fun openCreateGroupActivity(context: Context, communityModel: CommunityModel?, isFromSignUp: Boolean, isFromPersonalization: Boolean, isWelcomeLoop: Boolean?, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, CreateGroupActivity::class.java)
        // "from" is fixed to "loop" on both create-group paths.
        intent.putExtra("from", "loop")
        intent.putExtra("community_id", communityModel?.communityId)
        intent.putExtra("community_model", communityModel)
        // isWelcomeLoop is nullable and is put as given, so the extra may be present with a null
        // value.
        intent.putExtra("is_welcome_loop", isWelcomeLoop)
        intent.putExtra("isFromSignUp", isFromSignUp)
        intent.putExtra("isFromPersonalization", isFromPersonalization)
        if (epIdentityModel != null) {
            epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
            epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
            epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
            epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
        }
        AppCompatEmbedActivity.startActivity(context, intent, true)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    /**
     * Open the create group screen from a template of the community tutorial
     */
    override fun openCreateGroupActivityFromTutorial(context: Context, communityModel: CommunityModel?, templateId: Int?, templateFlag: Boolean?, templateTitle: String?, templateDescription: String?) {
        // The tutorial path takes no identity model and adds no embed, unique, placement or style
        // extras. The template fields may each be null.
        val intent = Intent(context, CreateGroupActivity::class.java)
        intent.putExtra("from", "loop")
        intent.putExtra("community_id", communityModel?.communityId)
        intent.putExtra("community_model", communityModel)
        intent.putExtra("template_id", templateId)
        intent.putExtra("template_flag", templateFlag)
        intent.putExtra("template_title", templateTitle)
        intent.putExtra("template_description", templateDescription)
        AppCompatEmbedActivity.startActivity(context, intent, true)
        if(context is Activity) (context as Activity).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    //MARK: - Socket

    override fun initSocket(context: Context) {
        // Socket setup and its state live in SocketManager. This class only forwards the calls to
        // it.
        SocketManager.initSocket(context)
    }

    /** Connect or disconnect the socket */
    override fun socketConnectDisconnect(context: Context) {
        SocketManager.socketConnectDisconnect(context)
    }

    /** Explicitly disconnect socket */
    override fun disconnectSocket() {
        SocketManager.disconnectSocket()
    }

    /**
     * @return true if connected, false otherwise
     */
    override fun isSocketConnected(): Boolean {
        return SocketManager.isSocketConnected()
    }

    //MARK: - Contact Sync

    override fun syncContactsAPI(context: Context) {
        // Contact syncing is delegated to the shared ContactViewModel instance, using the caller's
        // context.
        ContactViewModel.getInstance().syncContactsAPI(context);
    }

    //MARK: - Notification Management

    /** Determine whether SDK should handle this notification type */
    override fun willHandleNotification(type: String) = NotificationType.willHandleNotification(type)

    //MARK: - Deeplink Management

    override fun handleDeepLink(context: Context, deeplinkData: Intent, epIdentityModel: EPIdentityModel?) {
        val intent = Intent(context, DeepLinkActivity::class.java)
        // Starting an activity from a non-Activity context such as an Application or Service
        // requires FLAG_ACTIVITY_NEW_TASK. An Activity context starts it in the current task.
        if(context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Only the URI and extras are carried over from the incoming intent. Its action, flags and
        // component are not.
        intent.data = deeplinkData.data
        val extras = deeplinkData.extras
        // Identity extras are attached only when the incoming intent has extras. A deeplink that
        // has only a URI reaches DeepLinkActivity without embed, unique, placement or style ids.
        if(extras != null) {
            // Extras copied from the incoming intent come first, so the identity values put after
            // them overwrite any keys with the same name.
            intent.putExtras(extras)
            if (epIdentityModel != null) {
                epIdentityModel.embedId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("embed_id", it) }
                epIdentityModel.uniqueId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("unique_id", it) }
                epIdentityModel.placementId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("placement_id", it) }
                epIdentityModel.styleId?.let { if (!TextUtils.isEmpty(it)) intent.putExtra("style_id", it) }
            }
        }
        AppCompatEmbedActivity.startActivity(context, intent, true)
    }

    override fun handleBackgroundNotifications(context: Context, intent: Intent) {
        val deepLinkIntent = Intent(context, DeepLinkActivity::class.java)
        val extras = intent.extras
        // Every extra from the notification intent is forwarded unchanged. DeepLinkActivity reads
        // the same keys that handleForegroundNotifications sets.
        if(extras != null) deepLinkIntent.putExtras(extras)
        context.startActivity(deepLinkIntent)
    }

    /**
     * One counter per navigator instance, starting at 1. It goes up after every foreground
     * notification, so each one gets its own id and stays next to earlier ones instead of
     * replacing them. The counter is not saved, so it starts again at 1 when a new instance is
     * created.
     */
    private var notificationId = 1

    override fun handleForegroundNotifications(context: Context, data: Map<String, String>, message: String, title: String?, smallNotificationIcon: Int) {
        var type = data["type"]
        var notificationIdData = data["notificationId"]
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val intent = Intent(context, DeepLinkActivity::class.java)
        // Keys that are absent from the payload are left out of the intent entirely, instead of
        // being added with null values.
        if(data.containsKey("parentId")) intent.putExtra("parentId", data["parentId"])
        if(data.containsKey("sourceId")) intent.putExtra("sourceId", data["sourceId"])
        if(data.containsKey("commentId")) intent.putExtra("commentId", data["commentId"])
        // A missing or empty "type" becomes "", so DeepLinkActivity always receives a non-null
        // string extra.
        if(type.isNullOrEmpty()) type = ""
        intent.putExtra("type", type)
        // The same rule applies to "notificationId": absent or empty values become "".
        if(notificationIdData.isNullOrEmpty()) notificationIdData = ""
        intent.putExtra("notificationId", notificationIdData)
        // CLEAR_TOP with SINGLE_TOP reuses a DeepLinkActivity already in the task. Activities
        // above it are cleared, and the new extras arrive through onNewIntent instead of a second
        // instance being created.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // FLAG_IMMUTABLE is required for PendingIntents when targeting API 31 and later.
        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's extras
        // instead of keeping the old ones.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // The request code is the notification's own id, so each foreground notification has its
        // own PendingIntent and opens its own screen.
        val pendingIntent = PendingIntent.getActivity(context, notificationId, intent, flags)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "101"
        // Notification channels exist only on API 26 (O) and later; older versions rely on the
        // builder's priority instead. Creating a channel again with the same id does not make a
        // duplicate. Only the name and description are updated. Importance, lights and vibration
        // stay as they were first created, so changing them here has no effect on devices that
        // already have channel "101".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later, IMPORTANCE_MAX is what makes the notification heads-up.
            // setPriority(4) below only affects older versions.
            val importance = NotificationManager.IMPORTANCE_MAX
            val notificationChannel = NotificationChannel(channelId, "Notification", importance)
            // The channel description is replaced with the latest message text each time a
            // notification is posted.
            notificationChannel.description = message
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // The color comes from the PRIMARY_MAIN theme value. Auto-cancel removes the notification
        // when it is tapped.
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallNotificationIcon)
            .setColor(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
            .setAutoCancel(true)
            .setSound(soundUri)
            .setContentText(message)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setWhen(System.currentTimeMillis())
            .setPriority(4)
        // The title is set only when it is non-null and non-empty. Otherwise the notification
        // shows the message alone.
        if (title?.isNotEmpty() == true) {
            notificationBuilder.setContentTitle(title)
        }
        notificationManager.notify(notificationId, notificationBuilder.build())
        // The counter is incremented after notify, so the first notification uses id 1.
        notificationId++
    }
}
