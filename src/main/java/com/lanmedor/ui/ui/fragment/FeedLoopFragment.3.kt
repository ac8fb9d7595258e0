package com.lanmedor.ui.ui.fragment

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.common.GenuinAudioManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.FeedAudioStatus
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.core.enums.VideoLayoutType
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.eventbus.RTUpdateEvent
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.GroupModel
import com.lanmedor.core.data.model.LinkOutModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomImageView
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.core.ui.customview.tooltip.SimpleTooltip
import com.lanmedor.ui.ui.adapter.FeedLoopAdapter
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus
import android.content.DialogInterface
import kotlin.math.abs

class FeedLoopFragment : Fragment(), DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>, DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>, View.OnClickListener, LiquidRefreshLayout.LiquidPullCallback {

    var chatId: String? = null

    var adapter: FeedLoopAdapter? = null
    var currentPosition: Int = -1
    lateinit var rootView: View
    var scrollView: DiscreteScrollView? = null
    private var activity: FragmentActivity? = null

    var messages: ArrayList<MessageModel> = ArrayList()

    private var loopsModel: LoopsModel? = LoopsModel()

    private var isFirstLoad: Boolean = false

    private var bottomSheetDialog: BottomSheetDialog? = null

    // Long press/Multi touch speed handling
    private val delayMillis: Long // Delay duration in milliseconds

    private val handler = Handler(Looper.getMainLooper())
    private val refreshRunnable = Runnable {
        handleLongPress()
    }

    private var isAutoPlay: Boolean = false
    private var savedPlaybackSpeed: Float = 0F
    private var playbackSpeedLayout: LinearLayout? = null
    private var isLoading2: Boolean = false
    private var isLoading: Boolean = false
    private var longPressHandler: Handler? = null
    private var pendingRunnable: Runnable? = null
    private var isPaused: Boolean = false
    private var lastPauseTime = 0L
    private var swipeOffset = 0F
    private var isAutoPlayEnabled: Boolean = false
    private lateinit var clickableMuteLayout: LinearLayout

    private lateinit var group: GroupModel

    private lateinit var unwatchedCountView: View
    private var retryCount2 = 0
    private var isDescExpanded = false

    private var isDetached = false

    private lateinit var bioText: CustomTextView

    private lateinit var tapIconView: CustomImageView
    private var bottomOverlay: LinearLayout? = null


    private lateinit var adContainer: RelativeLayout
    private lateinit var linkOutLayout: RelativeLayout
    private var commentHeaderLayout: LinearLayout? = null
    private var pendingPosition = 0
    private var tooltip: SimpleTooltip? = null

    fun dismissTooltip(){
        if (isAdded) {
            if (tooltip?.isShowing == true) {
                tooltip?.dismiss()
            }
        }
    }

    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        val width = v.width
        val touchSlop = 10F

