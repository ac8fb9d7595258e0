package com.lanmedor.ui.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.common.DownloadVideo
import com.lanmedor.core.common.GenuinAudioManager
import com.lanmedor.core.common.IHREventHandler
import com.lanmedor.core.common.Utility
import com.lanmedor.core.common.VolumeObserver
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.eventbus.ApplyDuckEvent
import com.lanmedor.core.data.eventbus.ApplyMuteEvent
import com.lanmedor.core.data.eventbus.ApplyUnmuteEvent
import com.lanmedor.core.data.eventbus.CommunityBroadcastToFeedEvent
import com.lanmedor.core.data.eventbus.EditPostEvent
import com.lanmedor.core.data.eventbus.FeedCommentCountEvent
import com.lanmedor.core.data.eventbus.GroupMembershipChangeEvent
import com.lanmedor.core.data.eventbus.GroupSubscriptionEvent
import com.lanmedor.core.data.eventbus.KSLoginFlowEvent
import com.lanmedor.core.data.eventbus.MessageScrollEvent
import com.lanmedor.core.data.eventbus.MessageUpdateEvent
import com.lanmedor.core.data.eventbus.PlayCallback
import com.lanmedor.core.data.eventbus.RTUpdateEvent
import com.lanmedor.core.data.eventbus.WalletPointsEvent
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.GroupModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.viewmodel.WalletManager
import com.lanmedor.core.ui.customview.CustomCardView
import com.lanmedor.core.ui.customview.CustomImageView
import com.lanmedor.core.ui.customview.CustomLinearLayout
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R
import com.lanmedor.ui.data.eventbus.ConversationDeleteEvent
import com.lanmedor.ui.ui.adapter.FeedLoopAdapter
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Timer
import kotlin.jvm.JvmOverloads
import org.greenrobot.eventbus.Subscribe

