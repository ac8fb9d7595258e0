package com.lanmedor.ui.ui.fragment

import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R
import com.lanmedor.core.common.DownloadVideo
import com.lanmedor.core.common.FeedUserDetailsManager
import com.lanmedor.core.common.IHREventHandler
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.Utility
import com.lanmedor.core.common.VolumeObserver
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.eventbus.ApplyPauseEvent
import com.lanmedor.core.data.eventbus.CommunityBroadcastToFeedEvent
import com.lanmedor.core.data.eventbus.EditPostEvent
import com.lanmedor.core.data.eventbus.FeedCommentCountEvent
import com.lanmedor.core.data.eventbus.GroupMembershipChangeEvent
import com.lanmedor.core.data.eventbus.GroupSubscriptionEvent
import com.lanmedor.core.data.eventbus.KSLoginFlowEvent
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.ExploreViewModel
import com.lanmedor.core.data.model.GroupModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.customview.CustomCardView
import com.lanmedor.core.ui.customview.CustomImageView
import com.lanmedor.core.ui.customview.CustomLinearLayout
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.core.ui.customview.tooltip.SimpleTooltip
import com.lanmedor.ui.ui.adapter.FeedLoopAdapter
import com.lanmedor.ui.ui.adapter.LoopVideoDescRecyclerAdapter
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.json.JSONObject

