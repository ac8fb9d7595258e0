package com.lanmedor.ui.ui.fragment

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.common.DownloadVideo
import com.lanmedor.core.common.GenuinAudioManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.Utility
import com.lanmedor.core.common.VolumeObserver
import com.lanmedor.core.core.enums.FeedAudioStatus
import com.lanmedor.core.core.enums.FeedAutoplayType
import com.lanmedor.core.core.enums.LinkDelayType
import com.lanmedor.core.core.enums.VideoLayoutType
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.model.GroupModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomImageView
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.core.ui.customview.tooltip.SimpleTooltip
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout
import kotlin.math.abs

class FeedLoopFragment : Fragment(),
    DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder?>,
    DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder?>,
    View.OnClickListener, LiquidRefreshLayout.LiquidPullCallback {
    private var group: GroupModel? = null
    private var currentPosition = -1
    private var pendingPosition = 0
    var fragmentActivity: FragmentActivity? = null
    var rootView: View? = null
    private var titleView: TextView? = null
    private var secondaryTextView: CustomTextView? = null
    private var adContainer: RelativeLayout? = null
    private var altLayout: RelativeLayout? = null
    private var bioText: CustomTextView? = null
    private var tapIconView: CustomImageView? = null
    private var scrollView: DiscreteScrollView? = null
    private var playbackSpeedLayout: LinearLayout? = null
    private var refreshLayout: LiquidRefreshLayout? = null
    private var loopsModel: LoopsModel? = LoopsModel()
    private var messages: ArrayList<MessageModel> = ArrayList()
    private var lastActionTime: Long = 0
    private var feedbackText: String? = null
    private var tooltip: SimpleTooltip? = null
    private var clickableMuteLayout: LinearLayout? = null
    private var bottomOverlay: LinearLayout? = null
    private var isControlsVisible = false
    private var isHidden = false
    private var isDescExpanded = false
    private var hasTopCross = false
    private var downloadVideo: DownloadVideo? = null
    private var retryCount2 = 0
    private var volumeObserver: VolumeObserver? = null
    private var isFirstLoad2 = false
    private var isLoadingMore = false
    var autoPlay = false

    override fun onScroll(
        scrollPosition: Float,
        currentPosition: Int,
        newPosition: Int,
        currentHolder: RecyclerView.ViewHolder?,
        newCurrent: RecyclerView.ViewHolder?
    ) {
        // More than half an item's width has scrolled, so the overlays hide before the new item
        // settles rather than after.
        if (abs(scrollPosition) > 0.5) {
            // When scrolled past half an item, hide the overlay layouts immediately
            clickableMuteLayout?.visibility = View.GONE
            bottomOverlay?.visibility = View.GONE
        }
    }

    @OptIn(UnstableApi::class)
    override fun onCurrentItemChanged(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        // A position of -1 means there is no current item. Returning here keeps the messages
        // lookup below from going out of range.
        if (position == -1) {
            return
        }
        Utility.showLog("Position", position.toString())
        // The pull-at-end state applies only on the last index while the feed UI is hidden and the
        // description is collapsed. It never applies when the brand layout is IH.
        refreshLayout?.setLastItemReached(
            position == messages.size - 1 && isHidden && !isDescExpanded && !(
                SDKSettings.getBrandConfigs()?.videoLayoutId == VideoLayoutType.IH.value
                )
        )

        val message = messages[position]

        // Update secondary text with the username of the current item
        secondaryTextView?.setText("@%s's post".format(message.owner?.userName))

        // Until the final assignment, currentPosition still holds the item being left. Every later
        // comparison against position means "old item versus new item".
        if (currentPosition != position) {
            resetDescriptionAt(position)
            try {
                // On the first change currentPosition is -1, so there is no previous item whose
                // bio and profile layout need collapsing.
                if (currentPosition >= 0) {
                    getIhCustomBioView(currentPosition)?.maxLines = 2
                    getTypeCustomProfileLayout(currentPosition)?.gravity =
                        Gravity.CENTER_VERTICAL
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // This reads the scroll view's current item, not the position argument, and falls back to
        // index 0 when the scroll view is null.
        if (messages[scrollView?.currentItem ?: 0].videoLayoutId == null || messages[scrollView?.currentItem
                ?: 0].videoLayoutId != VideoLayoutType.IH.value
        ) {
            // Set the title view according to the current item
            titleView?.visibility = View.VISIBLE
            titleView?.text = loopsModel?.community?.name
        } else {
            // For the IH layout the header follows the item's own layout. The title shows only
            // when the item has a non-empty title.
            updateHeaderLayout(messages[scrollView?.currentItem ?: 0].videoLayoutId)
            if (!TextUtils.isEmpty(messages[scrollView?.currentItem ?: 0].attributes?.title)) {
                // Set the title view according to the current item
                titleView?.visibility = View.VISIBLE
                titleView?.text = messages[scrollView?.currentItem ?: 0].attributes?.title
                titleView?.contentDescription =
                    "${messages[scrollView?.currentItem ?: 0].attributes?.title}, title"
            } else {
                titleView?.visibility = View.GONE
            }
        }

        // Show or hide views based on whether the feed UI is hidden
        if (!isFeedHidden()) {
            playbackSpeedLayout?.visibility = View.GONE

            // Show playback layout at the current position if conditions meet
            if (currentPosition != -1 && currentPosition < messages.size &&
                !messages[currentPosition].isVideoDeleted && !TextUtils.isEmpty(
                    messages[currentPosition].mediaUrl
                )
            ) {
                getRtBottomLayout(currentPosition)?.visibility = View.VISIBLE
            }

            // Show playback layout for the new item if conditions meet
            if (!message.isVideoDeleted && !TextUtils.isEmpty(message.mediaUrl)) {
                getRtBottomLayout()?.visibility = View.VISIBLE
            }

            if (hasTopCross) {
                altLayout?.visibility = View.VISIBLE
            } else {
                adContainer?.visibility = View.VISIBLE
            }
        } else {
            adContainer?.visibility = View.GONE
            altLayout?.visibility = View.GONE
            getRtBottomLayout()?.visibility = View.GONE
        }


        // Remember when the current item changed
        lastActionTime = System.currentTimeMillis()

        // The who-can-see layout is hidden only when the community settings say it is
        // discoverable. Otherwise its visibility is left as it was.
        if (getWhoCanSeeLayout() != null && loopsModel?.settings != null && loopsModel?.settings?.discoverable == true) {
            getWhoCanSeeLayout()?.visibility = View.GONE
        }

        // This is the player of the item being left, so the progress figures below describe what
        // was watched before the swipe.
        val textureVideoView = getTextureVideoView(currentPosition)
        if (textureVideoView?.player != null) {
            try {
                val exoPlayer = textureVideoView.player
                val currentSeekTime: Long = exoPlayer?.currentPosition ?: 0L

                val videoLen: Float = exoPlayer?.duration?.toFloat() ?: 0f
                // The seek time is saved only when actually leaving an item and not on the first
                // load, so returning to the item can resume where it stopped.
                if (currentPosition != position && !isFirstLoad2) {
                    messages[currentPosition].seekTime = currentSeekTime
                }
                // Statistics are sent only when the duration is not Long.MIN_VALUE as a float.
                if (videoLen != Long.MIN_VALUE.toFloat()) {
                    val eventAttributes = HashMap<String, Any?>()
                    if (getActivity() != null) {
                        val epIdentityModel = AppCompatEmbedActivity.getEPIdentityModel(
                            requireActivity()
                        )
                        epIdentityModel?.addGenericParamsForEvent(
                            eventAttributes,
                            loopsModel?.messageModel
                        )
                    }
                    eventAttributes["video_id"] = loopsModel?.messageModel?.messageId
                    eventAttributes["content_id"] = loopsModel?.messageModel?.messageId
                    // Milliseconds are converted to seconds, for example 15000 ms becomes 15.0.
                    val videoLength =
                        videoLen / 1000
                    eventAttributes["video_length"] = videoLength
                    val videoEndedAt =
                        currentSeekTime.toFloat() / 1000
                    eventAttributes["video_view_length"] = videoEndedAt
                    eventAttributes["video_autoplay"] =
                        FeedAutoplayType.getFeedAutoplayType(SDKSettings.mobileConfigs().videoAutoplay.type)
                    eventAttributes["video_starts_with_sound_on"] =
                        SDKSettings.mobileConfigs().isStartWithSound
                    val repeatCount: Int? =
                        SDKSettings.getBrandConfigs()?.mobileConfigs?.feedVideoPlay?.repeatVideo
                    val videoPlayType: Int? =
                        SDKSettings.getBrandConfigs()?.mobileConfigs?.feedVideoPlay?.type
                    if (videoPlayType == 1) {
                        // The value joins the play type with the repeat count, for example
                        // "video_loop-3". A null repeat count gives "video_loop-null".
                        eventAttributes["video_play_in_feed"] = "video_loop-$repeatCount"
                    } else {
                        eventAttributes["video_play_in_feed"] = "auto_swipe-$repeatCount"
                    }
                    eventAttributes["tap_behaviour"] = SDKSettings.mobileConfigs().tapBehavior
                    val linkDelayType: Int =
                        SDKSettings.mobileConfigs().linkoutDelay.type
                    if (linkDelayType == LinkDelayType.CUSTOM.value) {
                        // A custom delay is reported as type and delay joined by a dash. Other
                        // types use their mapped name.
                        eventAttributes["link_delay"] = linkDelayType.toString() + "-" + SDKSettings.mobileConfigs().linkoutDelay.appearAfter
                    } else {
                        eventAttributes["link_delay"] =
                            LinkDelayType.getLinkOutDelayType(linkDelayType)
                    }
                    eventAttributes["in_feed_reaction"] =
                        SDKSettings.getBrandConfigs()?.reactions?.type ?: "react"

                    val properties = Properties()
                    properties.putAll(eventAttributes)
                    if (currentPosition != position) {
                        // The swipe direction comes from the index order. Moving to a lower index
                        // is "Swipe Previous".
                        if (currentPosition > position) {
                            sendVideoEvent("Swipe Previous", properties, currentPosition)
                        } else {
                            sendVideoEvent("Swipe Next", properties, currentPosition)
                        }
                    }
                    // The progress fraction is watched seconds over total seconds, for example 7.5
                    // / 15.0 = 0.5.
                    trackVideoProgress(
                        properties,
                        videoEndedAt / videoLength,
                        currentSeekTime
                    )
                }
            } catch (e: Exception) {
                Utility.showLogException(e)
            }
        }

        // Audio muted only because of lost focus is restored on item change, except for the IH
        // brand layout.
        if (GenuinAudioManager.currentAudioStatus == FeedAudioStatus.MUTED_BY_AUDIO_FOCUS && SDKSettings.getBrandConfigs()?.videoLayoutId != VideoLayoutType.IH.value) {
            toggleAudioMute(false)
            GenuinAudioManager.manageAudioFocus(true, false)
        }
        if (currentPosition != position) {
            // Playback starts in a post so it runs after the scroll view has laid out the new
            // item. It is skipped when the same item is reported again.
            scrollView?.post {
                updateVideoAt(
                    this,
                    position,
                    message
                ) // Video play
            }
        }

        // Neighbouring items on both sides are prepared so the next swipe in either direction is
        // ready.
        scrollToPosition(position - 1)
        scrollToPosition(position + 1)

        if (!TextUtils.isEmpty(message.mediaUrl)) {
            tooltip?.let { if (it.isShowing) it.dismiss() }
            if (getRepostImageView() != null) {
                // Show the tooltip on every fifth item change
                if (pendingPosition % 5 == 0) {
                    showFeedTooltip()
                }
                pendingPosition++
            }
        }

        // Load more items only when the description is not expanded
        if (!isDescExpanded) {
            // Check for refresh action at the top of the list
            if (position == 0 && currentPosition != 0) {
                if (Utility.isNetworkAvailable(fragmentActivity)) {
                    loadLoops(true)
                }

            } else if (position >= messages.size - 5 && !isHidden) {
                if (Utility.isNetworkAvailable(fragmentActivity)) {
                    loadLoops(false)
                } else {
                    // When user is on the last item and no network, show loading message
                    if (scrollView?.currentItem == messages.size - 1) {
                        addLoadingMessage()
                    }
                }
            }

        }
        // The first-load flag is cleared after one full pass. currentPosition then takes the new
        // index, which makes it the "old" item for the next callback.
        isFirstLoad2 = false

        // Update current position
        currentPosition = position
    }


}