class FeedLoopFragment : Fragment(),
    DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>,
    DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>,
    View.OnClickListener, LiquidRefreshLayout.LiquidPullCallback {

    private var rootView: View? = null
    private var hostActivity: FragmentActivity? = null
    var bottomLayout: CustomLinearLayout? = null
    private var cardView: CustomCardView? = null
    private var hintImageView: ImageView? = null
    private var tapIconView: CustomImageView? = null
    private var refreshLayout: LiquidRefreshLayout? = null
    private var loopDrawerDialog: BottomSheetDialog? = null
    private var downloadVideo: DownloadVideo? = null
    private var swipeOffset = 0f
    private var loopsModel: LoopsModel? = LoopsModel()
    private var messages: ArrayList<MessageModel> = ArrayList()
    private var scrollView: DiscreteScrollView? = null
    private var currentPosition = -1
    private var pendingPosition = 0
    private var chatId: String? = null
    private var group: GroupModel? = null
    private var isCommentMode = false
    private var adapter: FeedLoopAdapter? = null
    private var emptyText: TextView? = null
    private var retryCount2 = 0
    private var isDetached = false
    private var isControlsVisible = false
    private var isBackPressed = false
    private var continuingFeed = false
    private var volumeObserver: VolumeObserver? = null
    private var eventHandler: IHREventHandler? = null

    private var customStartTimer: CountDownTimer? = null
    private var bottomWalletText: CustomTextView? = null
    private var primaryTextView: CustomTextView? = null
    private var secondaryTextView: CustomTextView? = null
    private var autoPlay = false
    private var titleView: TextView? = null
    private var walletCard: CustomCardView? = null
    private var bioText: CustomTextView? = null
    private var communityModel:CommunityModel? = null
    private var communityHandleText: String? = null
    private var identityModel: EPIdentityModel? = null


    override fun onPause() {
        // Leaving via back logs no session end. It pauses with FEED_CONTINUE when the feed
        // continues, and with NAVIGATION otherwise.
        if(isBackPressed) {
            val playSource = if (continuingFeed) PlayBackSource.FEED_CONTINUE else PlayBackSource.NAVIGATION
            pauseCurrentVideo(playSource, false)
        } else {
            // A pause while controls are hidden is reported as the app going to the background.
            pauseCurrentVideo(PlayBackSource.NAVIGATION, false, !isControlsVisible)
            val endAttributes = HashMap<String, Any?>().apply {
                put("feed_size", identityModel?.viewModel?.noOfVideos ?: 0)
                // Visible controls at pause time are read as a new station starting rather than a
                // backgrounding.
                put("end_reason", if (isControlsVisible) "new_station_start" else "background")
                putVideoAttributes(this)
            }
            eventHandler?.logSessionEnd(
                endAttributes
            )
        }
        // The start timer is cancelled here so it cannot fire after the fragment has paused.
        customStartTimer?.let {
            it.cancel()
            customStartTimer = null
        }
        // The flags are set before super.onPause(). Controls are always treated as hidden once
        // paused.
        isDetached = true
        isControlsVisible = false
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_feed_loop, container, false)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A 54 dp swipe offset converted to pixels for the host activity's display.
        swipeOffset = Utility.dpToPx(54f, hostActivity)
        volumeObserver = VolumeObserver(requireContext(), Handler(Looper.getMainLooper()), AudioMuteObserver(this))
        // The observer watches all system settings, including descendants, so volume changes reach
        // the audio mute observer on the main looper.
        hostActivity?.contentResolver?.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver!!)

        bindViews()

        refreshLayout?.setCallback(this)

        callLoopDetails()

        if (!isCommentMode) {
            // Outside comment mode the list is seeded with one placeholder message whose id is
            // "-102", so the adapter has an item at position 0.
            val startFirstLoopModel = MessageModel().apply {
                messageId = "-102"
            }
            messages.add(startFirstLoopModel)
            if (loopsModel?.latestMessages == null) {
                loopsModel?.latestMessages = ArrayList()
            }
            // The loop model shares the same messages list, so later changes to messages show up
            // in latestMessages.
            loopsModel?.latestMessages = messages
            setAdapter(0, false, 0)
            callMessageCount()
            hintImageView?.visibility = View.GONE
        } else if (retryCount2 != -1) {
            // Restoring the saved position is delayed 300 ms, and hiding the overlay 500 ms,
            // presumably so the list has laid out first.
            Handler(Looper.getMainLooper()).postDelayed({this.scrollToSavedPosition()}, 300)
            Handler(Looper.getMainLooper()).postDelayed({ this.hideOverlayImage() }, 500L)
            val groupName = loopsModel?.group?.name ?: ""
            primaryTextView?.text = groupName
            // retryCount2 is used as an index into messages, so it must be within range here.
            val userName =  messages[retryCount2].owner?.userName
            secondaryTextView?.text = String.format("@%s's post", userName)
        }

        // Set up automatic progress tracking
        val progressTimer = Timer()
        // Video progress is polled every 50 ms on a timer thread, starting at once.
        progressTimer.schedule(ProgressForVideoTask(this), 0, 50)

        val walletManager = WalletManager
        // The wallet is shown only when it is enabled, the profile is not a brand profile, and
        // locked actions are allowed.
        if (walletManager.isWalletEnabled && !walletManager.isBrandProfile && SDKSettings.canPerformLockedAction(requireContext())) {
            walletCard?.visibility = View.VISIBLE
            cardView?.visibility = View.VISIBLE

            // A missing wallet model shows a balance of 0.0.
            val balance = walletManager.walletModel?.currentBalance ?: 0.0
            val formattedBalance = Utility.formatBalance(balance)
            bioText?.text = formattedBalance
            bottomWalletText?.text = formattedBalance
        }
        registerPermissionLauncher()
        registerActivityResultLauncher()
    }




    @Subscribe
    fun onApplyDuck(e: ApplyDuckEvent) {
        // Event bus callbacks may arrive on another thread, so view work is posted to the UI
        // thread. If the activity is gone, the event is dropped.
        activity?.runOnUiThread { this.lowerVolume() }
    }

    @Subscribe
    fun onApplyMute(e: ApplyMuteEvent) {
        activity?.runOnUiThread {
            this.resumeVideo()
        }
    }

    @Subscribe
    fun onApplyUnmute(e: ApplyUnmuteEvent) {
        activity?.runOnUiThread { this.hideVideoControls() }
    }

    @JvmOverloads
    fun pauseCurrentVideo(playBackSource: PlayBackSource, isFragmentSwitch: Boolean, isIhrAppBackgrounded: Boolean = false) {
        // Only a fragment switch marks the fragment as detached here; other pauses leave the flag
        // as it is.
        if(isFragmentSwitch) isDetached = true

        // Throws if this is called before the scroll view is bound, or after it has been cleared.
        val pos = scrollView!!.currentItem
        val playerView = getTextureVideoView(pos)
        if (playerView != null && playerView.player != null) {
            val isPlaying = playerView.player?.playWhenReady
            playerView.player?.playWhenReady = false
            PlayCallback.sendPauseCallback(identityModel, playBackSource, true)
            GenuinAudioManager.manageAudioFocus(false, false)

            // The track end is logged only when playback was actually running, the user is not
            // leaving via back, and the pause is not a long press.
            if (!isBackPressed && isPlaying == true && playBackSource != PlayBackSource.LONG_PRESS) {
                val attributes = HashMap<String, Any?>().apply {
                    putVideoAttributes(this)
                    // Elapsed position as a percentage of duration. If the player reports no
                    // position, 0 is used; if the duration is missing, 1 is used as the divisor.
                    // Example: 45000 ms of 60000 ms gives 75.0.
                    val progress = (getTextureVideoView(scrollView?.currentItem ?: 0)?.player?.currentPosition?.toFloat() ?: 0.0f) /
                            (getTextureVideoView(scrollView?.currentItem ?: 0)?.player?.duration?.toFloat() ?: 1.0f) * 100
                    // The percentage is truncated to a whole number before being scaled back to
                    // 0..1, so 75.9 is logged as 0.75.
                    put("completion_rate", (progress.toInt() / 100.0f))
                    put("feed_size", identityModel?.viewModel?.noOfVideos)
                    put("end_reason", when {
                        playBackSource == PlayBackSource.USER -> "pause"
                        isIhrAppBackgrounded -> "background"
                        else -> "new_station_start"
                    })
                }
                eventHandler?.logTrackEnd(
                    attributes
                )
            }
        }

        adapter?.let { adapter ->
            if(playBackSource == PlayBackSource.NAVIGATION) {
                adapter.updateStopPlayers()
            }
        }
    }


    @OptIn(UnstableApi::class)
    fun playCurrentVideo(playBackSource: PlayBackSource, isFragmentSwitch: Boolean) {
        // A current item of -1 means there is nothing to play. A null scroll view falls through as
        // position 0.
        if ((scrollView?.currentItem ?: 0) == -1) return
        if(isFragmentSwitch)  isDetached = false
        val currentPosition = scrollView?.currentItem ?: 0
        val playerView = getTextureVideoView(currentPosition)
        // Playback resumes on the player view's next frame. If no view is tagged for this position
        // yet, nothing is started.
        playerView?.post{
            resumeVideoPlayback(currentPosition, this@FeedLoopFragment, playerView, playBackSource)
        }

        // Messages with no clickable URL take the normal audio state; those with a URL take a
        // volume change instead.
        if (TextUtils.isEmpty(messages[currentPosition].clickableURL)) {
           applyAudioState(false)
        } else {
            applyVolumeChange(false)
        }
    }

    fun getTextureVideoView(position: Int): PlayerView? {
        // Item views are found by the tag "video" plus the adapter position, so the adapter has to
        // tag each player view the same way.
        return scrollView?.findViewWithTag("video$position")
    }

    fun getSingleDescLayout(): TextView? {
        return scrollView?.let { scrollView ->
            scrollView.findViewWithTag("tv_desc_single" + scrollView.currentItem)
        }
    }

    override fun onScrollStart(
        currentItemHolder: RecyclerView.ViewHolder,
        adapterPosition: Int
    ) {
        tapIconView?.let { Utility.clearTapIconAnimation(it) }
    }

    override fun onScrollEnd(
        currentItemHolder: RecyclerView.ViewHolder,
        adapterPosition: Int
    ) {
        // No action needed
    }

    /**
     * Event handler methods
     */
    @Subscribe
    fun onKSLogin(e: KSLoginFlowEvent) {
        hostActivity?.runOnUiThread { onLoginFlowEvent(e, this) }
    }

    @Subscribe
    fun onGroupMembershipChange(event: GroupMembershipChangeEvent) {
        hostActivity?.runOnUiThread {
            onGroupMembershipChanged(this, event)
        }
    }

    @Subscribe
    fun onGroupSubscribeEvent(event: GroupSubscriptionEvent) {
        // Subscription changes for other chats are ignored before switching to the UI thread.
        if(loopsModel?.chatId != event.chatId) return

        hostActivity?.runOnUiThread {
            onGroupSubscriptionChanged(this, event)
        }
    }

    @Subscribe
    fun onCommunityBroadcastToFeed(event: CommunityBroadcastToFeedEvent) {
        // Broadcasts for other communities are ignored. If both community ids are null, the event
        // still passes.
        if (communityModel?.communityId != event.communityModel?.communityId) return

        hostActivity?.runOnUiThread {
            onCommunityBroadcast(this, event)
        }
    }

    @Subscribe
    fun onCommentCount(event: FeedCommentCountEvent) {
        activity?.runOnUiThread { onFeedCommentCountChanged(this, event) }
    }

    @Subscribe
    fun onEditPostEvent(event: EditPostEvent) {
        hostActivity?.runOnUiThread {
            onEditPost(event, this)
        }
    }

    @Subscribe
    fun onWalletRewardsUpdated(event: WalletPointsEvent) {
        hostActivity?.runOnUiThread {
            updateWalletBalance(this, event)
        }
    }

    @Subscribe
    fun onRTUpdate(rtUpdate: RTUpdateEvent) {
        // Deletes are ignored, as are updates that arrive before an adapter exists.
        if (rtUpdate.isDelete || adapter == null) return
        val chatId = rtUpdate.chatId
        // Chat ids are compared without regard to case.
        if (!chatId.equals(this.chatId, ignoreCase = true)) return

        val group = rtUpdate.groupModel
        val settings = rtUpdate.settingsModel
        // Null parts of the update keep the current group or settings.
        if (group != null) {
            loopsModel?.group = group
            this.group = loopsModel?.group
        }
        if (settings != null) {
            loopsModel?.settings = settings
        }

        // Only holders that are currently bound get refreshed; positions that are off screen are
        // skipped.
        for (i in messages.indices) {
            val holder = scrollView?.findViewHolderForAdapterPosition(i) as FeedLoopAdapter.ViewLoopHolder?
            if (holder == null || adapter == null) {
                continue
            }
            adapter!!.showGroupInfo(holder, messages[i])
        }
    }

    @Subscribe
    fun onMessageScrollEvent(messageScrollEvent: MessageScrollEvent?) {
        hostActivity?.runOnUiThread {
            scrollToMessage(messageScrollEvent, this)
        }
    }

    @Subscribe
    fun onConversationDelete(conversationDeleteEvent: ConversationDeleteEvent?) {
        hostActivity?.runOnUiThread {
            onConversationDeleted(conversationDeleteEvent, this)
        }
    }

    @Subscribe
    fun onMessageAddDelete(messageUpdateEvent: MessageUpdateEvent?) {
        hostActivity?.runOnUiThread {
            onMessageUpdated(messageUpdateEvent, this)
        }
    }
}
