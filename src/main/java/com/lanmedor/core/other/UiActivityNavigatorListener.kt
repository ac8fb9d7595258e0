/*
 * Declares the calls the UI module makes without knowing which activities answer them: screen
 * openers, socket control, contact sync, and notification and deep-link handling. Nearly every
 * opener carries a nullable EPIdentityModel alongside its own arguments;
 * openCreateGroupActivityFromTutorial does not. Nothing here fixes call order or threading; those
 * belong to the implementation.
 */
package com.lanmedor.core.other

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.ExploreViewModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel

/** How a host opens the screens of the UI module; NavigatorRegistry.uiNavigator holds the one in use. */
interface UiActivityNavigatorListener {
    fun openSettingsNewActivity(context: Context, epIdentityModel: EPIdentityModel?)
    fun openAccountSettingsActivity(context: Context, epIdentityModel: EPIdentityModel?)
    fun openCBWalkthroughActivity(context: Context, epIdentityModel: EPIdentityModel?)
    fun openCreateCommunityActivity(context: Context, epIdentityModel: EPIdentityModel?)
    fun openCommentsNewActivity(context: Context, loopsModel: LoopsModel?, messageModel: MessageModel?, chainedVideoPlay: Boolean, epIdentityModel: EPIdentityModel?)
    fun openCommunityDetailsActivity(context: Context, communityId: String, epIdentityModel: EPIdentityModel?)
    /**
     * Results return through the passed launcher, which may be null.
     */
    fun openEditPostActivityWithLauncher(context: Context, loopsModel: LoopsModel?, messageModel: MessageModel?, recordScreen: String, editPostActivityResultLauncher: ActivityResultLauncher<Intent>?, epIdentityModel: EPIdentityModel?)
    fun openCategorySelectionActivityWithLauncher(context: Context, isFromCustomise: Boolean, customiseInterests: ActivityResultLauncher<Intent>?, epIdentityModel: EPIdentityModel?)
    fun openFeedLoopActivityFromFeed(context: Context, chatId: String, messageId: String, loopsModel: LoopsModel?, chainedVideoPlay: Boolean, epIdentityModel: EPIdentityModel?)
    fun openFeedLoopActivityForWelcomeLoop(context: Context, chatId: String, shouldShowClose: Boolean, chainedVideoPlay: Boolean, epIdentityModel: EPIdentityModel?)
    fun openLoopDetailsActivity(context: Context, chatId: String, isWelcomeLoop: Boolean, epIdentityModel: EPIdentityModel?)
    fun openNotificationActivity(context: Context, notificationCount: Long, epIdentityModel: EPIdentityModel?)
    fun openRepostNewActivity(context: Context, exploreViewModel: ExploreViewModel<*>, epIdentityModel: EPIdentityModel?)
    fun openSearchNewActivity(context: Context, epIdentityModel: EPIdentityModel?)
    fun openTranscriptionShareActivity(context: Context, entryTime: Int, fromRecordScreen: String, messageModel: MessageModel?, communityModel: CommunityModel?, epIdentityModel: EPIdentityModel?)
    /**
     * user is typed Any?, so the implementation decides which user types it accepts.
     */
    fun openViewProfileActivity(context: Context, user: Any?, epIdentityModel: EPIdentityModel?)
    fun openWalletActivity(context: Context, epIdentityModel: EPIdentityModel?)
    /**
     * openWebActivity takes a title as well; openWebViewActivity takes only the url.
     */
    fun openWebActivity(context: Context, url: String, title: String, epIdentityModel: EPIdentityModel?)
    fun openWebViewActivity(context: Context, url: String, epIdentityModel: EPIdentityModel?)
    /**
     * isWelcomeLoop may be null, unlike the other flags here.
     */
    fun openCreateGroupActivity(context: Context, communityModel: CommunityModel?, isFromSignUp: Boolean, isFromPersonalization: Boolean, isWelcomeLoop: Boolean?, epIdentityModel: EPIdentityModel?)
    /**
     * The template fields are all nullable and, unlike the other openers, no EPIdentityModel is
     * passed.
     */
    fun openCreateGroupActivityFromTutorial(context: Context, communityModel: CommunityModel?, templateId: Int?, templateFlag: Boolean?, templateTitle: String?, templateDescription: String?)
    /**
     * The four socket calls leave connection state to the implementation; isSocketConnected is the
     * only way to read it from here.
     */
    fun initSocket(context: Context)
    fun socketConnectDisconnect(context: Context)
    fun disconnectSocket()
    fun isSocketConnected(): Boolean
    fun syncContactsAPI(context: Context)
    /**
     * Answers from the notification type alone, without its payload.
     */
    fun willHandleNotification(type: String): Boolean
    /**
     * deeplinkData is the Intent that carried the link.
     */
    fun handleDeepLink(context: Context, deeplinkData: Intent, epIdentityModel: EPIdentityModel?)
    /**
     * Background notifications arrive as an Intent; foreground ones arrive as a data map with a
     * message, an optional title and an Int smallNotificationIcon.
     */
    fun handleBackgroundNotifications(context: Context, intent: Intent)
    fun handleForegroundNotifications(context: Context, data: Map<String, String>, message: String, title: String?, smallNotificationIcon: Int)
}