        val handled = run {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The down Y position is stored here so that ACTION_UP can measure vertical
                    // travel against touchSlop.
                    savedPlaybackSpeed = event.y
                    val touchX = event.x
                    isLoading2 = false

                    // A press counts as an edge press when it lands within swipeOffset of the left
                    // or right border; handleLongPress uses this to choose double speed over
                    // pausing.
                    isFirstLoad = touchX <= swipeOffset || touchX >= width - swipeOffset

                    // The long-press action fires after 500 ms unless a move, cancel or up event
                    // removes the runnable first.
                    handler.postDelayed(refreshRunnable, 500)

                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    isAutoPlay = true
                    // Once the long press has fired, moving the finger keeps it active; before
                    // that, any move cancels the pending long press and the edge flag.
                    if (!isLoading2) {
                        isFirstLoad = false
                        handler.removeCallbacks(refreshRunnable)
                    }
                    // Returning false on move lets the scroll view keep getting the gesture for
                    // paging.
                    false
                }
                MotionEvent.ACTION_CANCEL -> {
                    isLoading2 = false
                    isFirstLoad = false
                    handler.removeCallbacks(refreshRunnable)
                    updateOverlayControls()
                    playCurrentVideo(PlayBackSource.SCROLL)
                    false
                }
                MotionEvent.ACTION_UP -> {

                    isAutoPlay = false
                    val deltaY = event.y - savedPlaybackSpeed
                    handler.removeCallbacks(refreshRunnable)

                    // Movement under touchSlop (10 px vertically) counts as a tap or long-press
                    // release; anything larger is handled below as a scroll gesture ending.
                    if (abs(deltaY) < touchSlop) {
                        val currentTime = SystemClock.elapsedRealtime()
                        // A second short tap within delayMillis of the last one counts as a double
                        // tap: the pending single-tap runnable is cancelled and the spark toggle
                        // runs instead, unless the message has no id or its id is "-102".
                        if (currentTime - lastPauseTime < delayMillis) {
                            isLoading = false
                            longPressHandler?.removeCallbacks(pendingRunnable!!)
                            if (messages.isNotEmpty() && !TextUtils.isEmpty(messages[scrollView?.currentItem ?: 0].messageId) && messages[scrollView?.currentItem ?: 0].messageId != "-102") {
                                manageSparkUnSpark(true)
                            }
                        } else if (isLoading2) {
                            isLoading2 = false
                            if (isTouchBlocked()) return@run false

                            if (isFirstLoad) {
                                isFirstLoad = false
                                resetPlaybackSpeed()
                            }
                            pendingRunnable?.let { runnable ->
                                longPressHandler?.removeCallbacks(runnable)
                            }
                            updateOverlayControls()
                            playCurrentVideo(PlayBackSource.LONG_PRESS)
                        } else {
                            // First short tap: the tap action is deferred by delayMillis so that a
                            // second tap can still turn it into a double tap; lastPauseTime marks
                            // the start of that window.
                            isLoading = true
                            longPressHandler?.postDelayed(pendingRunnable!!, delayMillis)
                            lastPauseTime = SystemClock.elapsedRealtime()
                        }
                        return@run false
                    }

                    isLoading2 = false

                    // While touch is blocked, the edge-speed reset and the resume are skipped, and
                    // so is marking as seen.
                    if (isTouchBlocked()) return@run false

                    if (isFirstLoad) {
                        isFirstLoad = false
                        resetPlaybackSpeed()
                    }
                    updateOverlayControls()
                    if (messages.isNotEmpty()) {
                        playCurrentVideo(PlayBackSource.SCROLL)
                    }
                    // Only on the first item with the description collapsed are messages marked as
                    // seen on release; the IH video layout never marks them.
                    if (scrollView?.currentItem == 0 && !isDescExpanded) {
                        val brandConfigs = SDKSettings.brandConfigs
                        if (brandConfigs != null) {
                            val videoLayoutId = brandConfigs.videoLayoutId
                            if (videoLayoutId != null && videoLayoutId == VideoLayoutType.IH.value) {
                                return@run false
                            }
                        }
                        if (Utility.isNetworkAvailable(activity)) {
                            val params = HashMap<String, String>()
                            params["chat_id"] = chatId ?: ""
                            params["is_mark_all_messages_as_seen"] = "false"
                            // messages[0] is read without an emptiness check, so this relies on
                            // the list not being empty when the first item is shown.
                            params["first_message_id"] = messages[0].messageId ?: ""
                            markMessagesAsSeen(params)
                        }
                    }
                    false
                }

