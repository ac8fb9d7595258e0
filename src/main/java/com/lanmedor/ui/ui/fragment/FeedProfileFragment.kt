/*
 * Shows a vertically paged video feed of one user's or one brand's posts, built on the shared feed
 * fragment base, which reads this class's feedList and feedViewPager. newInstance stores the
 * arguments, onCreate reads them, and onViewCreated starts a 50 ms progress timer and requests the
 * first page anchored at the chosen video. managePagination then asks for newer items above or
 * older items below, and callApiForProfileFeed merges each response into feedList and notifies the
 * adapter. The timer runs on a background thread and posts to the UI thread, where it logs watch
 * events and sets up link-outs from the current player's position; it skips all work while
 * isPaused is set. The lifecycle overrides pause, resume and stop players and drop view references
 * in step with that flag.
 */
package com.lanmedor.ui.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings.Secure
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.C
import androidx.media3.common.Player
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R
import com.lanmedor.core.common.FeedUserDetailsManager
import com.lanmedor.core.common.GenuinAudioManager
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.ExploreVideoType
import com.lanmedor.core.core.enums.FeedAudioStatus
import com.lanmedor.core.core.enums.FeedAutoplayType
import com.lanmedor.core.core.enums.LinkDelayType
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.core.enums.TapBehaviorType
import com.lanmedor.core.core.enums.VideoConvType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.eventbus.KSLoginFlowEvent
import com.lanmedor.core.data.eventbus.WalletPointsEvent
import com.lanmedor.core.data.model.ExploreViewModel
import com.lanmedor.core.data.model.LinkOutsDataModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.data.viewmodel.FeedViewModel
import com.lanmedor.core.data.viewmodel.WalletManager
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.fragment.FeedAbstractFragment
import com.lanmedor.ui.databinding.FragmentFeedProfileBinding
import com.lanmedor.ui.ui.activity.ViewProfileActivity
import com.lanmedor.ui.ui.activity.WalletActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type
import java.util.Timer
import java.util.TimerTask

/**
 * Adds profile-specific loading, header text, wallet display and click handling to the feed base;
 * the base gets the list through feeds and allVideoList and gets the pager set in onCreateView.
 */
internal class FeedProfileFragment : FeedAbstractFragment(), View.OnClickListener {
    /**
     * Null before onCreateView and after onDestroyView, so most view access here uses safe calls.
     */
    var binding: FragmentFeedProfileBinding? = null
    private var isBrand = false
    private var brandId = 0
    /**
     * Set before every request and cleared when it succeeds or fails; managePagination starts no
     * new load while it is true.
     */
    private var isLoading = false
    /**
     * Only updated by responses to requests that did not carry first_video_id, so it marks the
     * bottom edge of the feed and never blocks loading newer items at the top.
     */
    private var isEndOfFeed = false

    /**
     * Sent with each request when non-empty and replaced by any page_session the server returns,
     * so later pages continue the same session.
     */
    private var pageSession = ""
    /**
     * Anchor video; the first request asks for the feed starting from it.
     */
    private var fromMessageId = ""
    private var userName  = ""
    private var userId  = ""
    /**
     * Compared with the navigator's current tab index to decide whether this feed may play.
     */
    private var currentTab = 0
    /**
     * The same list instance is handed to the base as feeds and returned as allVideoList, so every
     * insert here must be followed by an adapter notification.
     */
    private val feedList: ArrayList<ExploreViewModel<*>> = ArrayList()
    private var isOwnProfile = false
    /**
     * Link-out ids still waiting for details; LinkOutDetailsListener removes each id once its
     * details are copied onto a message.
     */
    private val pendingLinkOuts = ArrayList<Int?>()
    override var isFirstPlayEventSent = false
    /**
     * Cleared in both callbacks of LinkOutDetailsListener once a request finishes.
     */
    private var getLinkOutDetailsService: BaseAPIService? = null

    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(activity, R.color.secondaryMain)
        if (savedInstanceState != null) {
            // Restoring the flag keeps a feed that was paused before recreation from starting
            // playback on its own.
            isPaused = savedInstanceState.getBoolean("isPaused")
        }
        epIdentityModel = if (context != null) {
            AppCompatEmbedActivity.getEPIdentityModel(requireContext())
        } else {
            null
        }
        // Must run before the base touches feeds, because the base works on this shared list.
        this.feeds = feedList
        arguments?.let { bundle ->
            pageSession = bundle.getString("pageSession", "")
            fromMessageId = bundle.getString("fromMessageId", "")
            userName = bundle.getString("userName", "")
            userId = bundle.getString("userId", "")
            bundle.getBoolean("isCommentOpen", false)
            currentTab = bundle.getInt("currentTab", 0)
            isBrand = bundle.getBoolean("isBrand", false)
            brandId = bundle.getInt("brandId", 0)
        }
        // With no logged-in user, isOwnProfile stays false, so the header and the event screen
        // name use the other-profile variants.
        if (!TextUtils.isEmpty(loggedInUserId)) {
            isOwnProfile = userId == loggedInUserId
        }

