package com.lanmedor.ui.ui.fragment

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.common.GenuinAudioManager
import com.lanmedor.core.common.IHREventHandler
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.FeedAudioStatus
import com.lanmedor.core.core.enums.FeedAutoplayType
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.core.enums.TapBehaviorType
import com.lanmedor.core.core.enums.VideoLayoutType
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.eventbus.PlayCallback
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.LinkOutModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.model.SettingsModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.ui.customview.CustomImageView
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout
import com.google.gson.Gson
import org.json.JSONObject

class FeedLoopFragment : Fragment(), DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>,
    DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder?>, View.OnClickListener,
    LiquidRefreshLayout.LiquidPullCallback {
    private var chatId: String? = null
    var currentPosition: Int = -1
    private var activity: FragmentActivity? = null
    private var rootView: View? = null
    var titleView: TextView? = null

    var linearLayout: LinearLayout? = null

    var relativeLayout: RelativeLayout? = null

    private var adContainer: RelativeLayout? = null

    var customImageView: CustomImageView? = null

    private var scrollView: DiscreteScrollView? = null

    var messages: ArrayList<MessageModel> = ArrayList()

    var pendingRunnable: Runnable? = null

    var firstFlag: Boolean = false

    var secondFlag: Boolean = false

    var thirdFlag: Boolean = false

    private var clickableMuteLayout: LinearLayout? = null

    var bottomOverlay: LinearLayout? = null

    // Track CountDownTimer for link CTA layout
    private var linkOutTimer: CountDownTimer? = null

    var hasTopCross: Boolean = false

    var counter: Int = 0

    var isAutoPlayEnabled: Boolean = false

    private var customStartTimer: CountDownTimer? = null

    private var isLoadingMore: Boolean = false

    var otherFlag: Boolean = false

    private var identityModel: EPIdentityModel? = null

    private var eventHandler: IHREventHandler? = null

    fun sendLinkCtaClickLog(messageModel: MessageModel, linkOutModel: LinkOutModel?) {
        val eventAttributes = HashMap<String, Any?>()
        eventAttributes["content_id"] = messageModel.messageId ?: ""
        eventAttributes["content_category"] = "loop"
        // A missing link-out id is logged as 0 and missing strings as empty, so every key is
        // always present in the event.
        eventAttributes["linkout_id"] = messageModel.linkOutsId ?: 0
        eventAttributes["no_of_links"] = linkOutModel?.links?.size ?: 0
        eventAttributes["link"] = linkOutModel?.ctaLink ?: ""
        eventAttributes["cta_button"] = "Yes"
        eventAttributes["cta_name"] = linkOutModel?.ctaText ?: ""
        eventAttributes["cta_url"] = linkOutModel?.ctaLink ?: ""
        // The thumbnail and text flags are added only for a single link; with several links those
        // keys are left out.
        if (linkOutModel?.links?.size == 1) {
            val linkModel = linkOutModel?.links?.get(0)
            val thumbnailExists = !TextUtils.isEmpty(linkModel?.image)
            val descriptionExists = !TextUtils.isEmpty(linkModel?.title)
            eventAttributes["thumbnail"] =
                if (thumbnailExists) "Yes" else "No"
            eventAttributes["text"] =
                if (descriptionExists) "Yes" else "No"
        }
        eventAttributes["event_record_screen"] = "feed_loop"
        eventAttributes["event_target_screen"] = "web"
        GenuInApplication.instance?.sendEventLogs(
            requireContext(),
            "Link CTA Button Clicked",
            eventAttributes
        )
    }

    /**
     * Hide the overlay views of the current, previous and next items
     */
    fun hideOverlayViews(currentPosition: Int) {
        // Close all views (current, previous and next) only if not in linkout on screen mode
        if (!SDKSettings.isLinkoutOnScreen()) {
            // The neighbouring items are hidden too, so a view half-scrolled into place does not
            // keep a stale link-out layout. Getters that return null for an out-of-range position
            // are skipped.
            getLinkOutLayout()?.visibility = View.GONE
            getLinkOutLayout(currentPosition - 1)?.visibility = View.GONE
            getLinkOutLayout(currentPosition + 1)?.visibility = View.GONE
        }

        // Cancel any running CountDownTimer
        linkOutTimer?.cancel()

        // Hide the current, previous and next Ad Containers
        getAdContainer()?.visibility = View.GONE
        getAdContainer(currentPosition - 1)?.visibility = View.GONE
        getAdContainer(currentPosition + 1)?.visibility = View.GONE
    }

    fun isCtaVisible(): Boolean {
        // This only checks the container for the current item, not those of its neighbours.
        return getAdContainer() != null && getAdContainer()?.visibility == View.VISIBLE
    }

    /**
     * Update clickable state based on current configuration
     */
    fun updateClickableState(messageModel: MessageModel) {
        // Check if message has clickable URL and update the tap icons accordingly

        if (TextUtils.isEmpty(messageModel.clickableURL)) {
            // With no clickable URL both tap overlays are hidden, and the mute icon takes their
            // place depending on the tap behavior.
            bottomOverlay?.visibility = View.GONE
            clickableMuteLayout?.visibility = View.GONE
            // Show mute icon only when no clickable URL but mute icon view exists
            if (getMuteImageView() != null) {
                when (SDKSettings.tapBehaviorType()) {
                    TapBehaviorType.MUTE_UNMUTE -> {
                        // While the CTA container is showing, the mute icon is kept hidden so it
                        // does not overlap the CTA.
                        if (isCtaVisible()) {
                            getMuteImageView()?.visibility = View.GONE
                        } else {
                            // For any audio status other than MUTED or UNMUTED the icon keeps its
                            // current visibility.
                            if (GenuinAudioManager.currentAudioStatus == FeedAudioStatus.MUTED) {
                                getMuteImageView()?.visibility = View.VISIBLE
                            } else if (GenuinAudioManager.currentAudioStatus == FeedAudioStatus.UNMUTED) {
                                getMuteImageView()?.visibility = View.GONE
                            }
                        }
                    }

                    else -> {
                        if (isCtaVisible()) {
                            getMuteImageView()?.visibility = View.GONE
                        } else {
                            updateThumbnailIcons()
                            updatePlayPauseIcons()
                        }
                    }
                }
            }
        } else {
            getMuteImageView()?.visibility = View.GONE
            // With a top cross the clickable controls are shown in the bottom overlay; without
            // one, the inline mute layout is used.
            if (hasTopCross) {
                bottomOverlay?.visibility = View.VISIBLE
            } else {
                clickableMuteLayout?.visibility = View.VISIBLE
            }
            // Update icon based on current tap behavior
            when (SDKSettings.tapBehaviorType()) {

                TapBehaviorType.PLAY_PAUSE -> updatePlayPauseIcon()

                else -> updateMuteIcon()
            }
        }
    }

    fun handlePlayback(playBackSource: PlayBackSource, player: PlayerView?, isVisible: Boolean) {

        try {
            when (SDKSettings.feedAutoplayConfig()) {
                FeedAutoplayType.ALWAYS -> {
                    // Every message lookup below uses scrollView?.currentItem, falling back to
                    // index 0 when the scroll view is null, so an empty messages list throws here
                    // and the whole call is absorbed by the catch.
                    if (messages[scrollView?.currentItem ?: 0].containsOldSeekPosition) {
                        if (!messages[scrollView?.currentItem ?: 0].seekContextNeeded) {
                            // The latest frame is shown only when the message needs no seek
                            // context; the seek itself happens either way.
                            messages[scrollView?.currentItem ?: 0].shouldShowLatestFrame = true
                        }
                        // The stored seek time is applied once and then cleared to 0, so a later
                        // call for the same item starts from the player's own position instead of
                        // seeking again.
                        player?.player?.seekTo(messages[scrollView?.currentItem ?: 0].seekTime)
                        messages[scrollView?.currentItem ?: 0].seekTime = 0
                    }

                    // Check if we should prevent auto playback
                    if (isAutoPlayEnabled || SDKSettings.brandConfigs?.videoLayoutId != VideoLayoutType.IH.value) {
                        // Allow playback
                        player?.player?.playWhenReady = true
                        // A scroll that arrives while autoplay was off is reported as a
                        // user-started play, because starting it is treated as the user's choice.
                        if (playBackSource == PlayBackSource.SCROLL && !isAutoPlayEnabled) {
                            // user has not started playing last video
                            PlayCallback.sendPlayCallback(
                                identityModel,
                                PlayBackSource.USER,
                                true
                            )
                        } else {
                            PlayCallback.sendPlayCallback(identityModel, playBackSource, true)
                        }

                        val eventAttributes = HashMap<String, Any?>()
                        putVideoAttributes(eventAttributes)
                        eventAttributes["feed_size"] =
                            identityModel?.viewModel?.noOfVideos
                        // The player position is in milliseconds and is logged in whole seconds,
                        // truncated: 12900 ms becomes 12.
                        val startPostion =
                            (getTextureVideoView(scrollView?.currentItem ?: 0)?.player?.currentPosition?.toFloat()
                                ?: 0f)
                        eventAttributes["start_position"] =
                            (startPostion / 1000).toInt()
                        eventHandler?.logTrackStart(eventAttributes)

                        // This flag carries the play state across items, so the next scroll
                        // decides play or pause from it.
                        isAutoPlayEnabled = true
                    } else {
                        player?.player?.playWhenReady = false
                        // Pausing after the previous item was playing is reported as a user
                        // action, and so is every FEED_CONTINUE pause; all other pauses keep their
                        // own source.
                        if (playBackSource == PlayBackSource.SCROLL && isAutoPlayEnabled) {
                            // user has started playing last video and now its manual play pause
                            PlayCallback.sendPauseCallback(
                                identityModel,
                                PlayBackSource.USER,
                                true
                            )
                        } else if (playBackSource == PlayBackSource.FEED_CONTINUE) {
                            PlayCallback.sendPauseCallback(
                                identityModel,
                                PlayBackSource.USER,
                                true
                            )
                        } else {
                            PlayCallback.sendPauseCallback(identityModel, playBackSource, true)
                        }
                        isAutoPlayEnabled = false
                    }
                }

                FeedAutoplayType.NEVER -> {
                    player?.player?.playWhenReady = false
                    if (playBackSource == PlayBackSource.SCROLL && isAutoPlayEnabled) {
                        // user has started playing last video and now its manual play pause
                        PlayCallback.sendPauseCallback(identityModel, PlayBackSource.USER, true)
                    } else if (playBackSource == PlayBackSource.FEED_CONTINUE) {
                        PlayCallback.sendPauseCallback(identityModel, PlayBackSource.USER, true)
                    } else {
                        PlayCallback.sendPauseCallback(identityModel, playBackSource, true)
                    }
                    isAutoPlayEnabled = false
                }

                FeedAutoplayType.CUSTOM -> {
                    if (isVisible) {
                        // In CUSTOM mode a visible call only forces playback while the ad
                        // container is showing; otherwise the play callback is sent without
                        // changing playWhenReady.
                        if (adContainer?.visibility == View.VISIBLE) {
                            player?.let { Utility.setPlayerAlpha(it, 1f) }
                            player?.player?.playWhenReady = true
                        }
                        PlayCallback.sendPlayCallback(identityModel, playBackSource, true)
                        isAutoPlayEnabled = true

                        if (SDKSettings.tapBehaviorType() == TapBehaviorType.PLAY_PAUSE) {
                            if (!TextUtils.isEmpty(messages[scrollView?.currentItem ?: 0].clickableURL)) {
                                updatePlayPauseIcon()
                            } else {
                                updateThumbnailIcons()
                                updatePlayPauseIcons()
                            }
                        }
                    } else {
                        // setting custom timer
                        customStartTimer?.cancel()
                        customStartTimer = null

                        // autoPlayAfter is in seconds: a value of 2.5 gives a 2500 ms delay. The
                        // interval equals the duration, so onTick does no useful work and only
                        // onFinish matters.
                        val autoPlayAfterMillis =
                            (SDKSettings.mobileConfigs().videoAutoplay.autoPlayAfter * 1000).toLong()
                        val customStartTimer = object : CountDownTimer(
                            autoPlayAfterMillis,
                            autoPlayAfterMillis
                        ) {
                            override fun onTick(millisUntilFinished: Long) {
                            }

                            override fun onFinish() {
                                // The item is looked up when the timer fires, not when it was set,
                                // so the delayed start goes to whatever item is current at that
                                // moment.
                                getTextureVideoView(scrollView?.currentItem ?: 0)?.player?.playWhenReady = true
                            }
                        }

                        this.customStartTimer = customStartTimer
                        customStartTimer.start()
                        // Set player to pause
                        player?.player?.playWhenReady = false
                        PlayCallback.sendPauseCallback(identityModel, playBackSource, true)

                        isAutoPlayEnabled = false
                    }
                }

                else -> {}
            }
        } catch (ex: Exception) {
            // Any failure, including an index out of range, is only printed, and playback state
            // may then be half-updated.
            ex.printStackTrace()
        }
    }

    fun sendMarkAsSeenEvent(isFirstMessage: Boolean) {
        // Nothing is sent for the IH video layout
        if(SDKSettings.brandConfigs?.videoLayoutId == VideoLayoutType.IH.value) {
            return
        }

        val eventAttributes = HashMap<String, Any?>()
        eventAttributes["chat_id"] = chatId ?: ""
        eventAttributes["is_mark_all_messages_as_seen"] = "false"

        if (isFirstMessage) {
            // This needs at least one message, and the other branch needs at least one message
            // whose id is not "-1001"; otherwise these calls throw.
            eventAttributes["first_message_id"] = messages[0].messageId ?: ""
        } else {
            // Last message whose id is not -1001
            eventAttributes["last_message_id"] =
                messages.last { it.messageId != "-1001" }.messageId ?: ""
        }
        putVideoAttributes(eventAttributes)
    }

    fun updateConversationSettings(convId: String, settingsModel: SettingsModel) {
        try {
            val updateConversationPath = "update_conversation/${convId}"
            val settingsJson = JSONObject()
            // The settings are Gson-serialised into a string and stored as the value of
            // "settings", so the body nests JSON text inside a JSON field instead of a nested
            // object.
            settingsJson.put("settings", Gson().toJson(settingsModel, SettingsModel::class.java))
            // The request is sent as a PATCH, and its success and failure responses are both
            // ignored.
            BaseAPIService(
                activity,
                updateConversationPath,
                Utility.getRequestBody(settingsJson.toString()),
                true,
                object : ResponseListener {
                    override fun onSuccess(response: String?) {
                    }

                    override fun onFailure(error: String?) {
                    }
                },
                "PATCH",
                false
            )
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

}