class FeedLoopFragment : Fragment(),
    DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>,
    DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>,
    View.OnClickListener, LiquidRefreshLayout.LiquidPullCallback {

    companion object {
        private fun refreshFeed(self: FeedLoopFragment) { with(self) { openComments() } }
        private fun refreshLoops(self: FeedLoopFragment) {
            with(self) {
                openRepost()
            }
        }
        private fun reportFromInterruption(self: FeedLoopFragment) {
            with(self) {
                pauseCurrentVideo(PlayBackSource.INTERRUPTION, false)
                openBottomSheetDialogForReport()
            }
        }

        private fun onSubscribeClicked(self: FeedLoopFragment) {
            with(self) {
                // With no messages there is no current item to attach the analytics event to, so
                // the click is ignored.
                if (messages.size == 0) return@with
                try {
                    // Already a subscriber: nothing to send. Only a null memberInfo leads to the
                    // subscribe request below.
                    if (loopsModel?.isSubscriber == true) return@with

                    val group = loopsModel?.memberInfo
                    if (group == null) {
                        Utility.showCustomSubscribeToast(hostActivity)
                        // The non-null assertion throws when scrollView is null; the surrounding
                        // catch then logs the exception and skips the request.
                        sendVideoEvent("RT Subscribe Clicked", Properties(), scrollView?.currentItem!!)
                        // Marked as subscriber before the request is sent, so the early return
                        // above stops repeat taps from sending duplicate requests.
                        loopsModel?.isSubscriber = true

                        val jsonObject = JSONObject().apply {
                            put("subscribe", true)
                            put("chat_id", chatId)
                        }

                        // Fires the subscription request without awaiting it; the local model is
                        // already flagged subscribed, so a second tap is ignored even while the
                        // request is still in flight.
                        BaseAPIService(
                            hostActivity,
                            "conversation/subscription",
                            Utility.getRequestBody(jsonObject.toString()),
                            true,
                            SubscribeRtCallback(this),
                            "POST",
                            false
                        )
                    }
                } catch (e: Exception) {
                    Utility.showLogException(e)
                }
            }
        }

        fun initUserDetails(self: FeedLoopFragment) {
            with(self) {
                val msgs = loopsModel?.latestMessages ?: arrayListOf()
                FeedUserDetailsManager.init(requireContext(), msgs, UserDetailsCallback(self))
            }
        }

        fun resumeAfterFocusGain(self: FeedLoopFragment) {
            with(self) {
                // Focus is back, so the placement flag set by a non-transient pause is cleared.
                isIHPlacementDone = false
                // Playback resumes only if onApplyPause2 paused it; otherwise the user's own
                // paused state is left alone.
                if (isProfileCompletionPending) {
                    isProfileCompletionPending = false
                    // A detached fragment has no live player to resume, so autoplay is re-enabled
                    // and the current message is played from scratch. Any failure, such as an
                    // empty list or an out-of-range index, is only printed.
                    if (isFragmentDetached) {
                        isAutoPlayEnabled = true
                        try {
                            val msg = messages[scrollView?.currentItem ?: 0]
                            playMessage(msg)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        togglePlayback(true, false)
                    }
                }
            }
        }

        fun onApplyPause2(event: ApplyPauseEvent, self: FeedLoopFragment) {
            with(self) {
                // A transient focus loss leaves the flag as it was, so a brief interruption is not
                // treated as a placement.
                if (!event.isTransientFocusLoss) isIHPlacementDone = true
                // The pending flag is set only when playback was actually paused here, which is
                // what lets resumeAfterFocusGain undo exactly this pause.
                if (isAutoPlayEnabled && !isFragmentDetached) {
                    togglePlayback(false)
                    isProfileCompletionPending = true
                }
            }
        }

        fun lowerVolume(self: FeedLoopFragment) {
            with(self) {
                try {
                    // Returns from lowerVolume itself, not just the with block, because with is
                    // inline.
                    if (messages.isEmpty()) return
                    val holder = getTextureVideoView(scrollView?.currentItem ?: 0)
                    if (holder != null && holder.player != null) {
                        // Ducks the current player to 15% volume instead of pausing it. Nothing
                        // happens when there is no holder or player yet.
                        holder.player?.volume = .15f

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun resumeVideo(self: FeedLoopFragment) {
            self.setMutedState(true)
        }

        fun hideVideoControls(self: FeedLoopFragment) {
            self.toggleAudioMute(true)
        }

        fun onLoginFlowEvent(event: KSLoginFlowEvent, self: FeedLoopFragment) {
            with(self) {
                if (event.isLogin) scheduleDelayedCheck()
            }
        }

        fun onGroupMembershipChanged(self: FeedLoopFragment, event: GroupMembershipChangeEvent) {
            with(self) {
                // Events for other chats are ignored. A user with no community role is promoted to
                // member, since membership implies joining.
                if (chatId == event.chatId) {
                    loopsModel?.memberInfo = event.memberInfo
                    val community = loopsModel?.community
                    if (community != null && community.loggedInUserRole == CommunityMemberRole.NONE.value) {
                        community.loggedInUserRole = CommunityMemberRole.MEMBER.value
                    }
                    adapter?.updateCTAPills()
                }
            }
        }

        fun onGroupSubscriptionChanged(
            self: FeedLoopFragment,
            event: GroupSubscriptionEvent
        ) {
            with(self) {
                // Returns from the whole function, because with is inline.
                if (loopsModel == null) return
                // The end of the animation only clears the in-progress flag; subscriber state was
                // already applied when the event without this flag arrived.
                if (event.isSubscribeAnimComplete) {
                    loopsModel?.isSubscribing = false
                } else {
                    if (event.isFailure) {
                        loopsModel?.isSubscribing = false
                    } else {
                        val community = loopsModel?.community
                        loopsModel?.isSubscriber = event.isSubscribe
                        // Subscribing to a community the user has not joined also marks them as
                        // joining and as a member, so the CTA pills show the joined state.
                        if (event.isSubscribe && community != null
                            && community.loggedInUserRole == CommunityMemberRole.NONE.value
                        ) {
                            community.isJoining = true
                            community.loggedInUserRole = CommunityMemberRole.MEMBER.value
                        }
                    }
                    adapter?.updateCTAPills()
                }
            }
        }

        fun onCommunityBroadcast(
            self: FeedLoopFragment,
            event: CommunityBroadcastToFeedEvent
        ) {
            with(self) {
                // Pending requests, failures and animation-complete notices leave the model
                // unchanged. Only a final joined or left result is applied below.
                if (loopsModel == null || event.isFailure || event.isRequested || event.isGuidelineFailure || event.isJoiningAnimComplete) return
                if (event.isJoined) {
                    // requireActivity would throw once detached, so the snackbar is skipped but
                    // the role is still updated.
                    if (!isFragmentDetached) {
                        Utility.showSimpleSnackBar(requireActivity(), LanguageManager.getStringFromKeyResourceId(resources, R.string.t_com_jnd), false)
                    }
                    loopsModel?.community?.apply { loggedInUserRole = CommunityMemberRole.MEMBER.value }
                } else {
                    loopsModel?.community?.loggedInUserRole = CommunityMemberRole.NONE.value
                    loopsModel?.community?.isJoining = false
                    loopsModel?.obj?.isSubscriber = false
                    loopsModel?.obj?.memberInfo = null
                }
                adapter?.updateCTAPills()
            }
        }

        fun onFeedCommentCountChanged(self: FeedLoopFragment, event: FeedCommentCountEvent) {
            with(self) {
                try {
                    val msg = messages.firstOrNull { it.messageId == event.messageId }
                    // The index is -1 when the message is not in the list. No view is tagged that
                    // way, so only the model would be updated, and here there is no model either.
                    val index = msg?.let { messages.indexOf(it) } ?: -1
                    msg?.noOfComments = event.count.toString()
                    // Only the visible item has a view with this tag; off-screen items take the
                    // new count from the model when they are bound.
                    val tv = scrollView?.findViewWithTag<TextView>("tv_comment_count$index") ?: return
                    tv.text = Utility.formatNumber(event.count)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun onEditPost(event: EditPostEvent, self: FeedLoopFragment) {
            with(self) {
                val json = event.messageJsonObj
                // A missing message_id becomes an empty string; a null json gives a null id and
                // matches nothing.
                val messageId = json?.optString("message_id", "")

                for (i in messages.indices) {
                    val msg = messages[i]
                    // Only the first matching message is updated; the loop breaks after it.
                    if (msg.messageId != messageId) continue

                    Utility.updateMessageModelAfterEditPost(json, msg)

                    // The holder is null when the item is off-screen; the description is then
                    // redrawn later from the updated model.
                    if (json != null && json.has("description_text")) {
                        val holder =
                            scrollView?.findViewHolderForAdapterPosition(i) as FeedLoopAdapter.ViewLoopHolder?
                        if (holder != null) {
                            adapter?.showGroupInfo(holder, messages[i])
                        }
                    }
                    if (json != null && json.has("linkouts")) {
                        // The link-out preview is rebuilt only when the edited post is the one on
                        // screen and the preview card exists.
                        if (messageId == messages[scrollView?.currentItem ?: 0].messageId && getLinkOutPreviewCard() != null) {
                            // Read before prepareItemAt, which may reset the card, so that a
                            // preview the user was already viewing is shown again immediately
                            // rather than waiting for the countdown.
                            val wasVisible = getLinkOutPreviewCard()?.visibility == View.VISIBLE
                            prepareItemAt(scrollView?.currentItem ?: 0)
                            // Cleared so that the countdown can start again for the edited
                            // link-outs.
                            msg.isLinkoutTimerInitiated = false
                            if (msg.containsLinkOuts()) {
                                if (wasVisible) showLinkOutPreview(msg) else startLinkOutsCountdown(msg)
                            }
                        }
                    }
                    break
                }
            }
        }
    }
    var chatId: String? = null
    var messageId: String? = null
    var deviceId: String? = null
    var group: GroupModel? = null
    var currentTab: Int = 0
    /**
     * -1 until the first item is selected, so position 0 still counts as a change.
     */
    var currentPosition = -1
    var pendingPosition = 0
    var hostActivity: FragmentActivity? = null
    var rootView: View? = null
    var titleView: TextView? = null
    var actionLayout: CustomLinearLayout? = null
    var avatarImage: CustomImageView? = null
    var bottomLayout: CustomLinearLayout? = null
    var ihTopGradientLayout: CustomLinearLayout? = null
    var ctaLayout: CustomLinearLayout? = null
    var countTextView: TextView? = null
    var bottomLayout2: LinearLayout? = null
    var linkOutLayout: RelativeLayout? = null
    var commentHeaderLayout: LinearLayout? = null
    var bottomContainer: LinearLayout? = null
    var primaryTextView: CustomTextView? = null
    var secondaryTextView: CustomTextView? = null
    var collapseCard: CustomCardView? = null
    var adContainer: RelativeLayout? = null
    var altLayout: RelativeLayout? = null
    var walletCard: CustomCardView? = null
    var bioText: CustomTextView? = null
    var cardView: CustomCardView? = null
    var bottomWalletText: CustomTextView? = null
    var unwatchedCountView: View? = null
    var emptyText: TextView? = null
    var progressBar: ProgressBar? = null
    var tapIconView: CustomImageView? = null
    var scrollView: DiscreteScrollView? = null
    var playbackSpeedLayout: LinearLayout? = null
    var refreshLayout: LiquidRefreshLayout? = null
    var adapter: FeedLoopAdapter? = null
    /**
     * Starts as an empty model, not null, so the null guards in the event handlers pass before
     * feed data arrives.
     */
    private var loopsModel: LoopsModel? = LoopsModel()
    var messages: ArrayList<MessageModel> = ArrayList()
    var moreOptionsDialog: BottomSheetDialog? = null
    var lastClickTime: Long = 0
    var lastPauseTime: Long = 0
    var lastActionTime: Long = 0
    var longPressHandler: Handler? = null
    var pendingRunnable: Runnable? = null
    var isLoading = false
    var isPaused = false
    var isLoading2 = false
    var isAutoPlay = false
    var isFirstLoad = false
    var savedPlaybackSpeed = 0f
    var swipeOffset = 0f
    var isFragmentDetached = false
    private val delayMillis = 200L
    var feedbackText: String = ""
    var reportDialog: BottomSheetDialog? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    var tooltip: SimpleTooltip? = null
    var commentCountView: TextView? = null
    var lastPlayTime: Long = 0
    private var endTimeMillis: Long = 0
    var linkOutTextView: TextView? = null
    var errorLayout: LinearLayout? = null
    var linkOutContainer: LinearLayout? = null
    var loopDescView: TextView? = null
    var noOfPostsView: TextView? = null
    var postsLabelView: TextView? = null
    var likeCountText: TextView? = null
    var collaboratorsLabelView: TextView? = null
    var clickableMuteLayout: LinearLayout? = null
    var muteIconView: ImageView? = null
    var bottomOverlay: LinearLayout? = null
    var menuIcon: ImageView? = null
    var hintImageView: ImageView? = null
    var timerHandler: Handler? = null
    var linkOutTimer: ShowLinkOutsTask? = null
    var entryTime: Int = 0
    var pageIndex: Int = 0
    var feedService: BaseAPIService? = null
    var commentService: BaseAPIService? = null
    var messageDetailsService: BaseAPIService? = null
    var currentPage: Int = 1
    var isFeedHidden: Boolean = false
    /**
     * LinkedHashMap keeps insertion order, so iteration follows the order in which messages were
     * cached.
     */
    val messageCache = LinkedHashMap<String, MessageModel>()
    val loadedIds = ArrayList<String>()
    val preparedIds = ArrayList<String>()
    val pendingDeletes = ArrayList<MessageModel>()
    val linkOutIds = ArrayList<String>()
    val sessionMap = LinkedHashMap<String, String>()
    var isDescExpanded = false
    var isFromOtherThanInbox: Boolean = false
    var isDeepLinkMode: Boolean = false
    var isReporting: Boolean = false
    var drawerRecycler: RecyclerView? = null
    var descAdapter: LoopVideoDescRecyclerAdapter? = null
    var drawerOpen = false
    var entryPoint: String = ""
    var loopIndex: Int = 0
    var isBlocked: Boolean = false
    var isShowingLinkOuts: Boolean = false
    var isNewPostsMode: Boolean = false
    var hasPendingUnwatchedClick: Boolean = false
    var hasTopCross: Boolean = false
    var downloadCount = 0
    var retryCount = 0
    var clickListener: View.OnClickListener? = null
    var countDownTimer: CountDownTimer? = null
    var activityLauncher: ActivityResultLauncher<Intent>? = null
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    var downloadVideo: DownloadVideo? = null
    var mediaUrl: String? = null
    var isCommentMode: Boolean = false
    var retryCount2 = 0
    var volumeObserver: VolumeObserver? = null
    var isProfileCompletionPending = false
    var isAutoPlayEnabled: Boolean = true
    var customStartTimer: ResetCustomStartTimerTask? = null
    var isFirstLoad2 = false
    var isLoadingMore = false
    private var isCommentOpen = false
    private var fromCommentId: String = ""
    var isPlaybackPaused = false
    var autoPlay = false
    var communityModel: CommunityModel? = null
    var communityHandleText: String? = null
    var identityModel: EPIdentityModel? = null
    var isFirstPlayed = false
    var continuingFeed = false
    var isBackPressed = false
    var isControlsVisible = false
    /**
     * Set by a non-transient pause and cleared when focus is regained.
     */
    private var isIHPlacementDone = false
    var sourceType: String = ""
    var eventHandler: IHREventHandler? = null
    var exploreViewModel: ExploreViewModel? = null
    private var currentHeader: CustomLinearLayout? = null
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val refreshRunnable = Runnable {
        handleLongPressDown(this)
    }
    var dragOffset = 0f
}