                else -> false
            }
        }

        // A fresh handler and tap runnable are set after every touch event
        longPressHandler = Handler(Looper.getMainLooper())
        pendingRunnable = Runnable { onTapBehavior() }

        return handled
    }

    private fun preparePlayerView(playerView: PlayerView) {
        adapter?.updateResumePlayers()
        Utility.prepareSurfaceTextureView(playerView) {
            playerView.player?.play()
        }
    }

    private fun resumePlayerView(playerView: PlayerView) {
        // Nothing is resumed once the fragment is detached or not visible; the post defers surface
        // preparation until the view's next frame.
        if (!isDetached && isFragmentVisible()) {
            (playerView as View).post { preparePlayerView(playerView) }
        }
    }

    private fun onLinkOutClicked(messageModel: MessageModel, linkOutModel: LinkOutModel?, isExternal: Boolean) {
        logLinkOutClick(messageModel, linkOutModel)
        val epIdentityModel: EPIdentityModel? = getActivity()?.let { AppCompatEmbedActivity.getEPIdentityModel(it) }
        Utility.handleDeepLinkNavigation(
            requireActivity(),
            linkOutModel?.ctaLink ?: "",
            isExternal,
            epIdentityModel
        )
    }

    private fun preparePlayerAt(position: Int, messageModel: MessageModel) {
        val playerView = getTextureVideoView(position)
        // With no player at this position the item is treated as having nothing to play, and the
        // image, bottom overlay and comment header are hidden.
        if (playerView != null && playerView.player != null) {
            playerView.player?.volume = GenuinAudioManager.playerVolume
            if (isFragmentVisible()) {
                // Cleared before playback so that this play can be counted as a view again.
                messageModel.isViewCountUpdated = false
                Utility.prepareSurfaceTextureView(playerView) {
                    playerView.player?.play()
                }
            }
        } else {
            if (getCurrentImageView() != null) {
                getCurrentImageView()?.visibility = View.GONE
            }
            bottomOverlay?.visibility = View.GONE
            commentHeaderLayout?.visibility = View.GONE
        }
        // Per-message play count and link-out timer are reset whenever a previous position exists;
        // an index outside latestMessages only prints a stack trace.
        if (currentPosition != -1) {
            try {
                val currentMessage = loopsModel?.latestMessages?.get(scrollView?.currentItem ?: 0)
                currentMessage?.videoPlayCount = 0
                currentMessage?.isLinkoutTimerInitiated = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onMakeDiscoverableClicked() {
        bottomSheetDialog?.dismiss()
        playCurrentVideo(PlayBackSource.INTERRUPTION)
        if (getDiscoverableLayout() != null) {
            getDiscoverableLayout()?.visibility = View.GONE
        }
        val event = RTUpdateEvent()
        // Other screens learn of the discoverable change through the bus event before the settings
        // update is sent.
        event.chatId = loopsModel?.chatId
        if (loopsModel?.settings != null) {
            loopsModel?.settings?.discoverable = true
            event.settingsModel = loopsModel?.settings
        }
        event.isDelete = false
        EventBus.getDefault().post(event)
        updateLoopSettings(loopsModel?.chatId, loopsModel?.settings)
    }

    private fun onDiscoverableCancelClicked() {
        bottomSheetDialog?.dismiss()
        playCurrentVideo(PlayBackSource.INTERRUPTION)
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        playCurrentVideo(PlayBackSource.INTERRUPTION)
    }

    private fun onSheetDismissed(dialog: DialogInterface) {
        playCurrentVideo(PlayBackSource.INTERRUPTION)
    }

    private fun noOp() {}

    // Long press: pauses the video, or plays it at double speed when the press started at a screen edge
    private fun handleLongPress() {
        // Nothing happens while paused or while a move is in progress, nor during an ad, so
        // neither pause nor speed-up can start then.
        if (!isPaused && !isAutoPlay) {
            val playerView = getTextureVideoView(scrollView?.currentItem ?: 0)
            if (playerView?.player?.isPlayingAd != true) {
                isLoading2 = true
                if (isAutoPlayEnabled) {
                    hideOverlayControls()
                    // Double speed needs the mobile config flag, an edge press and a non-IH
                    // layout; in every other case the long press pauses playback instead.
                    if (SDKSettings.mobileConfigs().playBackSpeedEnabled && isFirstLoad) {
                        val videoLayoutId = SDKSettings.brandConfigs?.videoLayoutId
                        val isIhLayout = videoLayoutId != null && videoLayoutId == VideoLayoutType.IH.value
                        if (!isIhLayout) {
                            val speedPlayerView = getTextureVideoView(scrollView?.currentItem ?: 0)
                            if (speedPlayerView != null) {
                                playbackSpeedLayout?.visibility = View.VISIBLE
                                Utility.vibrateDevice(activity)
                                speedPlayerView.player?.setPlaybackSpeed(2.0F)
                            }
                            // Returning here keeps the video playing at 2x; pausing is skipped.
                            return
                        }
                    }
                    pauseCurrentVideo(PlayBackSource.LONG_PRESS, false)
                }
            }
        }
    }

    private fun updateCellAudioControl() {
        adapter?.updateCellAudioControl()
    }

    private fun updateMuteIcon(imageView: ImageView?) {
        if (imageView != null) {
            // The mute icon is shown only for the two muted states; any other audio status hides
            // it.
            imageView.visibility = if (GenuinAudioManager.currentAudioStatus != FeedAudioStatus.MUTED && GenuinAudioManager.currentAudioStatus != FeedAudioStatus.MUTED_BY_AUDIO_FOCUS) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun onMoreOptionsCancelClicked() {
        // Repeated rapid taps are ignored so the dialog and analytics actions run only once.
        if (Utility.isMultipleTimeClicked()) {
            return
        }
        playCurrentVideo(PlayBackSource.INTERRUPTION)
        moreOptionsDialog?.dismiss()
        Utility.sendSegmentMoreOptionCancelClicked(requireContext(), "feed_loop")
    }

    private fun onReportVideoClicked() {
        if (Utility.isMultipleTimeClicked()) {
            return
        }
        moreOptionsDialog?.dismiss()
        sendAnalyticsEvent("Report Video Clicked", Properties(), scrollView?.currentItem ?: 0)
        openBottomSheetDialogForReport()
    }

    private var moreOptionsDialog: BottomSheetDialog? = null
    private var reportDialog: BottomSheetDialog? = null

}
