package com.lanmedor.ui.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.IHREventHandler
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.Utility
import com.lanmedor.core.common.VolumeObserver
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.core.enums.VideoConvType
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.eventbus.ApplyPauseEvent
import com.lanmedor.core.data.eventbus.ApplyPlayEvent
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.GroupModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MemberInfoModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.model.SettingsModel
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.common.CommentsManager
import com.lanmedor.ui.ui.activity.CommentsNewActivity
import com.lanmedor.ui.ui.activity.CommunityDetailsActivity
import com.lanmedor.ui.ui.activity.FeedLoopActivity
import com.lanmedor.ui.ui.activity.ViewProfileActivity
import com.lanmedor.ui.ui.adapter.FeedLoopAdapter
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.HashMap

class FeedLoopFragment() : Fragment(),
    DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>,
    DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>, View.OnClickListener,
    LiquidRefreshLayout.LiquidPullCallback {

    var chatId: String? = null
    var messageId: String? = null
    var deviceId: String? = null
    private var group: GroupModel? = null
    private var currentTab = 0
    private var currentPosition = -1
    private var activity: FragmentActivity? = null
    private var rootView: View? = null

    var feedViewPager: DiscreteScrollView? = null
    private var adapter: FeedLoopAdapter? = null
    private var loopsModel: LoopsModel? = LoopsModel()
    var messageList: ArrayList<MessageModel> = ArrayList()
    private var isLoadingMore = false
    private var isControlsVisible = false
    private var isRefreshing = false
    private var isPaused = false
    private var isFromOtherThanInbox = false
    private var isDeepLinkMode = false
    private var hasTopCross = false
    private var isCommentMode = false
    private var retryCount2 = 0
    private var volumeObserver: VolumeObserver? = null

    private var isAutoPlayEnabled = false
    private var customStartTimer: CountDownTimer? = null
    private var shouldAutoSubscribe = false
    private var isCommentOpen: Boolean = false
    private var fromCommentId: String? = null
    private var isPlaybackPaused = false
    private var autoPlay = false
    private var communityHandleText: String? = null
    internal var identityModel: EPIdentityModel? = null
    private var continuingFeed = false
    private var isFirstLoad = false
    private var isIHPlacementDone = false
    internal var sourceType: String = ""

    val userId: String
        get() = Utility.getLoggedInUserId(activity)

    internal var ihrEventHandler: IHREventHandler? = null

    /**
     * Toggles between user pause and user play. Pausing turns autoplay off, so isVideoPaused()
     * reports true afterwards. When shouldStopLooping is true, the pause branch is skipped even if
     * autoplay is on, and the play branch runs.
     */
    fun togglePlayback(logEvents: Boolean = true, shouldStopLooping: Boolean = false, isDoubleTap: Boolean = false) {

        // Build basic attributes
        val attributes = HashMap<String, Any>()
        putVideoAttributes(attributes)

        if (isAutoPlayEnabled && !shouldStopLooping) {
            isAutoPlayEnabled = false
            pauseCurrentVideo(PlayBackSource.USER, false)
            if (logEvents) {
                Properties().apply {
                    this["position_of_action"] = Utility.getReactionPosition(isDoubleTap)
                    sendVideoEvent("Video Paused By User", this, feedViewPager?.currentItem ?: 0)
                }
                // The pause log location depends on whether the current item's attribute type is
                // "podcast". When feedViewPager is null, index 0 is read, so messageList must not
                // be empty at this point.
                attributes["location"] = if (messageList[feedViewPager?.currentItem ?: 0].attributes?.type == "podcast") "podcast_profile_highlight_fsp" else "live_profile_highlight_fsp"
                ihrEventHandler?.logPause(attributes)
            }
        } else {
            // A pending custom start timer is cancelled before a user play, so it cannot start
            // playback a second time later.
            customStartTimer?.let {
                it.cancel()
                customStartTimer = null
            }
            isAutoPlayEnabled = true
            playCurrentVideo(PlayBackSource.USER)
            if (logEvents) {
                Properties().apply {
                    this["position_of_action"] = Utility.getReactionPosition(isDoubleTap)
                    sendVideoEvent("Video Played By User", this, feedViewPager?.currentItem ?: 0)
                }
                ihrEventHandler?.logPlay(attributes)
            }
        }
        // Both icon sets are refreshed after either branch, so they match the new
        // isAutoPlayEnabled value.
        updateThumbnailIcons()
        updatePlayPauseIcons()
    }

    // ========================= Activity Lifecycle =========================

    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()

        // Restores the paused flag written in onSaveInstanceState under the same "isPaused" key.
        savedInstanceState?.getBoolean("isPaused")?.let {
            isPaused = it
        }

        activity?.let {
            Utility.changeWindowStatusBarColor(it, CoreR.color.secondaryMain)
            deviceId = Settings.Secure.getString(activity?.contentResolver, Settings.Secure.ANDROID_ID)

            // Check for deep link mode
            if (activity is FeedLoopActivity) {
                isDeepLinkMode = true
            }
        }
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the
        // fragment's whole lifetime, including while it has no view.
        EventBus.getDefault().register(this)

        if (arguments != null) {
            isCommentMode = requireArguments().getBoolean("isFromComment", false)
            continuingFeed = requireArguments().getBoolean("chainedVideoPlay", false)
            sourceType = requireArguments().getString("clipType", "") ?: ""
            // In comment mode the arguments only choose the source. Feed state is taken from
            // CommentsManager instead of the bundle.
            if (isCommentMode) {
                val commentsManager = CommentsManager
                retryCount2 = commentsManager.videoEntryPosition
                loopsModel = commentsManager.loopsModel
                // The shared messages are copied into this fragment's own list. The loops model is
                // then pointed at that list, so later changes to messageList are seen through
                // loopsModel.latestMessages.
                messageList.addAll(commentsManager.messageList)
                // latestMessages is cleared before it is replaced, so the old list object no
                // longer holds those entries either.
                loopsModel?.latestMessages?.clear()
                loopsModel?.latestMessages = messageList
                chatId = loopsModel?.chatId
                group = loopsModel?.group
                communityHandleText = loopsModel?.community?.name
                isFromOtherThanInbox = false
            } else {
                chatId = requireArguments().getString("chatId")
                messageId = requireArguments().getString("messageId")
                currentTab = requireArguments().getInt("currentTab", 0)
                val shareUrl = requireArguments().getString("shareURL", "")
                communityHandleText = requireArguments().getString("communityName", "")
                isFromOtherThanInbox = requireArguments().getBoolean("isFromOtherThanInbox", false)
                val isSubscribed = requireArguments().getBoolean("isSubscriber", false)
                shouldAutoSubscribe = requireArguments().getBoolean("shouldAutoSubscribe", false)
                isCommentOpen = requireArguments().getBoolean("isCommentOpen", false)
                fromCommentId = requireArguments().getString("fromCommentId", "") ?: ""
                isPlaybackPaused = requireArguments().getBoolean("isRepostOpen", false)
                autoPlay = requireArguments().getBoolean("isReport", false)
                hasTopCross = requireArguments().getBoolean("shouldShowClose", false)
                // These setters only run when loopsModel is non-null, which holds here because it
                // starts as a new LoopsModel and only comment mode reassigns it.
                loopsModel?.setWelcomeLoop(requireArguments().getBoolean("isWelcomeLoop", false))
                loopsModel?.chatId = chatId
                loopsModel?.setShareUrl(shareUrl)
                loopsModel?.convType = VideoConvType.LOOP.value
                loopsModel?.setSubscriber(isSubscribed)
                // group, settings and memberInfo are optional. Without their keys, the model keeps
                // its previous values for them.
                if (requireArguments().containsKey("group")) {
                    group = requireArguments().getSerializable("group") as GroupModel?
                    loopsModel?.setGroup(group)
                }
                if (requireArguments().containsKey("settings")) {
                    val settings =
                        requireArguments().getSerializable("settings") as SettingsModel?
                    loopsModel?.setSettings(settings)
                }
                if (requireArguments().containsKey("memberInfo")) {
                    val memberInfoModel =
                        requireArguments().getSerializable("memberInfo") as MemberInfoModel?
                    loopsModel?.setMemberInfo(memberInfoModel)
                }
            }
        }

        // The shared element transitions are only set up for comment mode, where the fragment is
        // entered from a comment screen.
        if (isCommentMode) {
            sharedElementEnterTransition =
                TransitionInflater.from(requireContext())
                    .inflateTransition(R.transition.change_image_transform)
            sharedElementReturnTransition =
                TransitionInflater.from(requireContext())
                    .inflateTransition(R.transition.change_image_transform)
        }

        // Embed identity is built only when hosted by AppCompatEmbedActivity. In every other host
        // it stays null.
        if (getActivity() is AppCompatEmbedActivity) {
            identityModel = EPIdentityModel(
                ( getActivity() as AppCompatEmbedActivity).currentEmbedId,
                ( getActivity() as AppCompatEmbedActivity).currentUniqueId,
                ( getActivity() as AppCompatEmbedActivity).currentPlacementId,
                ( getActivity() as AppCompatEmbedActivity).currentStyleId
            )
        }
    }

    fun onConfigurationChange() {
        // Setting this to -1 means no item is treated as current, so the next item change is not
        // mistaken for the same position.
        currentPosition = -1 // reset the current position
    }

    /**
     * Paused status is the inverse of the autoplay flag, not of isPaused, which tracks lifecycle
     * state.
     */
    internal fun isVideoPaused() = !isAutoPlayEnabled

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isPaused", isPaused)
        super.onSaveInstanceState(outState)
    }

    /**
     * At most one pending auto action runs per call, in this priority order. Each flag is cleared
     * before its delayed call, so repeated calls do not run the action again.
     */
    fun autoActionManagement() {
        if (isCommentOpen) {
            isCommentOpen = false
            // The 300 ms delay runs the action after the current frame and layout work.
            Handler(Looper.getMainLooper()).postDelayed({
                refreshFeed()
            }, 300)
        } else if (isPlaybackPaused) {
            isPlaybackPaused = false
            Handler(Looper.getMainLooper()).postDelayed({
                refreshLoops()
            }, 300)
        } else if (autoPlay) {
            autoPlay = false
            // The report action is skipped when the SDK does not allow locked actions. Its flag is
            // cleared anyway, so it is not retried.
            if (SDKSettings.canPerformLockedAction(requireContext())) {
                Handler(Looper.getMainLooper()).postDelayed({
                    reportFromInterruption()
                }, 300)
            }
        }
    }

    fun autoSubscribeManagement() {
        // This is a one-shot subscribe request from the arguments. The flag is cleared first so it
        // fires once.
        if (shouldAutoSubscribe) {
            shouldAutoSubscribe = false
            Handler(Looper.getMainLooper()).postDelayed({
                onSubscribeClicked()
            }, 300)
        }
    }

    override fun onDestroyView() {
        // The adapter is released together with the view. The volume observer is unregistered here
        // because it is tied to the view's lifetime.
        adapter = null
        feedViewPager?.adapter = null
        val contentResolver = activity?.contentResolver
        volumeObserver?.let { observer ->
            contentResolver?.unregisterContentObserver(observer)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Once the IH placement is done, the whole resume handling is skipped, including the page
        // view log and clearing isPaused.
        if (isIHPlacementDone) return
        if(ihrEventHandler != null){
            logPageView()
        }
        isPaused = false
        // Playback on resume depends on the host. For base feed activities, the navigator must
        // allow playback, the feed must be visible and its tab must be current.
        // ViewProfileActivity does not check visibility. The other listed hosts require the
        // fragment to be visible.
        activity?.let { currentActivity ->
            if (Utility.isBaseFeedActivtyContext(currentActivity)) {
                NavigatorRegistry.appNavigator?.let { navigator ->
                    if (navigator.shouldPlayVideo(currentActivity)) {
                        if (isFeedVisible() && NavigatorRegistry.appNavigator?.getCurrentTabIndex(currentActivity) == currentTab) {
                            startPlayback(PlayBackSource.FOREGROUND)
                        }
                    }
                }
            } else if (currentActivity is ViewProfileActivity) {
                startPlayback(PlayBackSource.FOREGROUND)
            } else if (currentActivity is FeedLoopActivity && isVisible) {
                startPlayback(PlayBackSource.FOREGROUND)
            } else if (currentActivity is CommunityDetailsActivity && isVisible) {
                startPlayback(PlayBackSource.FOREGROUND)
            } else if (currentActivity is CommentsNewActivity && isVisible) {
                startPlayback(PlayBackSource.FOREGROUND)
            }
        }

    }

    @Subscribe
    fun onApplyPlay(event: ApplyPlayEvent) {
        // Bus events can be posted from any thread, so playback changes are moved onto the UI
        // thread. Nothing happens when the fragment is detached.
        getActivity()?.runOnUiThread {
            resumeAfterFocusGain()
        }
    }

    @Subscribe
    fun onApplyPause(event: ApplyPauseEvent) {
        getActivity()?.runOnUiThread {
            onApplyPause2(event)
        }
    }
}
