package com.lanmedor.ui.ui.fragment

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R
import com.lanmedor.core.common.GenuinAudioManager
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.SDKConstants
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.FeedAudioStatus
import com.lanmedor.core.core.enums.FeedAutoplayType
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.core.enums.TapBehaviorType
import com.lanmedor.core.core.enums.VideoLayoutType
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.GroupModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.ui.customview.CustomCardView
import com.lanmedor.core.ui.customview.CustomImageView
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.core.ui.customview.tooltip.SimpleTooltip
import com.lanmedor.ui.ui.activity.FeedLoopActivity
import com.lanmedor.ui.ui.adapter.FeedLoopAdapter
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog

class FeedLoopFragment : Fragment(), DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>,
    DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>, View.OnClickListener,
    LiquidRefreshLayout.LiquidPullCallback {

    private var groupModel: GroupModel? = null
    private var lastPosition = -1
    private var currentPosition = 0
    private var hostActivity: FragmentActivity? = null
    private var rootLayout: View? = null
    private var containerLayout: RelativeLayout? = null
    private var bottomLayout: LinearLayout? = null
    private var walletCard: CustomCardView? = null
    private var tapIconView: CustomImageView? = null
    private var scrollView: DiscreteScrollView? = null
    private var adapter: FeedLoopAdapter? = null
    private var loopsModel: LoopsModel? = LoopsModel()
    private var messages: ArrayList<MessageModel> = ArrayList()
    private var pendingRunnable: Runnable? = null
    private var isPaused: Boolean = false
    private var autoPlay = false
    private var feedbackText: String? = null
    private var optionsDialog: BottomSheetDialog? = null

    private var tooltip: SimpleTooltip? = null
    private var timerHandler: Handler? = null
    private var linkOutTimer: CountDownTimer? = null
    private var playCount = 0
    private var isAutoPlayEnabled = false
    private var isRefreshing = false
    private var identityModel: EPIdentityModel? = null

    fun showDirectOptionsSheet() {
        // Playback is paused as an interruption before the sheet covers the video.
        pauseCurrentVideo(PlayBackSource.INTERRUPTION, false)
        val bottomSheetViewMessageOverlay = layoutInflater.inflate(R.layout.bottom_sheet_direct_options, null)
        val tvErrorMessage = bottomSheetViewMessageOverlay.findViewById<CustomTextView>(R.id.tvDirectOptionTitle)
        val tvErrorMsg = bottomSheetViewMessageOverlay.findViewById<CustomTextView>(R.id.tvDirectOptionMsg)
        val ivPrivacyType = bottomSheetViewMessageOverlay.findViewById<CustomImageView>(R.id.ivPrivacyType)

        // Only discoverable loops get the globe icon and visibility text; other loops show the
        // link icon with the layout's default text.
        if (loopsModel?.settings?.discoverable == true) {
            ivPrivacyType.setImageResource(R.drawable.ic_globe)
            tvErrorMessage.text = hostActivity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, R.string.en_ev) }
            tvErrorMsg.text = hostActivity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, R.string.vis_pst) }
        } else {
            ivPrivacyType.setImageResource(R.drawable.ic_icon_link)
        }

        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        bottomSheetDialog.setContentView(bottomSheetViewMessageOverlay)
        bottomSheetDialog.setCancelable(true)
        // Cancelling the sheet, by back press or outside tap, logs the cancel event; show() is not
        // paired with any other listener here.
        bottomSheetDialog.setOnCancelListener {
            kotlin.run { Utility.logWridsScreenView(activity, Properties(), SDKConstants.DIRECT_VIDEO_PRIVACY_OPTION_OVERLAY, SDKConstants.CANCEL_DIRECT_VIDEO_PRIVACY_OPTION_OVERLAY, "", SDKConstants.VIDEO_FEED_SCREEN, System.currentTimeMillis().toString(), 0, null, "", 0, "", "") }
        }
        bottomSheetDialog.show()
    }

    fun startLinkOutsCountdown(messageModel: MessageModel) {
        // Any running countdown is cancelled first, so only one link-out timer exists at a time
        // even when this returns early.
        linkOutTimer?.cancel()
        if (linkOutLayout == null || !SDKSettings.isLinkOutEnable(identityModel)) {
            return
        }
        // An already visible link-out layout needs no countdown; returning here also leaves
        // ctaShownAt untouched.
        if (linkOutLayout?.visibility == View.VISIBLE) return

        val delay = SDKSettings.linkoutDelay()
        // The interval equals the total delay, so onTick fires once at start and onFinish once at
        // the end; ctaShownAt is stamped when the countdown begins, not when the link-out layout
        // appears.
        linkOutTimer = object : CountDownTimer(delay, SDKSettings.linkoutDelay()) {
            override fun onFinish() {
                linkOutLayout?.visibility = View.VISIBLE
            }

            override fun onTick(millisUntilFinished: Long) {
                // ctaShownAt is set only once per message, so restarting the countdown for the
                // same message keeps the first timestamp and does not call updatePlayerData again.
                if (TextUtils.isEmpty(messageModel.ctaShownAt)) {
                    messageModel.ctaShownAt = Utility.getCurrentTimeStamp().toString()
                    updatePlayerData(messageModel.localId)
                }
            }
        }
        linkOutTimer?.start()
    }

    fun showFeedTooltip() {
        // The tooltip is skipped on an empty feed, when the repost anchor is missing or gone,
        // while shimmer or the unavailable layout covers the item, or under the IH layout.
        if (isFeedEmpty() || this.getRepostImageView() == null ||
            this.getRepostImageView()?.visibility == View.GONE || (this.getShimmerFiller() != null && this.getShimmerFiller()
                ?.visibility == View.VISIBLE) || (getVideoUnavailableLayout() != null && getVideoUnavailableLayout()?.visibility == View.VISIBLE) || SDKSettings.getBrandConfigs()?.videoLayoutId == VideoLayoutType.IH.getValue()
        ) return

        // Any tooltip already showing is dismissed before a new one replaces the reference, so
        // none is left orphaned on screen.
        tooltip?.let {
            if (it.isShowing()) it.dismiss()
        }
        timerHandler?.removeCallbacks(::doNothing)

        tooltip = SimpleTooltip.Builder(hostActivity)
            .anchorView(this.getRepostImageView())
            .text(hostActivity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, R.string.rpst_pst) })
            .gravity(Gravity.START)
            .animated(false)
            .dismissOnOutsideTouch(true)
            .dismissOnInsideTouch(true)
            .arrowHeight(Utility.dpToPx(8.toFloat(), hostActivity))
            .arrowWidth(Utility.dpToPx(10.toFloat(), hostActivity))
            .margin(0f)
            .isCustomTextAppearance(true)
            .ignoreOverlay(true)
            .build()
        tooltip?.show()
        // A new handler is created on each call; the tooltip closes itself after 2000 ms unless
        // dismissed by touch earlier.
        timerHandler = Handler(Looper.getMainLooper())
        timerHandler?.postDelayed(
            ::dismissTooltip,
            2000L
        )
    }

    private fun dismissTooltip() {
        tooltip?.let {
            if (it.isShowing()) it.dismiss()
        }
    }

    /**
     * Unmute audio and apply it to the current video
     */
    fun toggleAudioMute(fromDoubleTap: Boolean = false) {
        // A double tap is reported as not a user gesture, so the same flag is inverted both here
        // and for the toast below.
        GenuinAudioManager.setCurrentAudioStatus(
            FeedAudioStatus.UNMUTED,
            isAutoPlayEnabled,
            forceConsumeAudioFocus = true,
            isUserGesture = !fromDoubleTap
        )
        val pos = scrollView?.currentItem ?: 0
        // messages is indexed by the scroll position; an empty list throws here, since a missing
        // scroll view falls back to index 0.
        if (TextUtils.isEmpty(messages[pos].clickableURL)) {
            applyAudioState(!fromDoubleTap)
        } else applyVolumeChange(!fromDoubleTap)

        // Mark that user has explicitly modified audio state
        if (activity is FeedLoopActivity) {
            (activity as? FeedLoopActivity)?.setHasUserModifiedAudioState(true)
        }
    }

    /**
     * Set muted state directly
     */
    fun setMutedState(mute: Boolean) {
        // Only the unmute request (mute == false) writes an audio status here, and it writes
        // MUTED; with mute == true the stored status is left as is and only reapplied below.
        if (!mute) GenuinAudioManager.setCurrentAudioStatus(
            FeedAudioStatus.MUTED,
            isAutoPlayEnabled,
            forceConsumeAudioFocus = true
        )
        val pos = scrollView?.currentItem ?: 0

        // Items with a clickable URL take the volume-only path, which skips the tap-behaviour mute
        // icons and neighbour updates done by applyAudioState.
        if (TextUtils.isEmpty(messages[pos].clickableURL)) {
            applyAudioState(!mute)
        } else applyVolumeChange(!mute)

        // Mark that user has explicitly modified audio state
        if (activity is FeedLoopActivity) {
            (activity as? FeedLoopActivity)?.setHasUserModifiedAudioState(true)
        }
    }

    /**
     * Apply the current audio state to the visible players and mute icons
     */
    fun applyAudioState(fromDoubleTap: Boolean) {
        if (fromDoubleTap) {
            // The toast reflects the status already set by the caller, so it must run after
            // GenuinAudioManager has been updated.
            if (GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED) {
                Utility.showTapIconToast(tapIconView, R.drawable.ic_gen_mute)
            } else if (GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.UNMUTED) {
                Utility.showTapIconToast(tapIconView, R.drawable.ic_gen_unmute)
            }
        }

        val pos = scrollView?.currentItem ?: 0
        val textureView = getTextureVideoView(pos)
        val player = textureView?.getPlayer()
        if (textureView != null && player != null) {
            player.volume = GenuinAudioManager.getPlayerVolume()
        }

        // Posted so the audio control refreshes after the current layout pass, once the player
        // volume above has been applied.
        scrollView?.post {
            updateAudioControl()
        }
        // Everything below, the neighbour icons, the adapter flag and the analytics event, runs
        // only when tap behaviour is MUTE_UNMUTE.
        if (SDKSettings.tapBehaviorType() != TapBehaviorType.MUTE_UNMUTE) return

        val iconAtCurrentView = getMuteImageViewAt(pos)
        if (GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED || GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED_BY_AUDIO_FOCUS) {
            // The mute icon is shown after a 300 ms delay, while unmuting hides it at once;
            // MUTED_BY_AUDIO_FOCUS is treated the same as a user mute for icons.
            Handler(Looper.getMainLooper()).postDelayed({ showMuteIcon(iconAtCurrentView) }, 300)
        } else {
            iconAtCurrentView?.setVisibility(View.GONE)
        }
        // Neighbours at pos - 1 and pos + 1 are updated too, because adjacent pages stay bound and
        // visible while scrolling; an out-of-range index at either end is caught below.
        val previousTextureView = getTextureVideoView(pos - 1)
        val previousPlayer = previousTextureView?.getPlayer()
        if (previousTextureView != null && previousPlayer != null) {
            try {
                val iconAtBehindPreviousView = getMuteImageViewAt(pos - 1)
                if (TextUtils.isEmpty(messages[pos - 1].clickableURL) && iconAtBehindPreviousView != null) iconAtBehindPreviousView.setVisibility(
                    if (GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED || GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED_BY_AUDIO_FOCUS) View.VISIBLE else View.GONE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val textureNextView = getTextureVideoView(pos + 1)
        val nextPlayer = textureNextView?.getPlayer()
        if (textureNextView != null && nextPlayer != null) {
            try {
                val iconAtLastView = getMuteImageViewAt(pos + 1)
                if (TextUtils.isEmpty(messages[pos + 1].clickableURL) && iconAtLastView != null) iconAtLastView.setVisibility(
                    if (GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED || GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED_BY_AUDIO_FOCUS) View.VISIBLE else View.GONE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        adapter?.setMuted(GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED || GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED_BY_AUDIO_FOCUS)
        if (fromDoubleTap) {
            kotlin.run {
                // Focus-loss muting is reported as "Muted" as well, matching the icon state.
                val action =
                    if ((GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED) || (GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED_BY_AUDIO_FOCUS)) "Muted" else "Unmuted"
                sendVideoEvent(action, Properties(), scrollView?.currentItem ?: 0)
            }
        }
    }

    /**
     * Update play/pause icons based on current state
     */
    fun updatePlayPauseIcons() {
        val currentItem = scrollView?.currentItem ?: 0
        if (!isAutoPlayEnabled) {
            getIhPlayImageView(currentItem)?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, com.lanmedor.ui.R.drawable.ic_iheart_play, null
                )
            )
            getIhPlayLayout(currentItem)?.contentDescription =
                resources.getString(R.string.clip_paused_p)
        } else {
            getIhPlayImageView(currentItem)?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, com.lanmedor.ui.R.drawable.ic_iheart_pause, null
                )
            )
            getIhPlayLayout(currentItem)?.contentDescription =
                resources.getString(R.string.clip_paused_np)
        }

        val iconCurrentView = getIhPlayImageView(currentItem)
        // Both names resolve to the same play image view, so the two updates below set the same
        // drawable twice.
        val muteIconView = getIhPlayImageView(currentItem)
        // With ALWAYS autoplay outside the IH layout, the play/pause icon is left as set above and
        // the second pass is skipped.
        if (SDKSettings.feedAutoplayConfig() == FeedAutoplayType.ALWAYS && SDKSettings.getBrandConfigs()?.videoLayoutId != VideoLayoutType.IH.getValue()) return
        try {
            if (isAutoPlayEnabled) {
                iconCurrentView?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, com.lanmedor.ui.R.drawable.ic_iheart_pause, null
                    )
                )
                muteIconView?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, com.lanmedor.ui.R.drawable.ic_iheart_pause, null
                    )
                )
            } else {
                iconCurrentView?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, com.lanmedor.ui.R.drawable.ic_iheart_play, null
                    )
                )
                muteIconView?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, com.lanmedor.ui.R.drawable.ic_iheart_play, null
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Update thumbnail icons based on current state
     */
    fun updateThumbnailIcons() {
        val currentItem = scrollView?.currentItem ?: 0
        val currentMuteIconView = getMuteImageViewAt(currentItem)
        if (isAutoPlayEnabled) {
            currentMuteIconView?.visibility = View.GONE
        } else {
            // On an empty feed no play icon is shown even with autoplay off.
            if (!isFeedEmpty()) {
                currentMuteIconView?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.ic_gen_play, null
                    )
                )
                currentMuteIconView?.alpha = 1.0f
                currentMuteIconView?.visibility = View.VISIBLE
            } else {
                currentMuteIconView?.visibility = View.GONE
            }
        }
        // Neighbour play icons are refreshed unless autoplay is configured ALWAYS and currently
        // off; with autoplay on they are hidden.
        if (isAutoPlayEnabled || SDKSettings.feedAutoplayConfig() != FeedAutoplayType.ALWAYS) {
            try {
                val previousMuteIconView = getMuteImageViewAt(currentItem - 1)
                // Items with a clickable URL keep their own icon state; index -1 or past the end
                // throws and is caught below.
                if (previousMuteIconView != null && TextUtils.isEmpty(messages[currentItem - 1].clickableURL)) {
                    previousMuteIconView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources, R.drawable.ic_gen_play, null
                        )
                    )
                    previousMuteIconView.alpha = 1.0f
                    previousMuteIconView.visibility =
                        (if (!isAutoPlayEnabled) View.VISIBLE else View.GONE)
                }
                val nextMuteIconView = getMuteImageViewAt(currentItem + 1)
                if (nextMuteIconView != null && TextUtils.isEmpty(messages[currentItem + 1].clickableURL)) {
                    nextMuteIconView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources, R.drawable.ic_gen_play, null
                        )
                    )
                    nextMuteIconView.alpha = 1.0f
                    nextMuteIconView.visibility =
                        (if (!isAutoPlayEnabled) View.VISIBLE else View.GONE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Apply volume changes to video players
     */
    fun applyVolumeChange(fromDoubleTap: Boolean) {
        // Unlike the other audio paths this asserts scrollView is non-null and throws if the view
        // is gone.
        val textureView = getTextureVideoView(scrollView!!.currentItem)
        val player = textureView?.getPlayer()
        if (textureView != null && player != null) {
            player.volume = GenuinAudioManager.getPlayerVolume()
        }
        // The adapter is told the mute state so newly bound items start at the same volume.
        adapter?.setMuted(GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED || GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED_BY_AUDIO_FOCUS)
        if (fromDoubleTap) {
            if (GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED) tapIconView?.let {
                Utility.showTapIconToast(
                    it, R.drawable.ic_gen_mute
                )
            }
            else if (GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.UNMUTED) tapIconView?.let {
                Utility.showTapIconToast(
                    it, R.drawable.ic_gen_unmute
                )
            }
        }
        // The mute icon is refreshed last, after the player volume and adapter state are set.
        updateMuteIcon()
    }

}
