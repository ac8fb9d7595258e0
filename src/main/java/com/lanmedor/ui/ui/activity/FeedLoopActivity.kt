/*
 * Hosts a full-screen FeedLoopFragment built from intent extras, picking one of three factory
 * overloads by whether a group was passed and whether the screen was opened from search. Back
 * presses go through FeedLoopBackCallback. It calls the fragment's backManage when the fragment
 * exists, and otherwise restores audio and finishes with a transition chosen by shouldShowClose.
 * For the IH video layout, onCreate sets the global audio status to UNMUTED and keeps MUTED in
 * audioStatus. restoreAudioStateIfNeeded writes that back on exit unless hasUserModifiedAudioState
 * is true. Lifecycle events are passed to SDKSettings.playerCallback when one is set.
 */
package com.lanmedor.ui.ui.activity

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.GenuinAudioManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.FeedAudioStatus
import com.lanmedor.core.core.enums.VideoLayoutType
import com.lanmedor.core.data.model.GroupModel
import com.lanmedor.core.data.model.MemberInfoModel
import com.lanmedor.core.data.model.SettingsModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.ui.fragment.FeedLoopFragment

class FeedLoopActivity : AppCompatEmbedActivity() {
    /**
     * chatId, messageId and shareURL are assigned only when savedInstanceState is null; reading
     * them on the recreation path throws UninitializedPropertyAccessException.
     */
    lateinit var chatId: String
    lateinit var messageId: String
    lateinit var shareURL: String
    private var settings: SettingsModel? = null
    private var group: GroupModel? = null
    private var isSubscriber = false
    private var memberInfo: MemberInfoModel? = null
    private var shouldAutoSubscribe = false
    private var isCommentOpen = false
    private var fromCommentId: String = ""
    private var isRepostOpen = false
    private var isReport = false
    private var isFromSearch = false
    private var isFromOtherThanInbox = false
    private var isWelcomeLoop = false
    private var shouldShowClose = false
    private var chainedVideoPlay = false
    private var clipType: String = ""
    /**
     * Assigned only in the fresh-start branch of onCreate, so every other use first checks
     * isInitialized.
     */
    private lateinit var feedLoopFragment: FeedLoopFragment

    /**
     * Holds the status to restore on exit for the IH layout; it starts as MUTED and onCreate only
     * ever sets it to MUTED.
     */
    private var audioStatus: FeedAudioStatus = FeedAudioStatus.MUTED
    /**
     * Not set in this class; once it is true, restoreAudioStateIfNeeded leaves the global audio
     * status alone.
     */
    var hasUserModifiedAudioState: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(CoreR.color.transparent)