        // Reads ANDROID_ID into the base's deviceId, which is why the HardwareIds lint check is
        // suppressed on this method.
        deviceId = Secure.getString(context?.contentResolver, Secure.ANDROID_ID)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Paired with the restore in onCreate.
        outState.putBoolean("isPaused", isPaused)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFeedProfileBinding.inflate(inflater, container, false)
        // Sets the pager early so base code that runs before setupCommonViews already has it.
        this.feedViewPager = binding!!.feedViewPager
        return binding!!.root
    }

    override val allVideoList: ArrayList<ExploreViewModel<*>>
        get() = feedList

    override val showReportOptionWithoutLogin: Boolean
        get() = false
    override val showNotInterestedOption: Boolean
        get() = false

    override fun manageKSLogin(event: KSLoginFlowEvent) {
        if (event.isLogin) {
            reloadFeedDelayed()
        }
    }

    override fun manageWalletRewardsUpdated(event: WalletPointsEvent) {
        binding?.cvWallet?.visibility = View.VISIBLE
        binding?.tvWalletAmount?.text = event.currentBalance
    }

    override fun onDetach() {
        try {
            // Stops and clears the players within five items of the current page, clamped to the
            // list. Example: current 2 with 6 items gives start -3 → 0 and end 7 → 5, so indices
            // 0..5. An empty list gives end -1, and the range 0..-1 is empty. Any exception, such
            // as a null pager, is caught so super.onDetach still runs.
            val currentPosition = this.feedViewPager!!.currentItem
            var startIndex = currentPosition - 5
            var endIndex = currentPosition + 5
            if (startIndex < 0) {
                startIndex = 0
            }
            if (endIndex >= feedList.size) {
                endIndex = feedList.size - 1
            }
            for (i in startIndex..endIndex) {
                val textureVideoView = this.getTextureVideoView(i)
                if (textureVideoView != null && textureVideoView.player != null) {
                    val player2 = textureVideoView.player
                    player2!!.stop()
                    player2.clearMediaItems()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDetach()
    }

    override fun onDestroyView() {
        // Detaches the adapter from both the fragment and the pager before dropping the binding,
        // so neither keeps it after the view is gone.
        adapter = null
        if (binding != null) {
            binding!!.feedViewPager.adapter = null
        }
        binding = null
        super.onDestroyView()
    }

    override fun setupCommonViews() {
        // Falls back to a new DiscreteScrollView when the binding is gone, so the base never sees
        // a null pager here.
        feedViewPager = if (binding != null) binding!!.feedViewPager else DiscreteScrollView(
            context
        )
        tutorialRepost = binding?.tutorialRepost
        llClickablePostMuteUnMute = binding?.llClickablePostMuteUnMute
        rlTop = binding?.rlTop
        llPlaybackSpeed = binding?.llPlaybackSpeed
        ivClickableMuteUnMute = binding?.ivClickableMuteUnMute
        ivTapIcon = binding?.ivTapIcon
        llTopShadow = binding?.llNormalTopGradient
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            llBack.setOnClickListener(this@FeedProfileFragment)
            tutorialRepost.setOnClickListener(this@FeedProfileFragment)
            cvWallet.setOnClickListener(this@FeedProfileFragment)
            llClickablePostMuteUnMute.setOnClickListener(this@FeedProfileFragment)
        }

        // Ticks every 50 ms from the start. One second spans about twenty ticks, so each
        // per-second check below is guarded by a flag on the message (isViewCountUpdated, isRead,
        // isLinkoutTimerInitiated, isEventLogged) so it acts only once.
        progressTimer = Timer()
        progressTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (isPaused) {
                    return
                }
                if (feedList.isEmpty()) {
                    return
                }
                if (activity != null) {
                    requireActivity().runOnUiThread {
                        try {
                            val currentPlayerPosition = feedViewPager!!.currentItem
                            val textureVideoView = getTextureVideoView(currentPlayerPosition)
                            if (textureVideoView?.player == null) {
                                return@runOnUiThread
                            }
                            val player2: Player? = textureVideoView.player
                            if (player2 == null || !player2.isPlaying || player2.isPlayingAd) {
                                return@runOnUiThread
                            }
                            // Times are whole seconds, truncated. Example: a 9500 ms video gives
                            // totalDuration 9 and halfDuration 9500/2000 = 4, so any tick at
                            // 4000–4999 ms matches the midpoint.
                            val totalDuration = (player2.duration / 1000).toInt().toLong()
                            currentVideoPlayDuration = (player2.currentPosition / 1000).toInt()
                            halfDuration = (player2.duration / 2000).toInt()
                            // Logs first-launch latency once per FeedViewModel instance, and only
                            // if playback first starts on item 0. If the user is already past item
                            // 0, the flag is set without logging, so a later return to item 0 logs
                            // nothing. A missing startLaunchMillis counts as 0.
                            FeedViewModel.instance?.let { feedViewModel ->
                                if (!feedViewModel.isEventLogged) {
                                    if (currentPlayerPosition == 0 && currentVideoPlayDuration > 0) {
                                        FeedViewModel.instance?.isEventLogged = true
                                        val endLaunchMillis = System.currentTimeMillis()
                                        val firstTimeLaunchLatencyMap = HashMap<String, Any>()
                                        firstTimeLaunchLatencyMap["latency"] = endLaunchMillis - (FeedViewModel.instance?.startLaunchMillis ?: 0L)
                                        GenuInApplication.getInstance()?.sendEventLogs(requireContext(), "First Time User Experience", firstTimeLaunchLatencyMap)
                                    } else if (currentPlayerPosition > 0) {
                                        FeedViewModel.instance?.isEventLogged = true
                                    }
                                }
                            }
                            // Uses the pager position as the list index, so the pager and feedList
                            // must stay aligned.
                            val curVideo = feedList[currentPlayerPosition]
                            if (Utility.isVideoType(curVideo)) {
                                val loopsModel = curVideo.loopsModel
                                val messageModel = curVideo.messageModel
                                // Counts a view once, in the second that equals halfDuration.
                                if (currentVideoPlayDuration == halfDuration && messageModel != null && !messageModel.isViewCountUpdated) {
                                    messageModel.viewVideo(activity, VideoConvType.LOOP.value, "home")
                                }
                                // Marks the message read once, at the first second. This happens
                                // when the viewer is a subscriber or when member info is present;
                                // both branches make the same call.
                                if (currentVideoPlayDuration == 1 && messageModel != null && !messageModel.isRead) {
                                    if (loopsModel?.isSubscriber == true) {
                                        messageModel.readVideo(activity, loggedInUserId, loopsModel.chatId)
                                    } else if (loopsModel?.memberInfo != null) {
                                        messageModel.readVideo(activity, loggedInUserId, loopsModel.chatId)
                                    }
                                }
                                if (!SDKSettings.isLinkoutOnScreen()) {
                                    // The flag is set before cardPreviewLayout is checked. A tick
                                    // without the layout still uses up this message's one attempt,
                                    // until LinkOutDetailsListener resets the flag.
                                    if (messageModel != null && !messageModel.isLinkoutTimerInitiated) {
                                        messageModel.isLinkoutTimerInitiated = true
                                        if (cardPreviewLayout != null) {
                                            if (messageModel.containsLinkOuts()) {
                                                showLinkOuts(messageModel)
                                            } else {
                                                cardPreviewLayout?.visibility = View.GONE
                                                rlLinkOutLayout?.visibility = View.GONE
                                            }
                                        }
                                    }
                                }
                                // Logs Video Started once per message, at the first second.
                                // Latency is measured from startScrollMillis minus the one second
                                // already played: a tick 1300 ms after the scroll gives 300.
                                if (currentVideoPlayDuration == 1 && messageModel != null && !messageModel.isEventLogged) {
                                    messageModel.isEventLogged = true
                                    val latency = System.currentTimeMillis() - startScrollMillis - 1000
                                    val map = HashMap<String, Any>()
                                    map["latency"] = latency

                                    messageModel.messageId?.let {
                                        map["video_id"] = it
                                    }

                                    if (totalDuration != C.TIME_UNSET) {
                                        map["video_length"] = totalDuration
                                    }
                                    messageModel.mediaUrl?.let { url ->
                                        map["video_url"] = url
                                    }
                                    map["screen"] = "Feed"
                                    activity?.let { AppCompatEmbedActivity.getEPIdentityModel(it) }
                                        ?.addGenericParamsForEvent(map, messageModel)
                                    map["video_autoplay"] = FeedAutoplayType.getFeedAutoplayType(SDKSettings.mobileConfigs().videoAutoplay.type)
                                    map["video_starts_with_sound_on"] = SDKSettings.mobileConfigs().isStartWithSound
                                    val repeatCount = SDKSettings.brandConfigs?.mobileConfigs?.feedVideoPlay?.repeatVideo
                                    // Type 1 reports looping and any other type reports
                                    // auto-swipe, with the repeat count appended. For example,
                                    // type 1 with repeatVideo 3 gives "video_loop-3", and a null
                                    // count is rendered as "null" by the string template.
                                    if (SDKSettings.brandConfigs?.mobileConfigs?.feedVideoPlay?.type == 1) {
                                        map["video_play_in_feed"] = "video_loop-$repeatCount"
                                    } else {
                                        map["video_play_in_feed"] = "auto_swipe-$repeatCount"
                                    }
                                    map["tap_behaviour"] = TapBehaviorType.getTapBehaviour(SDKSettings.mobileConfigs().tapBehavior)
                                    val linkoutDelayType = SDKSettings.mobileConfigs().linkoutDelay.type
                                    // A custom delay is reported as "type-appearAfter"; other
                                    // types use their named label.
                                    if(linkoutDelayType == LinkDelayType.CUSTOM.value){
                                        map["link_delay"] = "${linkoutDelayType}-${SDKSettings.mobileConfigs().linkoutDelay.appearAfter}"
                                    }else{
                                        map["link_delay"] = LinkDelayType.getLinkOutDelayType(linkoutDelayType)
                                    }
                                    map["in_feed_reaction"] = SDKSettings.brandConfigs?.reactions?.type ?:"react"
                                    map["link_redirection"] = Utility.getLinkRedirectionInText(messageModel.isLinkOutsInAppBrowser)
                                    GenuInApplication.getInstance()?.sendEventLogs(requireContext(), "Video Started", map)
                                }
                            }
                        } catch (e: Exception) {
                            // The exception is caught inside the UI-thread block, so one bad tick
                            // neither crashes the UI thread nor stops the timer.
                            Utility.showLogException(e)
                        }
                    }
                }
            }
        }, 0, 50)

        // Shows the wallet card only when the wallet is enabled, this is not a brand profile,
        // locked actions are allowed and the view still exists. A missing wallet model shows a
        // balance of 0.0.
        if (WalletManager.isWalletEnabled && !WalletManager.isBrandProfile && SDKSettings.canPerformLockedAction(requireContext()) && binding != null) {
            binding!!.cvWallet.visibility = View.VISIBLE
            binding!!.tvWalletAmount.text = Utility.formatBalance(
                WalletManager.walletModel?.currentBalance ?: 0.0
            )
        }

        // Your own profile gets a fixed header. Any other profile formats a template with a
        // MembersModel that carries only the nickname.
        if (isOwnProfile) {
            binding?.tvFeedHeader?.text = activity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, R.string.yr_psts) }
        } else {
            val membersModel = MembersModel()
            membersModel.nickname = userName
            val feedHeaderString = activity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, R.string.un_psts) }
            binding?.tvFeedHeader?.text = feedHeaderString?.let { GenuinString.format(it, membersModel) }
        }
        callApiForProfileFeed(fromVideoId = fromMessageId)
    }

    override fun onPause() {
        // Leaving for the loop feed reports FEED_CONTINUE and resets the flag, so the next
        // ordinary pause reports NAVIGATION.
        if (isOutboundToLoopFeed) {
            pauseCurrentVideo(PlayBackSource.FEED_CONTINUE,false)
            isOutboundToLoopFeed = false
        } else {
            pauseCurrentVideo(PlayBackSource.NAVIGATION,false)
        }
        cancelCustomStartTimer()
        // Set after the pause call; the timer and shouldPlayVideo both stop acting while it is
        // true.
        isPaused = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // Resume video only if this profile fragment is currently visible
        if (Utility.isBaseFeedActivtyContext(requireActivity())) {
            if (NavigatorRegistry.getAppNavigator()?.shouldPlayVideo(requireActivity()) == true && NavigatorRegistry.getAppNavigator()?.getCurrentTabIndex(requireActivity()) == currentTab && this.isVisible) {
                checkVideoStateAndResume(PlayBackSource.FOREGROUND)
            }
        } else if (activity is ViewProfileActivity) {
            if ((requireActivity() as ViewProfileActivity).shouldVideoPlay() && this.isVisible) {
                checkVideoStateAndResume(PlayBackSource.FOREGROUND)
            }
        }
    }

    /**
     * Plays the current video again when this feed shows once more (the profile popped back to
     * it); [isFragmentSwitch] clears the pause left by the switch away.
     */
    fun playCurrentVideo(playBackSource: PlayBackSource, isFragmentSwitch: Boolean) {
        if (isFragmentSwitch) isPaused = false
        checkVideoStateAndResume(playBackSource)
    }


    /**
     * Reaching position 0 loads newer items on top without a shimmer. Being within the last five
     * items loads older items with a shimmer. Example: with 20 items, positions 15–19 trigger a
     * bottom load. When offline, only the last position (19) shows the no-internet cell. The
     * isLoading check prevents overlapping page loads.
     */
    override fun managePagination(adapterPosition: Int) {
        if (!isLoading) {
            if (adapterPosition == 0) {
                if (Utility.isNetworkAvailable(context)) {
                    loadFeed(loadTop = true, showShimmer = false)
                }
            } else if (!isEndOfFeed && adapterPosition >= feedList.size - 5) {
                if (Utility.isNetworkAvailable(context)) {
                    loadFeed(loadTop = false, showShimmer = true)
                } else if (adapterPosition == feedList.size - 1) {
                    binding?.shimmerFeedProfile?.visibility = View.GONE
                    insertNoInternetItem()
                }
            }
        }
    }


    override fun manageTryAgain() {
        if (adapter != null) {
            // Switches the no-internet cell to its loading state before retrying.
            adapter!!.manageTryAgainLoader(feedViewPager, true)
        }
        // A list of exactly one item is treated as the first page never having loaded, so the
        // anchored request is repeated; otherwise older items are requested.
        if (feedList.size == 1) {
            callApiForProfileFeed(fromVideoId = fromMessageId)
        } else {
            loadFeed(loadTop = false, showShimmer = false)
        }
    }

    /**
     * Returns false while paused. In the base feed activity it returns true only when the
     * navigator allows playback and this tab is current. Any other host always gets true.
     */
    override fun shouldPlayVideo(): Boolean {
        if (isPaused) {
            return false
        }
        if (Utility.isBaseFeedActivtyContext(requireActivity())) {
            if (NavigatorRegistry.getAppNavigator()?.shouldPlayVideo(requireActivity()) == true && NavigatorRegistry.getAppNavigator()?.getCurrentTabIndex(requireActivity()) == currentTab) {
                return true
            }
        } else {
            return true
        }
        return false
    }

    override fun onClick(view: View?) {
        if (view == binding?.llBack) {
            this.activity?.onBackPressed()
        } else if (view == binding?.cvWallet) {
            // Opens the wallet with a right-to-left slide.
            val walletActivity = Intent(context, WalletActivity::class.java)
            activity?.let { AppCompatEmbedActivity.startActivity(it, walletActivity, true) }
            this.activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        } else if (view === binding?.tutorialRepost) {
            binding?.tutorialRepost?.visibility = View.GONE
            repostVideoManagement()
        } else if (view === binding?.llClickablePostMuteUnMute) {
            // The tap-behavior setting decides whether a tap on a clickable post toggles
            // play/pause or mute. Both MUTED and MUTED_BY_AUDIO_FOCUS count as muted, so a tap in
            // either state unmutes.
            if(SDKSettings.tapBehaviorType() == TapBehaviorType.PLAY_PAUSE){
                playPauseManagementForClickablePost()
            }else{
                if (GenuinAudioManager.currentAudioStatus == FeedAudioStatus.MUTED || GenuinAudioManager.currentAudioStatus == FeedAudioStatus.MUTED_BY_AUDIO_FOCUS) {
                    unMuteAudio()
                } else {
                    muteAudio(false)
                }
            }
        }
    }


    override val eventRecordScreen: String
        get() = if (isOwnProfile) "profile" else "other_profile"

    /**
     * After a login, waits 500 ms on the main thread, then refreshes user details for feedList.
     * Each updated item is notified at currentItem + 1, or at currentItem while heading out to the
     * loop feed.
     */
    private fun reloadFeedDelayed() {
        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable {
            FeedUserDetailsManager.init(
                requireContext(),
                feedList,
                object : FeedUserDetailsManager.FeedUserDetailsCallback {
                    override fun onFeedUserDetailsUpdate(feedModel: ExploreViewModel<*>?) {
                        adapter?.notifyItemChanged(
                            if (!isOutboundToLoopFeed) feedViewPager!!.currentItem + 1 else feedViewPager!!.currentItem, feedModel
                        )
                    }
                })
        }
        handler.postDelayed(runnable, 500)
    }

    /**
     * Sends at most one position parameter, in the priority from, then first, then last. The
     * response handler below branches in the same order to decide between building the adapter,
     * inserting on top and appending. Brands use feed/brand with brand_id; users use profile/feed
     * with user_id.
     */
    private fun callApiForProfileFeed(fromVideoId: String = "", firstVideoId: String = "", lastVideoId: String = "") {
        val params = HashMap<String, Any>()
        val url: String = if (isBrand) {
            "feed/brand"
        } else {
            "profile/feed"
        }
        if (isBrand) {
            params["brand_id"] = brandId
        } else {
            params["user_id"] = userId
        }

        if (!TextUtils.isEmpty(pageSession)) {
            params["page_session"] = pageSession
        }

        if (!TextUtils.isEmpty(fromVideoId)) {
            params["from_video_id"] = fromVideoId
        } else if (!TextUtils.isEmpty(firstVideoId)) {
            params["first_video_id"] = firstVideoId
        } else if (!TextUtils.isEmpty(lastVideoId)) {
            params["last_video_id"] = lastVideoId
        }

        isLoading = true

        val listener = object : ResponseListener {
            override fun onSuccess(response: String) {
                try {
                    if (!isAdded) {
                        return
                    }
                    isLoading = false
                    binding?.shimmerFeedProfile?.visibility = View.GONE
                    val jsonObject = JSONObject(response)
                    val jsonObjectData = jsonObject.getJSONObject("data")
                    if (jsonObjectData.has("page_session")) {
                        pageSession = jsonObjectData.optString("page_session", "")
                    }
                    // Top loads carry first_video_id, and their end_of_feed is ignored so it
                    // cannot stop bottom loading.
                    if (jsonObjectData.has("end_of_feed") && !params.containsKey("first_video_id")) {
                        isEndOfFeed = jsonObjectData.getBoolean("end_of_feed")
                    }

                    if (jsonObjectData.has("feeds")) {
                        val feedsArray = jsonObjectData.getJSONArray("feeds")
                        val parsedFeeds: List<ExploreViewModel<*>> = FeedViewModel.parseFeedData(context, feedsArray)
                        if (parsedFeeds.isNotEmpty()) {
                            // The anchored load appends items and builds the adapter, which the
                            // other branches then notify.
                            if (!TextUtils.isEmpty(fromVideoId)) {
                                feedList.addAll(parsedFeeds)
                                setAdapter()
                            } else if (!TextUtils.isEmpty(firstVideoId)) {
                                // Items inserted on top shift every index, so previousPos moves by
                                // the same count. Example: previousPos 2 with 4 new items becomes
                                // 6 and still points at the same video.
                                previousPos += parsedFeeds.size
                                feedList.addAll(0, parsedFeeds)
                                adapter?.notifyItemsInsertedOnTop(parsedFeeds.size)
                            } else if (!TextUtils.isEmpty(lastVideoId)) {
                                // Appends after the old size, so the notified range starts at the
                                // first new index.
                                val insertPos = feedList.size
                                feedList.addAll(parsedFeeds)
                                adapter?.notifyItemRangeInserted(insertPos, parsedFeeds.size)
                            }

                            // Removes placeholder cells after anchored or bottom loads. Top loads
                            // skip this because they never add those cells.
                            if (TextUtils.isEmpty(firstVideoId)) {
                                removeCell(ExploreVideoType.NO_INTERNET)
                                removeCell(ExploreVideoType.LAZY_LOADING)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(err: String) {
                isLoading = false
                if (!isAdded) {
                    return
                }
                // The no-internet cell appears only when the device is offline and the failed
                // request was not a top load.
                if (!Utility.isNetworkAvailable(requireContext()) && TextUtils.isEmpty(firstVideoId)) {
                    binding?.shimmerFeedProfile?.visibility = View.GONE
                    insertNoInternetItem()
                }
            }
        }

        BaseAPIService(activity, url, true, params, listener, "GO_GET_DATA", false)

    }

    /**
     * A top load needs a non-empty list, because it reads feedList[0]; a null convId becomes "",
     * and then no position parameter is sent.
     */
    private fun loadFeed(loadTop: Boolean, showShimmer: Boolean) {
        if (loadTop) {
            callApiForProfileFeed(firstVideoId = feedList[0].convId ?: "")
        } else {
            if (showShimmer) {
                insertShimmerItem()
            }
            // Skips the no-internet and lazy-loading cells to find the last real video. last
            // throws if no such item exists, so the list must hold at least one real video.
            val convId = feedList.last { it.type != ExploreVideoType.NO_INTERNET && it.type != ExploreVideoType.LAZY_LOADING }.convId
            callApiForProfileFeed( lastVideoId = convId ?: "")
        }
    }

    /**
     * Parses the data array with Gson into LinkOutsDataModel items. For each item, it scans
     * feedList from the end and copies the link-outs onto the first video whose linkOutsId
     * matches, so only the match nearest the end is updated. It then resets the current item's
     * link-out flag and shows or hides the link-out views for it.
     */
    private inner class LinkOutDetailsListener : ResponseListener {
        override fun onSuccess(response: String) {
            try {
                val jsonObject = JSONObject(response)
                val jsonLinkOutsArray = jsonObject.getJSONArray("data")
                val linkOutListType: Type = object : TypeToken<java.util.ArrayList<LinkOutsDataModel?>?>() {}.type
                val linkOutsDataModels = Gson().fromJson<java.util.ArrayList<LinkOutsDataModel>>(
                    jsonLinkOutsArray.toString(),
                    linkOutListType
                )
                if (linkOutsDataModels.isNotEmpty()) {
                    for (model in linkOutsDataModels) {
                        if (feedList.isNotEmpty()) {
                            for (i in feedList.size - 1 downTo 0) {
                                val feedModel = feedList[i]
                                if (Utility.isVideoType(feedModel)) {
                                    val messageModel = feedModel.messageModel
                                    if (messageModel?.linkOutsId == model.linkOutsId) {
                                        messageModel?.linkOuts = model.linkOuts
                                        pendingLinkOuts.remove(model.linkOutsId)
                                        break
                                    }
                                }
                            }
                        }
                    }
                    if (feedList.isNotEmpty()) {
                        // Reuses the pager position as a list index, which requires the pager and
                        // feedList to be aligned.
                        val feedModel = feedList[feedViewPager!!.currentItem]
                        val messageModel: MessageModel? = feedModel.messageModel
                        messageModel?.isLinkoutTimerInitiated = false
                        if (cardPreviewLayout != null) {
                            if (messageModel != null && messageModel.containsLinkOuts()) {
                                showLinkOuts(messageModel)
                            } else {
                                cardPreviewLayout?.visibility = View.GONE
                                rlLinkOutLayout?.visibility = View.GONE
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                // Only JSON errors are caught here; the service reference is still cleared below
                // after them.
                e.printStackTrace()
            }
            getLinkOutDetailsService = null
        }

        override fun onFailure(err: String) {
            getLinkOutDetailsService = null
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(messageId: String, userName: String, userId: String, isCommentOpen: Boolean, currentTab: Int, isBrand: Boolean = false, brandId: Int = 0, pageSession: String = ""): FeedProfileFragment {
            val fragment = FeedProfileFragment()
            val bundle = Bundle()
            bundle.putString("pageSession", pageSession)
            bundle.putString("fromMessageId", messageId)
            bundle.putString("userName", userName)
            bundle.putString("userId", userId)
            bundle.putBoolean("isCommentOpen", isCommentOpen)
            bundle.putInt("currentTab", currentTab)
            bundle.putBoolean("isBrand", isBrand)
            bundle.putInt("brandId", brandId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