        // A new activity instance never has feedLoopFragment set at this point, so on recreation
        // the else branch runs and the screen closes instead of rebuilding.
        if(savedInstanceState != null){
            if(::feedLoopFragment.isInitialized){
                feedLoopFragment.backManage()
            } else {
                restoreAudioStateIfNeeded()
                finish()
                // shouldShowClose still holds its default false here, because extras are read only
                // in the fresh-start branch, so the left/right transition is used.
                if (shouldShowClose) {
                    overridePendingTransition(CoreR.anim.slide_in_down, CoreR.anim.slide_out_down)
                } else {
                    overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
                }
            }
        }else{
            chatId = intent.extras?.getString("chatId", "") ?: ""
            messageId = intent.extras?.getString("messageId", "") ?: ""
            shareURL = intent.extras?.getString("shareURL", "") ?: ""
            isFromSearch = intent.extras?.getBoolean("isFromSearch", false) ?: false
            // The hasExtra check keeps the non-null cast from running on a missing key.
            if(intent.hasExtra("settings")){
                settings = intent.extras?.getSerializable("settings") as SettingsModel
            }
            if(intent.hasExtra("group")){
                group = intent.extras?.getSerializable("group") as GroupModel
            }
            if(intent.hasExtra("memberInfo")){
                memberInfo = intent.extras?.getSerializable("memberInfo") as MemberInfoModel
            }
            isSubscriber = intent.extras?.getBoolean("isSubscriber", false) ?: false
            shouldAutoSubscribe = intent.extras?.getBoolean("shouldAutoSubscribe", false) ?: false
            isCommentOpen = intent.extras?.getBoolean("isCommentOpen", false) ?: false
            fromCommentId = intent.extras?.getString("fromCommentId", "") ?: ""
            isRepostOpen = intent.extras?.getBoolean("isRepostOpen", false) ?: false
            isReport = intent.extras?.getBoolean("isReport", false) ?: false
            // Unlike the other flags, this defaults to true when extras exist but lack the key,
            // yet becomes false when the intent has no extras at all.
            isFromOtherThanInbox = intent?.extras?.getBoolean("isFromOtherThanInbox", true) ?: false
            isWelcomeLoop = intent?.extras?.getBoolean("isWelcomeLoop", false) ?: false
            shouldShowClose = intent?.extras?.getBoolean("shouldShowClose", false) ?: false
            chainedVideoPlay = intent?.extras?.getBoolean("chainedVideoPlay", false) ?: false
            clipType = intent?.extras?.getString("clipType", "") ?: ""

            Utility.changeWindowStatusBarColor(this, CoreR.color.secondaryMain)
            setContentView(R.layout.activity_feed_loop)

            // For IH, the fragment opens unmuted while MUTED is remembered in audioStatus for
            // restoreAudioStateIfNeeded to put back on exit.
            SDKSettings.getBrandConfigs()?.let { brandConfigs ->
                if(brandConfigs.videoLayoutId == VideoLayoutType.IH.value){
                    audioStatus = FeedAudioStatus.MUTED
                    GenuinAudioManager.setCurrentAudioStatus(
                        FeedAudioStatus.UNMUTED,
                        chainedVideoPlay,
                        true,
                        false
                    )
                }
            }

            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(CoreR.anim.slide_in_right, CoreR.anim.slide_out_left, CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
            // A group selects the group overload with 0; otherwise search selects the overload
            // with 1; otherwise the comment, repost and report flags are passed.
            group?.let {
                feedLoopFragment = FeedLoopFragment.newInstance(chatId, messageId, 0, it, settings, shareURL, isSubscriber, memberInfo,"",isFromOtherThanInbox,isWelcomeLoop, chainedVideoPlay, clipType)
            } ?: run {
                if(isFromSearch){
                    feedLoopFragment = FeedLoopFragment.newInstance(chatId, messageId, 1, isFromOtherThanInbox,isWelcomeLoop, chainedVideoPlay, clipType)
                } else {
                    feedLoopFragment = FeedLoopFragment.newInstance(
                        chatId,
                        messageId,
                        shouldAutoSubscribe,
                        isCommentOpen,
                        fromCommentId,
                        isRepostOpen,
                        isReport,
                        isWelcomeLoop,
                        shouldShowClose,
                        chainedVideoPlay,
                        clipType
                    )
                }
            }
            // The fragment is added under the tag "feedloop" and pushed onto the back stack under
            // the same name.
            transaction.add(R.id.content, feedLoopFragment, "feedloop")
            transaction.addToBackStack("feedloop")
            transaction.commit()

            // Registered with the activity as lifecycle owner, so the callback is removed when the
            // activity is destroyed.
            onBackPressedDispatcher.addCallback(
                this,
                FeedLoopBackCallback(this)
            )

            // Reports the opening mute state to the host player callback after the fragment
            // transaction is committed.
            SDKSettings.playerCallback?.onFullScreenOpen(GenuinAudioManager.isMuted(), this)
        }
    }

    /**
     * Handles back presses the same way as the recreation branch of onCreate, but it is registered
     * only on a fresh start.
     */
    private class FeedLoopBackCallback(
        private val activity: FeedLoopActivity
    ) : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            if (activity::feedLoopFragment.isInitialized) {
                activity.feedLoopFragment.backManage()
            } else {
                activity.restoreAudioStateIfNeeded()
                activity.finish()
                if (activity.shouldShowClose) {
                    activity.overridePendingTransition(
                        CoreR.anim.slide_in_down,
                        CoreR.anim.slide_out_down
                    )
                } else {
                    activity.overridePendingTransition(
                        CoreR.anim.slide_in_left,
                        CoreR.anim.slide_out_right
                    )
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Configuration changes reach the fragment only once it exists.
        if(::feedLoopFragment.isInitialized)
            feedLoopFragment.onConfigurationChange()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        SDKSettings.playerCallback?.onFullScreenWindowFocusChanged(hasFocus, this)
    }

    override fun onResume() {
        super.onResume()
        SDKSettings.playerCallback?.onFullScreenResume(this)
    }

    override fun onPause() {
        // The player callback is notified before super.onPause runs.
        SDKSettings.playerCallback?.onFullScreenPause(this)
        super.onPause()
    }

    override fun onDestroy() {
        // Without a fragment, the video counts as not paused.
        var isVideoPaused = false
        if(::feedLoopFragment.isInitialized){
            isVideoPaused = feedLoopFragment.isVideoPaused()
        }
        // Calls manageAudioFocus(false, true) when audio is muted or the video is paused, then
        // reports both states to the player callback before super.onDestroy.
        if (GenuinAudioManager.isMuted() || isVideoPaused) {
            GenuinAudioManager.manageAudioFocus(false, true)
        }
        SDKSettings.playerCallback?.onFullScreenClose(GenuinAudioManager.isMuted(), isVideoPaused, this)
        super.onDestroy()
    }

    /**
     * Only acts for the IH layout and when the user never changed audio; without a fragment,
     * the video is treated as not paused.
     */
    fun restoreAudioStateIfNeeded() {
        val brandConfigs = SDKSettings.getBrandConfigs()
        if (!hasUserModifiedAudioState && brandConfigs != null) {
            if(brandConfigs.videoLayoutId == VideoLayoutType.IH.value){
                GenuinAudioManager.setCurrentAudioStatus(
                    audioStatus,
                    !(::feedLoopFragment.isInitialized && feedLoopFragment.isVideoPaused()),
                    true,
                    false
                )
            }
        }
    }
}
