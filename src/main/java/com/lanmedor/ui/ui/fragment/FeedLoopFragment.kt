/*
 * Shows one loop's posts as a vertically paged video feed and ties that feed to playback,
 * gestures, server calls and app-wide events. onCreate reads the fragment arguments, or takes the
 * loop from CommentsManager when opened from comments, and registers on EventBus. onViewCreated
 * binds the views, installs the adapter on a single "-102" placeholder page and asks the server
 * for message ids; callGetMessageIds then fetches details in batches through
 * callGetMessageDetails. Each page's views are found on scrollView by tags made of a name plus the
 * page index, and `messages` is the same list object as loopsModel.latestMessages.
 * onCurrentItemChanged drives playback through updateVideoAt, using isAutoPlayEnabled as the
 * shared play/pause state and GenuinAudioManager's status for sound.
 */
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
import com.lanmedor.ui.ui.adapter.ItemClickListener
import com.lanmedor.ui.ui.adapter.LoopVideoDescRecyclerAdapter
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.json.JSONObject
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.MotionEvent
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.media3.ui.PlayerView
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.common.GenuinAudioManager
import com.lanmedor.core.common.InterruptProfileCompletionManager
import com.lanmedor.core.core.enums.FeedAudioStatus
import com.lanmedor.core.core.enums.TapBehaviorType
import com.lanmedor.core.data.eventbus.MessageScrollEvent
import com.lanmedor.core.data.eventbus.MessageUpdateEvent
import com.lanmedor.core.data.eventbus.WalletPointsEvent
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.data.eventbus.ConversationDeleteEvent
import android.os.SystemClock
import com.lanmedor.core.core.enums.VideoLayoutType
import com.lanmedor.core.data.eventbus.RTUpdateEvent
import com.lanmedor.core.data.model.LinkOutModel
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs
import android.app.Dialog
import android.widget.RadioButton
import android.widget.RadioGroup
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.core.interfaces.FeedAdapterListener
import com.lanmedor.core.ui.customview.CustomMaterialButton
import com.lanmedor.ui.ui.activity.EditLoopPostActivity
import java.io.Serializable
import java.util.HashMap
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.common.ContextualParamsHelper
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.core.enums.AdClickPositionType
import com.lanmedor.core.core.enums.AdRudderEventType
import com.lanmedor.core.core.enums.ExploreVideoType
import com.lanmedor.core.data.eventbus.PlayCallback
import com.lanmedor.core.data.model.LinksModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.ui.ui.activity.TranscriptionShareActivity
import com.google.gson.Gson
import org.json.JSONArray
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.transition.TransitionInflater
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.core.enums.VideoConvType
import com.lanmedor.core.data.eventbus.ApplyPlayEvent
import com.lanmedor.core.data.model.MemberInfoModel
import com.lanmedor.core.data.model.SettingsModel
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.ui.common.CommentsManager
import com.lanmedor.ui.ui.activity.CommentsNewActivity
import com.lanmedor.ui.ui.activity.CommunityDetailsActivity
import com.lanmedor.ui.ui.activity.FeedLoopActivity
import com.lanmedor.ui.ui.activity.ViewProfileActivity
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import com.lanmedor.core.data.eventbus.ApplyDuckEvent
import com.lanmedor.core.data.eventbus.ApplyMuteEvent
import com.lanmedor.core.data.eventbus.ApplyUnmuteEvent
import com.lanmedor.core.data.viewmodel.WalletManager
import java.util.Timer
import kotlin.jvm.JvmOverloads
import android.view.Gravity
import com.lanmedor.core.core.enums.FeedAutoplayType
import com.lanmedor.core.core.enums.LinkDelayType
import androidx.cardview.widget.CardView
import com.lanmedor.ui.ui.activity.WalletActivity
import android.util.TypedValue
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.lanmedor.core.core.enums.BEFontType
import com.lanmedor.ui.data.local.db.QueryDataHelper
import androidx.activity.result.contract.ActivityResultContracts
import com.lanmedor.core.common.GenuinString
import com.bumptech.glide.Glide
import androidx.core.view.ViewPropertyAnimatorListener
import com.lanmedor.core.ui.customview.SparkView
import com.lanmedor.ui.ui.activity.TextViewFormatter
import java.util.LinkedHashMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmedor.core.ui.customview.CustomDescriptionTextView
import com.facebook.shimmer.ShimmerFrameLayout
import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AppCompatActivity
import com.lanmedor.core.common.GlideThumbnailTransformation
import com.lanmedor.core.common.KSLoginFlow
import com.lanmedor.core.common.SparkManager
import com.lanmedor.core.core.enums.SparkContentType
import com.lanmedor.core.ui.adapter.LinksPreviewAdapter
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import androidx.core.content.res.ResourcesCompat
import com.lanmedor.core.common.SDKConstants
import android.view.Window
import com.lanmedor.ui.R as UiR
import com.lanmedor.ui.common.WindowBackground
import com.lanmedor.ui.ui.activity.LoopDetailsActivity
import org.json.JSONException
import com.lanmedor.ui.data.eventbus.DeleteLastPostEvent
import com.lanmedor.ui.ui.activity.RepostNewActivity

/**
 * Listens to the pager's scroll state and item changes, to clicks on its own header and footer
 * views, and to the pull gesture of the refresh layout. Each instance is bound to one chat id and
 * keeps its posts, the gesture state and the playback state in the fields below. Many members read
 * `scrollView.currentItem` at call time instead of taking a position, so they act on whichever
 * page is current when they run.
 */
class FeedLoopFragment : Fragment(),
    DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>,
    DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>,
    View.OnClickListener, LiquidRefreshLayout.LiquidPullCallback {

    /**
     * Helpers that take the fragment as `self` and run inside `with(self)`, so they read its
     * fields as if they were members. The EventBus subscribers and the delayed auto actions call
     * them on the UI thread.
     */
    companion object {
        /**
         * Opens the comments of the current post through openComments, whatever the name suggests.
         * autoActionManagement calls it 300 ms after start when the fragment was created with
         * isCommentOpen.
         */
        private fun refreshFeed(self: FeedLoopFragment) { with(self) { openComments() } }
        /**
         * Opens the repost screen for the current post. autoActionManagement runs it when the
         * "isRepostOpen" argument was set; onCreate stores that argument in isPlaybackPaused.
         */
        private fun refreshLoops(self: FeedLoopFragment) {
            with(self) {
                openRepost()
            }
        }
        /**
         * Pauses first, with the INTERRUPTION source, so the video stops behind the report sheet.
         * Cancelling that sheet runs onReportDialogClosed, which resumes playback.
         */
        private fun reportFromInterruption(self: FeedLoopFragment) {
            with(self) {
                pauseCurrentVideo(PlayBackSource.INTERRUPTION, false)
                openBottomSheetDialogForReport()
            }
        }

        /**
         * Subscribes the user to the loop, but only when the feed has posts, the user is not yet a
         * subscriber and the loop carries no memberInfo. When memberInfo is present nothing is
         * done. Otherwise a toast is shown, an analytics event is logged, the model is marked
         * subscribed and a POST goes to the server.
         */
        private fun onSubscribeClicked(self: FeedLoopFragment) {
            with(self) {
                // `return@with` leaves only the `with` block; nothing follows it, so the whole
                // method ends here.
                if (messages.size == 0) return@with
                try {
                    if (loopsModel?.isSubscriber == true) return@with

                    val group = loopsModel?.memberInfo
                    if (group == null) {
                        Utility.showCustomSubscribeToast(activity)
                        // `scrollView?.currentItem!!` throws when scrollView is null. The
                        // exception is caught below, so in that case no request is sent.
                        sendVideoEvent("RT Subscribe Clicked", Properties(), scrollView?.currentItem!!)
                        // The model is marked as subscribed before the server answers, so a second
                        // tap stops at the isSubscriber check above.
                        loopsModel?.isSubscriber = true

                        // The body carries `subscribe: true` and the chat id of this loop.
                        val jsonObject = JSONObject().apply {
                            put("subscribe", true)
                            put("chat_id", chatId)
                        }

                        // The POST goes to "conversation/subscription" with the JSON body, and
                        // SubscribeRtCallback receives the response. The instance is not kept, so
                        // this call cannot be cancelled later.
                        BaseAPIService(
                            activity,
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

        /**
         * Hands the current post list, or an empty list when latestMessages is null, to
         * FeedUserDetailsManager. scheduleDelayedCheck runs it 500 ms after a login event.
         */
        fun initUserDetails(self: FeedLoopFragment) {
            with(self) {
                // `msgs` is the loop's own list, which `messages` also points to once the view
                // exists, so the manager sees the same entries the pager shows.
                val msgs = loopsModel?.latestMessages ?: arrayListOf()
                FeedUserDetailsManager.init(requireContext(), msgs, UserDetailsCallback(self))
            }
        }

        /**
         * Runs on ApplyPlayEvent, after an audio-focus pause made by onApplyPause2. It always
         * clears isIHPlacementDone first, but resumes playback only when
         * isProfileCompletionPending shows that the pause came from the focus loss.
         */
        fun resumeAfterFocusGain(self: FeedLoopFragment) {
            with(self) {
                isIHPlacementDone = false
                // Example: the user was playing, onApplyPause2 called togglePlayback(false), which
                // set isAutoPlayEnabled to false and set the pending flag. Here
                // togglePlayback(true, false) finds isAutoPlayEnabled false, takes its play branch
                // and logs "Video Played By User".
                if (isProfileCompletionPending) {
                    isProfileCompletionPending = false
                    // When the fragment is marked detached, autoplay is turned on again and the
                    // current page is replayed through updateVideoAt rather than togglePlayback.
                    if (isFragmentDetached) {
                        isAutoPlayEnabled = true
                        try {
                            // A missing page or an empty list throws here; the exception is
                            // printed and nothing plays.
                            val msg = messages[scrollView?.currentItem ?: 0]
                            updateVideoAt(scrollView?.currentItem ?: 0, msg)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        togglePlayback(true, false)
                    }
                }
            }
        }

        /**
         * Runs on ApplyPauseEvent. A non-transient focus loss marks the IH placement as done. That
         * makes onResume return early and makes syncIHPlacementView skip.
         */
        fun onApplyPause2(event: ApplyPauseEvent, self: FeedLoopFragment) {
            with(self) {
                if (!event.isTransientFocusLoss) isIHPlacementDone = true
                // Only an autoplaying, attached feed is paused here and marked pending. A feed the
                // user had already paused stays paused when focus comes back, because nothing is
                // pending.
                if (isAutoPlayEnabled && !isFragmentDetached) {
                    togglePlayback(false)
                    isProfileCompletionPending = true
                }
            }
        }

        /**
         * Ducks the current player to 15% volume on ApplyDuckEvent. The full volume comes back
         * through applyAudioState or applyVolumeChange, which read GenuinAudioManager's player
         * volume.
         */
        fun lowerVolume(self: FeedLoopFragment) {
            with(self) {
                try {
                    // `with` is inline, so this `return` leaves lowerVolume itself on an empty
                    // feed.
                    if (messages.isEmpty()) return
                    val holder = getTextureVideoView(scrollView?.currentItem ?: 0)
                    if (holder != null && holder.player != null) {
                        holder.player?.volume = .15f

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Runs on ApplyMuteEvent. setMutedState(true) leaves the audio status unchanged and calls
         * applyAudioState(false), so it reapplies the status GenuinAudioManager already holds,
         * with no tap toast and no "Muted" event.
         */
        fun resumeVideo(self: FeedLoopFragment) {
            self.setMutedState(true)
        }

        /**
         * Runs on ApplyUnmuteEvent. toggleAudioMute(true) sets the status to UNMUTED with
         * isUserGesture false and applies it without a toast, so the name does not describe what
         * happens.
         */
        fun hideVideoControls(self: FeedLoopFragment) {
            self.toggleAudioMute(true)
        }

        /**
         * Only a login, not a logout, refreshes the user details, 500 ms later through
         * scheduleDelayedCheck.
         */
        fun onLoginFlowEvent(event: KSLoginFlowEvent, self: FeedLoopFragment) {
            with(self) {
                if (event.isLogin) scheduleDelayedCheck()
            }
        }

        /**
         * Applies a membership change for this chat: it stores the new memberInfo and, when the
         * community role is NONE, raises it to MEMBER. It then redraws the call-to-action pills.
         * Events for other chats are ignored.
         */
        fun onGroupMembershipChanged(self: FeedLoopFragment, event: GroupMembershipChangeEvent) {
            with(self) {
                if (chatId == event.chatId) {
                    loopsModel?.memberInfo = event.memberInfo
                    val community = loopsModel?.community
                    // A role that is already MEMBER or higher is left as it is. Only NONE is
                    // promoted.
                    if (community != null && community.loggedInUserRole == CommunityMemberRole.NONE.value) {
                        community.loggedInUserRole = CommunityMemberRole.MEMBER.value
                    }
                    adapter?.updateCTAPills()
                }
            }
        }

        /**
         * Handles the three kinds of subscription event. An animation-complete event only clears
         * isSubscribing and does not redraw the pills. A failure clears isSubscribing. A success
         * stores the subscribed state and, when subscribing with community role NONE, marks the
         * community as joining with role MEMBER. The subscriber onGroupSubscribeEvent has already
         * dropped events for other chats.
         */
        fun onGroupSubscriptionChanged(
            self: FeedLoopFragment,
            event: GroupSubscriptionEvent
        ) {
            with(self) {
                if (loopsModel == null) return
                // The animation-complete case returns before updateCTAPills, so the pills keep the
                // state drawn at the time of the request.
                if (event.isSubscribeAnimComplete) {
                    loopsModel?.isSubscribing = false
                } else {
                    // On failure isSubscriber keeps its previous value; only the in-progress flag
                    // is cleared.
                    if (event.isFailure) {
                        loopsModel?.isSubscribing = false
                    } else {
                        // Unsubscribing sets isSubscriber to false but leaves the community role
                        // unchanged.
                        val community = loopsModel?.community
                        loopsModel?.isSubscriber = event.isSubscribe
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

        /**
         * Reflects a community join or leave broadcast in the loop model and redraws the pills.
         * Failures, pending requests, guideline failures and animation-complete events are
         * ignored, and so is everything when loopsModel is null.
         */
        fun onCommunityBroadcast(
            self: FeedLoopFragment,
            event: CommunityBroadcastToFeedEvent
        ) {
            with(self) {
                if (loopsModel == null || event.isFailure || event.isRequested || event.isGuidelineFailure || event.isJoiningAnimComplete) return
                // A join shows a "joined" snackbar only while the fragment is attached, then sets
                // the role to MEMBER.
                if (event.isJoined) {
                    if (!isFragmentDetached) {
                        Utility.showSimpleSnackBar(requireActivity(), LanguageManager.getStringFromKeyResourceId(resources, R.string.t_com_jnd), false)
                    }
                    loopsModel?.community?.apply { loggedInUserRole = CommunityMemberRole.MEMBER.value }
                } else {
                    // Any other broadcast that gets this far is treated as leaving. Role, joining
                    // flag, subscription and memberInfo are all reset together, so the pills fall
                    // back to the non-member state.
                    loopsModel?.community?.loggedInUserRole = CommunityMemberRole.NONE.value
                    loopsModel?.community?.isJoining = false
                    loopsModel?.isSubscriber = false
                    loopsModel?.memberInfo = null
                }
                adapter?.updateCTAPills()
            }
        }

        /**
         * Writes a new comment count into the matching post and into its visible counter. The
         * counter is found by the tag "tv_comment_count" plus the index; for example, a post at
         * index 3 with count 1200 gets Utility.formatNumber(1200) in the view tagged
         * "tv_comment_count3".
         */
        fun onFeedCommentCountChanged(self: FeedLoopFragment, event: FeedCommentCountEvent) {
            with(self) {
                try {
                    val msg = messages.firstOrNull { it.messageId == event.messageId }
                    // When no post matches, the index is -1; the tag "tv_comment_count-1" matches
                    // no view, so the method returns at the lookup below.
                    val index = msg?.let { messages.indexOf(it) } ?: -1
                    msg?.noOfComments = event.count.toString()
                    val tv = scrollView?.findViewWithTag<TextView>("tv_comment_count$index") ?: return
                    tv.text = Utility.formatNumber(event.count)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Applies an edited post, sent as JSON, to the post with the same message_id. Only the
         * first match is changed, and the loop stops there.
         */
        fun onEditPost(event: EditPostEvent, self: FeedLoopFragment) {
            with(self) {
                val json = event.messageJsonObj
                val messageId = json?.optString("message_id", "")

                for (i in messages.indices) {
                    val msg = messages[i]
                    if (msg.messageId != messageId) continue

                    // The model is updated in place first, so the view refreshes below read the
                    // edited values.
                    Utility.updateMessageModelAfterEditPost(json, msg)

                    // A changed description redraws the group info of that page, and only while
                    // its holder is laid out.
                    if (json != null && json.has("description_text")) {
                        val holder =
                            scrollView?.findViewHolderForAdapterPosition(i) as FeedLoopAdapter.ViewLoopHolder?
                        if (holder != null) {
                            adapter?.showGroupInfo(holder, messages[i])
                        }
                    }
                    // Changed link-outs matter only on the current page and only while its preview
                    // card exists.
                    if (json != null && json.has("linkouts")) {
                        if (messageId == messages[scrollView?.currentItem ?: 0].messageId && getLinkOutPreviewCard() != null) {
                            // Read before preparePlayerAt, which may reset the card, so that a
                            // preview the user was already viewing is shown again immediately
                            // rather than waiting for the countdown.
                            val wasVisible = getLinkOutPreviewCard()?.visibility == View.VISIBLE
                            // preparePlayerAt restarts the current player and may hide the
                            // preview, which is why wasVisible is read before this call.
                            preparePlayerAt(scrollView?.currentItem ?: 0, msg)
                            // Cleared so that the link-out countdown can be started again for this
                            // post.
                            msg.isLinkoutTimerInitiated = false
                            if (msg.containsLinkOuts()) {
                                if (wasVisible) showLinkOutPreview(msg) else startLinkOutsCountdown(msg)
                            }
                        }
                    }
                    // Message ids are treated as unique, so the search stops at the first match.
                    break
                }
            }
        }

        /**
         * Builds a fragment for the comments flow. onCreate then takes the loop, the post list and
         * the entry position from CommentsManager instead of from these arguments.
         */
        fun newInstance(isFromComment: Boolean, chainedVideoPlay: Boolean): FeedLoopFragment {
            val args = Bundle()
            val fragment = FeedLoopFragment()
            args.putBoolean("isFromComment", isFromComment)
            args.putBoolean("chainedVideoPlay", chainedVideoPlay)
            fragment.arguments = args
            return fragment
        }

        /**
         * Builds a fragment for one loop with its known group, settings and membership. Models are
         * stored as Serializable and only when non-null; onCreate checks containsKey, so an absent
         * model leaves loopsModel's own value in place.
         */
        fun newInstance(
            chatId: String?,
            messageId: String?,
            currentTab: Int,
            group: GroupModel?,
            settings: SettingsModel?,
            shareURL: String?,
            isSubscriber: Boolean,
            memberInfo: MemberInfoModel?,
            communityName: String?,
            isFromOtherThanInbox: Boolean,
            isWelcomeLoop: Boolean,
            chainedVideoPlay: Boolean,
            clipType: String = ""
        ): FeedLoopFragment {
            // Every newInstance builds a fresh Bundle and sets it before returning, so each call's
            // arguments stay separate.
            val args = Bundle()
            val fragment = FeedLoopFragment()
            args.putString("chatId", chatId)
            args.putString("messageId", messageId)
            args.putInt("currentTab", currentTab)
            // `let` skips putSerializable for a null model, so the key is absent rather than
            // mapped to null.
            group?.let { args.putSerializable("group", group) }
            settings?.let { args.putSerializable("settings", settings) }
            memberInfo?.let { args.putSerializable("memberInfo", memberInfo) }
            // clipType is stored only when non-empty; onCreate reads it with "" as the default, so
            // both cases give the same sourceType.
            if (!TextUtils.isEmpty(clipType)) {
                args.putString("clipType", clipType)
            }
            args.putBoolean("isSubscriber", isSubscriber)
            args.putString("shareURL", shareURL)
            args.putString("communityName", communityName)
            args.putBoolean("isFromOtherThanInbox", isFromOtherThanInbox)
            args.putBoolean("isWelcomeLoop", isWelcomeLoop)
            args.putBoolean("chainedVideoPlay", chainedVideoPlay)
            fragment.arguments = args
            return fragment
        }

        /**
         * Builds a fragment that opens a loop with one automatic follow-up action. currentTab is
         * fixed at 1 and isFromOtherThanInbox at false, so callMessageCount sends from_message_id
         * only in deep-link mode.
         */
        fun newInstance(
            chatId: String?,
            messageId: String?,
            shouldAutoSubscribe: Boolean,
            isCommentOpen: Boolean,
            fromCommentId: String,
            isRepostOpen: Boolean,
            isReport: Boolean,
            isWelcomeLoop: Boolean,
            shouldShowClose: Boolean,
            chainedVideoPlay: Boolean,
            clipType: String = ""
        ): FeedLoopFragment {
            // onCreate reads "isRepostOpen" into isPlaybackPaused and "isReport" into autoPlay.
            // autoActionManagement then runs at most one of comments, repost or report, in that
            // order of priority.
            val args = Bundle()
            val fragment = FeedLoopFragment()
            args.putString("chatId", chatId)
            args.putString("messageId", messageId)
            if (!TextUtils.isEmpty(clipType)) {
                args.putString("clipType", clipType)
            }
            // With currentTab 1, onResume in the base feed activity starts playback only when the
            // navigator's current tab index is also 1.
            args.putInt("currentTab", 1)
            args.putBoolean("isFromOtherThanInbox", false)
            args.putBoolean("shouldAutoSubscribe", shouldAutoSubscribe)
            args.putBoolean("isCommentOpen", isCommentOpen)
            args.putString("fromCommentId", fromCommentId)
            args.putBoolean("isRepostOpen", isRepostOpen)
            args.putBoolean("isReport", isReport)
            args.putBoolean("shouldShowClose", shouldShowClose)
            args.putBoolean("isWelcomeLoop", isWelcomeLoop)
            args.putBoolean("chainedVideoPlay", chainedVideoPlay)
            fragment.arguments = args
            return fragment
        }

        /**
         * Builds a fragment from the chat and the starting message only. Group, settings and
         * membership come later from callLoopDetails.
         */
        fun newInstance(
            chatId: String?,
            messageId: String?,
            currentTab: Int,
            isFromOtherThanInbox: Boolean,
            isWelcomeLoop: Boolean,
            chainedVideoPlay: Boolean,
            clipType: String = ""
        ): FeedLoopFragment {
            val args = Bundle()
            val fragment = FeedLoopFragment()
            args.putString("chatId", chatId)
            if (!TextUtils.isEmpty(clipType)) {
                args.putString("clipType", clipType)
            }
            args.putString("messageId", messageId)
            args.putInt("currentTab", currentTab)
            args.putBoolean("isFromOtherThanInbox", isFromOtherThanInbox)
            args.putBoolean("isWelcomeLoop", isWelcomeLoop)
            args.putBoolean("chainedVideoPlay", chainedVideoPlay)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * chatId of this loop
     * */
    var chatId: String? = null
    /**
     * The message to open the loop at. callMessageCount sends it as from_message_id when the loop
     * was opened from outside the inbox or by deep link. submitVideoReport overwrites it with the
     * reported post's id.
     */
    var messageId: String? = null
    /**
     * The device's ANDROID_ID, read once in onCreate.
     */
    var deviceId: String? = null
    var group: GroupModel? = null
    /**
     * Tab index this feed belongs to. onResume compares it with the navigator's current tab before
     * playing.
     */
    var currentTab: Int = 0

    /**
     * Index of the item that onCurrentItemChanged last handled. It stays on the previous item
     * until the end of that method, so the analytics and pause logic there read the old page. -1
     * means none yet.
     */
    var currentPosition = -1
    /**
     * Counts item changes onto posts with media while a repost icon exists. The tooltip shows when
     * the count is a multiple of 5, that is on the 1st, 6th and 11th such change.
     */
    var pendingPosition = 0

    /**
     * the activity instance
     * */
    private var activity: FragmentActivity? = null
    var rootView: View? = null
    var titleView: TextView? = null
    var actionLayout: CustomLinearLayout? = null
    var avatarImage: CustomImageView? = null
    var bottomLayout: CustomLinearLayout? = null
    var ihTopGradientLayout: CustomLinearLayout? = null
    var ctaLayout: CustomLinearLayout? = null
    var countTextView: TextView? = null
    var bottomLayout2: LinearLayout? = null
    private var linkOutLayout: RelativeLayout? = null
    var commentHeaderLayout: LinearLayout? = null
    var bottomContainer: LinearLayout? = null
    var primaryTextView: CustomTextView? = null
    var secondaryTextView: CustomTextView? = null
    var collapseCard: CustomCardView? = null
    private var adContainer: RelativeLayout? = null
    var altLayout: RelativeLayout? = null
    var walletCard: CustomCardView? = null
    var bioText: CustomTextView? = null
    var cardView: CustomCardView? = null
    var bottomWalletText: CustomTextView? = null
    var unwatchedCountView: View? = null
    var emptyText: TextView? = null
    var progressBar: ProgressBar? = null
    var tapIconView: CustomImageView? = null
    /**
     * The vertical pager. Each page's player and overlays are looked up on it by tag, so a page
     * that is not laid out returns null views.
     */
    var scrollView: DiscreteScrollView? = null
    var playbackSpeedLayout: LinearLayout? = null
    var refreshLayout: LiquidRefreshLayout? = null
    /**
     * Created once in setAdapter and set to null again in onDestroyView. Most calls go through
     * `adapter?.`, so they do nothing while it is null.
     */
    var adapter: FeedLoopAdapter? = null

    /**
     * Starts as an empty model so that onCreate can fill its fields from the arguments. In comment
     * mode it is replaced by CommentsManager's model.
     */
    var loopsModel: LoopsModel? = LoopsModel()
    /**
     * After onCreate and onViewCreated this is the same object as loopsModel.latestMessages, so
     * adding or removing entries here changes both.
     */
    var messages: ArrayList<MessageModel> = ArrayList()
    var moreOptionsDialog: BottomSheetDialog? = null
    /**
     * Shared one-second debounce for loopClickManage, postClickManage, openComments and
     * openRepost. A tap on any of them blocks the others for a second as well.
     */
    var lastClickTime: Long = 0
    /**
     * Time of the last single-tap release. A second release within delayMillis of it counts as a
     * double tap, which sparks the post.
     */
    var lastPauseTime: Long = 0
    /**
     * Wall-clock time of the last current-item change.
     */
    var lastActionTime: Long = 0
    /**
     * Main-thread handler for the delayed single-tap action. handleTouch replaces it after every
     * touch event.
     */
    var longPressHandler: Handler? = null
    /**
     * The pending single-tap action, which runs onTapBehavior. It is rebuilt after every touch
     * event together with longPressHandler.
     */
    var pendingRunnable: Runnable? = null
    /**
     * True from a first tap's release until a second tap or the action itself. onTapBehavior acts
     * only while it is true, so a double tap cancels the tap action by clearing it.
     */
    var isLoading = false
    /**
     * Saved and restored through the instance state and cleared in onResume. While true,
     * handleLongPress does nothing.
     */
    var isPaused = false
    /**
     * Set when the long-press runnable has fired. The next release then ends the long press and
     * resumes playback instead of being treated as a tap or a drag.
     */
    var isLoading2 = false
    /**
     * True while the finger moves. A long press does not start during a drag.
     */
    var isAutoPlay = false
    /**
     * True when the press started within swipeOffset of the left or right edge. A long press from
     * there plays at double speed instead of pausing.
     */
    var isFirstLoad = false
    /**
     * Holds the y coordinate of ACTION_DOWN, not a speed. The release compares against it to tell
     * a tap from a drag.
     */
    var savedPlaybackSpeed = 0f
    /**
     * Width of the edge zones that start a double-speed long press: 54 dp converted to pixels in
     * onViewCreated.
     */
    var swipeOffset = 0f
    /**
     * When true, isFeedVisible is false, resumeAfterFocusGain replays through updateVideoAt and
     * onApplyPause2 does not pause.
     */
    var isFragmentDetached = false

    // Long press/Multi touch speed handling
    val delayMillis = 200L // Delay duration in milliseconds
    /**
     * Text of the chosen report reason, set in submitVideoReport and sent by sendReport.
     */
    var feedbackText: String = ""

    /**
     * Opens a bottomsheetdialog which shows reasons to report
     */
    var reportDialog: BottomSheetDialog? = null
    /**
     * The privacy-options sheet. onMakeDiscoverableClicked and onDiscoverableCancelClicked close
     * it.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * The repost tooltip. showFeedTooltip replaces it and dismissTooltip closes it 2 s after it is
     * shown.
     */
    var tooltip: SimpleTooltip? = null
    var commentCountView: TextView? = null
    var lastPlayTime: Long = 0
    var endTimeMillis: Long = 0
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

    // Track CountDownTimer for link CTA layout
    var linkOutTimer: CountDownTimer? = null
    /**
     * Passed to the transcription share screen as "entryTime".
     */
    var entryTime: Int = 0
    var pageIndex: Int = 0
    /**
     * The running message-id request. callGetMessageIds cancels it before starting another, so
     * only the newest answer is applied.
     */
    var feedService: BaseAPIService? = null
    var commentService: BaseAPIService? = null
    var messageDetailsService: BaseAPIService? = null
    var currentPage: Int = 1
    var isFeedHidden: Boolean = false
    var feedTotalMessagesCount: Int = 0

    /**
     * Cleared at the start of every callGetMessageIds.
     */
    val messageCache = LinkedHashMap<String, MessageModel>()
    /**
     * Ids returned by callGetMessageIds whose details are still to fetch.
     * prepareMapForMessageDetails takes the first batch from it.
     */
    val loadedIds = ArrayList<String>()
    /**
     * The ids sent in the latest details request, rebuilt on every prepareMapForMessageDetails.
     */
    val preparedIds = ArrayList<String>()
    /**
     * Ids of posts added by other people while the feed is open. Its size becomes downloadCount,
     * the number shown in the new-posts banner.
     */
    val pendingDeletes = ArrayList<String?>()
    val linkOutIds = ArrayList<String>()
    val sessionMap = LinkedHashMap<String, String>()
    /**
     * Set to true by callGetMessageIds. While true, onCurrentItemChanged does not load more, the
     * end of a drag does not mark the top post as seen, and the last-item flag of the refresh
     * layout stays off.
     */
    var isDescExpanded = false
    var isFromOtherThanInbox: Boolean = false
    /**
     * True when the host is FeedLoopActivity. callMessageCount then sends from_message_id.
     */
    var isDeepLinkMode: Boolean = false
    var isReporting: Boolean = false
    var drawerRecycler: RecyclerView? = null
    var descAdapter: LoopVideoDescRecyclerAdapter? = null
    /**
     * Only stored; the drawer's open state is kept in isDrawerOpen.
     */
    private var drawerOpen = false
    var entryPoint: String = ""
    var loopIndex: Int = 0
    /**
     * Switches off sparks and reactions, and decides whether a post from someone else opens the
     * new-posts banner at once.
     */
    var isBlocked: Boolean = false
    /**
     * True while the banner shows the unseen-posts text. An expanded request made during that time
     * is only remembered in hasPendingUnwatchedClick.
     */
    var isShowingLinkOuts: Boolean = false
    /**
     * True while the banner shows the new-posts text; dismissUnwatchedVideosCount clears it when
     * the banner has slid away.
     */
    var isNewPostsMode: Boolean = false
    var hasPendingUnwatchedClick: Boolean = false
    /**
     * From the "shouldShowClose" argument. It selects altLayout, bottomOverlay and menuIcon
     * instead of adContainer, clickableMuteLayout and muteIconView.
     */
    var hasTopCross: Boolean = false
    /**
     * Number of new posts shown in the expanded banner, kept equal to pendingDeletes.size.
     */
    var downloadCount = 0
    /**
     * Counts failed downloads and is reset by a finished one. The collapsed banner also uses it as
     * its unseen count, and markAllMessagesRead resets it.
     */
    var retryCount = 0
    var clickListener: View.OnClickListener? = null
    /**
     * Timer of the banner; dismissUnwatchedVideosCount cancels it.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Requests the storage permission for a download; the result goes to
     * onStoragePermissionResult.
     */
    var activityLauncher: ActivityResultLauncher<String>? = null
    /**
     * Opens the edit screen; the result goes to onPostEditResult.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    var downloadVideo: DownloadVideo? = null
    var mediaUrl: String? = null

    /**
     * if comment screen is open then true else false
     * */
    var isCommentMode: Boolean = false
    /**
     * Index of the post the user came from in comment mode. A value other than -1 schedules
     * scrollToSavedPosition and sets the header texts from that post.
     */
    var retryCount2 = 0

    /**
     * volume observer
     * */
    var volumeObserver: VolumeObserver? = null
    /**
     * Set when an audio-focus pause stopped autoplay. While it is set, resumeVideoPlayback does
     * not prepare the surface, and resumeAfterFocusGain resumes only if it is set.
     */
    var isProfileCompletionPending = false
    /**
     * The shared play/pause state: true unless the user, the autoplay config or a focus pause
     * stopped playback. The play/pause icons and the analytics read it as well.
     */
    var isAutoPlayEnabled: Boolean = true
    /**
     * Countdown that starts the video under the CUSTOM autoplay config. A user play, onPause, a
     * login prompt and the adapter's cancelTimer all cancel it.
     */
    var customStartTimer: CountDownTimer? = null
    var isFirstLoad2 = false
    var isLoadingMore = false
    /**
     * From the "isCommentOpen" argument; it is cleared when autoActionManagement acts on it.
     */
    private var isCommentOpen = false
    var fromCommentId: String = ""
    var isPlaybackPaused = false
    /**
     * Holds the "isReport" argument, not an autoplay setting. autoActionManagement uses it to open
     * the report sheet once.
     */
    private var autoPlay = false
    var communityModel: CommunityModel? = null
    var communityHandleText: String? = null
    var identityModel: EPIdentityModel? = null
    /**
     * False until the first play in this fragment, so that first play is reported as NAVIGATION or
     * FEED_CONTINUE instead of SCROLL.
     */
    var isFirstPlayed = false
    /**
     * From "chainedVideoPlay". When set and not in comment mode, the first play and a back-press
     * pause are reported as FEED_CONTINUE.
     */
    var continuingFeed = false
    /**
     * Set by the back actions. Once set, pauseCurrentVideo skips its track-end log and onPause
     * does not log a session end.
     */
    var isBackPressed = false
    /**
     * Chooses between "new_station_start" and "background" as the end_reason in onPause, and is
     * cleared there.
     */
    var isControlsVisible = false

    /**
     * When true, onResume returns before anything else and syncIHPlacementView does nothing.
     */
    var isIHPlacementDone = false
    /**
     * The "clipType" argument. "podcast" switches the ids and keys used in the share map, the page
     * view and the pause location.
     */
    var sourceType: String = ""
    /**
     * Set by assignIhrEventHandler. It receives the track start, track end, pause and page-view
     * logs. It is a separate field from ihrEventHandler, which togglePlayback and onResume use.
     */
    var eventHandler: IHREventHandler? = null
    var exploreViewModel: ExploreViewModel<*>? = null
    var currentHeader: CustomLinearLayout? = null

    /**
     * Main-looper handler that runs refreshRunnable for the long-press detection.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Posted 500 ms after ACTION_DOWN to start a long press. A move, a cancel, a release and a
     * pull release remove it.
     */
    val refreshRunnable = Runnable {
        handleLongPress()
    }
    /**
     * Last pull offset. onPullRelease fades the end label out from this alpha.
     */
    var dragOffset = 0f
    /**
     * Read by isTouchBlocked. It is cleared when the loop drawer closes.
     */
    private var dialogShowing: Boolean = false
    private var head: CustomTextView? = null
    private var clicks: CustomTextView? = null

    /**
     * Shows both wallet cards and writes the new balance into `head` and `clicks`. The balance is
     * written as the string the event carries, without the formatting onViewCreated applies.
     */
    fun updateWalletBalance(walletPoints: WalletPointsEvent) {
        walletCard?.visibility = View.VISIBLE
        cardView?.visibility = View.VISIBLE
        head?.text = walletPoints.currentBalance
        clicks?.text = walletPoints.currentBalance
    }

    fun smoothScrollToItem(position: Int) {
        scrollView?.smoothScrollToPosition(position)
    }

    /**
     * Scrolls to a post named by the event, but only when the event's chat matches this loop; ids
     * are compared ignoring case. Example: for the id of the third post, rvPosition becomes 2 and
     * the pager scrolls there.
     */
    fun scrollToMessage(event: MessageScrollEvent?) {
        if (event != null) {
            val chatId: String? = event.chatId
            val messageId: String? = event.messageId
            if (!TextUtils.isEmpty(chatId) && chatId.equals(this.chatId, true)) {
                var rvPosition =  -1
                for (i in messages.indices) {
                    if (messageId.equals(messages[i]?.messageId, true)) {
                        rvPosition = i
                        break
                    }
                }
                if (rvPosition != -1 && scrollView != null) {
                    val scrollPosition = rvPosition
                    // Posted so the scroll runs after any pending layout of the pager.
                    scrollView!!.post(Runnable { smoothScrollToItem(scrollPosition) })
                }
            }
        }
    }

    fun goBack() {
        backManage()
    }

    /**
     * Leaves the screen when this loop was deleted. A "leave" event, where the user only left the
     * conversation, keeps the screen open. The 300 ms delay lets the event finish first.
     */
    fun onConversationDeleted(event: ConversationDeleteEvent?) {
        if (event != null && !TextUtils.isEmpty(event.chatId)) {
            val chatId: String? = event.chatId
            if (this.chatId.equals(chatId, true) && !event.isConvLeave) {
                Handler(Looper.getMainLooper())
                    .postDelayed({ goBack() }, 300)
            }
        }
    }

    /**
     * This method will update the message in the list when we get the event for the same
     * @param event
     */
    fun onMessageUpdated(event: MessageUpdateEvent?) {
        // Ignores events for other chats, compared ignoring case.
        if (event != null) {
            val chatId: String? = event.chatId
            if (this.chatId.equals(chatId, true)) {
                // A deleted post is removed without moving the pager first, since shouldScrollDown
                // is true.
                if (event.isDeleted) {
                    removeMessageById(event.messageId, true)
                } else {
                    val messageId: String? = event.messageId
                    val messageModel: MessageModel? = event.messageModel

                    if (messageModel != null && adapter != null) {
                        // The "-102" placeholder is dropped before the insert, so a feed that was
                        // still empty shows the new post as its only page.
                        if (messages.size > 0 && "-102".equals(messages[0]?.messageId, true)) {
                            messages.removeAt(0)
                            adapter?.notifyItemRemoved(0)
                        }

                        // New posts go on top, at index 0.
                        messages.add(0, messageModel)


                        adapter?.notifyItemInserted(0)
                        // Every index shifts by one, and page views are looked up by index tags,
                        // so all bound pages are refreshed.
                        adapter?.notifyItemRangeChanged(0, messages.size)
                    }

                    // Only posts from other people count for the banner; own posts do not.
                    if (!event.isSentByMySelf) {
                        pendingDeletes.add(messageId)
                        downloadCount = pendingDeletes.size

                        // Without isBlocked the id is only counted, and the banner is not shown
                        // now.
                        if (isBlocked) {
                            ensureContentLoaded()
                        }
                    }
                }
            }
        }
    }

    /**
     * Listener of the new-posts banner. It resets the banner counters, slides the banner away,
     * jumps to the top and tells the server that every message of the chat is seen.
     */
    private fun markAllMessagesRead(view: View?) {
        downloadCount = 0
        pendingDeletes.clear()
        retryCount = 0
        dismissUnwatchedVideosCount()
        scrollView?.scrollToPosition(0)
        val hashMap1: MutableMap<String, String?> = HashMap()
        hashMap1["chat_id"] = chatId?:""
        hashMap1["is_mark_all_messages_as_seen"] = "true"
        // The "GET_DATA" request goes to "conversation/message_ids" with
        // is_mark_all_messages_as_seen "true"; ReadAllMessagesCallback receives the answer.
        BaseAPIService(
            activity, "conversation/message_ids",
            true, hashMap1, ReadAllMessagesCallback(this),
            "GET_DATA", false
        )
    }

    /**
     * Comment-mode start: creates the adapter and jumps to the post the user came from, 300 ms
     * after the view was created.
     */
    private fun scrollToSavedPosition() {
        setAdapter(0, false, 0)
        scrollView?.scrollToPosition(retryCount2)
    }

    private fun hideOverlayImage() {
        hintImageView?.visibility = View.GONE
    }

    /**
     * Opens this app's details page in the system settings, so storage access can be granted
     * there.
     */
    private fun openAppSettings(dialog: DialogInterface, id: Int) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", activity?.packageName, null)
        intent.data = uri
        AppCompatEmbedActivity.startActivity(this, intent, true)
    }

    private fun dismissDialog(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    private fun dismissDialogOnCancel(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Saves the pending download once the permission is granted. When permission is denied and no
     * rationale should be shown (the user chose not to be asked again), a dialog offers the app
     * settings. A denial that still allows a rationale does nothing.
     */
    private fun onStoragePermissionResult(isGranted: Boolean) {
        if (isGranted) {
            // mediaUrl and downloadVideo were set by onDownloadClicked before the request, so the
            // download resumes with the same video.
            if (downloadVideo != null && !TextUtils.isEmpty(mediaUrl)) {
                downloadVideo?.saveDownloadedLoopVideoToGallery(mediaUrl!!)
            }
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(
                LanguageManager.getStringFromKeyResourceId(
                    resources, R.string.sto_per
                )
            )
            builder.setPositiveButton(
                LanguageManager.getStringFromKeyResourceId(
                    resources, R.string.en_set
                )
            ) { dialogInterface: DialogInterface, i: Int -> openAppSettings(dialogInterface, i) }
            builder.setNegativeButton(
                LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_cancel),
                ::dismissDialog
            )
            builder.setMessage(
                LanguageManager.getStringFromKeyResourceId(
                    resources, R.string.sto_acc_na
                )
            )
            builder.setOnCancelListener(::dismissDialogOnCancel)
            builder.show()
        }
    }

    /**
     * Only a RESULT_OK from the edit screen shows the "post edited" snackbar.
     */
    private fun onPostEditResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            Utility.showPostEditedSnackBar(activity)
        }
    }

    private fun onBackClick(v: View?) {
        backManage()
    }

    private fun onUnwatchedCountClick(v: View?) {
        dismissUnwatchedVideosCount()
    }

    /**
     * Places the banner above its resting spot, offset by its own height plus bottomLayout's
     * height, then slides it down. Example: heights 120 and 80 start it at -200 px. The slide is
     * posted so the heights are measured first.
     */
    fun showUnwatchedVideosCount() {
        rlUnseenPostsCount?.apply { translationY = -(height + bottomLayout!!.height).toFloat() }
        rlUnseenPostsCount?.visibility = View.VISIBLE
        rlUnseenPostsCount?.post { startUnwatchedVideosCountAnimation() }
    }

    private fun setAdapterAt(position: Int) {
        setAdapter(position, false, 0)
    }

    /**
     * Moves to the next page first, when there is one, so the current page is not the one removed.
     * Example: removing index 4 of 6 shows index 5, which becomes index 4 after the removal.
     */
    private fun removeMessageAt(position: Int) {
        val nextPosition = position + 1
        if (messages.size > nextPosition) {
            scrollView?.scrollToPosition(nextPosition)
        }
        messages.removeAt(position)
        adapter?.notifyItemRemoved(position)
        // Every page is rebound, because the index tags of the later pages changed.
        adapter?.notifyItemRangeChanged(0, messages.size)
    }

    /**
     * Prepares and starts the surface of a page only while it is still the current page. The feed
     * must be visible and autoplaying, and no profile-completion interruption may be active or
     * pending. PlaybackReadyCallback continues once the surface is ready.
     */
    fun resumeVideoPlayback(position: Int, playerView: PlayerView, playBackSource: PlayBackSource) {
        if(scrollView?.let { position == it.currentItem } == true) {
            adapter?.updateResumePlayers()
            if (isFeedVisible && isAutoPlayEnabled && !InterruptProfileCompletionManager.isInterruptionFlowActive() &&
                !isProfileCompletionPending) {
                Utility.prepareSurfaceTextureView(playerView,
                    PlaybackReadyCallback(
                        position,
                        this@FeedLoopFragment,
                        playerView,
                        playBackSource
                    )
                )
            }
        }
    }

    /**
     * Stops a page that is leaving. It rewinds to 0 unless the page's ad container is showing,
     * stops playback, hides the player with alpha 0 and collapses the description to its single
     * line.
     */
    fun pauseVideoAt(position: Int) {
        val textureView = getTextureVideoView(position)
        if (textureView == null || textureView.player == null) return

        // rewind only when the ad container is not visible
        val adContainer = getAdContainer(position)
        // While the ad container is visible, the position is kept.
        if ((adContainer == null || adContainer.visibility != View.VISIBLE) && textureView.player != null) {
            textureView.player!!.seekTo(0)
        }
        textureView.player?.playWhenReady = false
        // A zero alpha is what startPlayback checks to send a page back through handlePlayback.
        Utility.setPlayerAlpha(textureView!!, 0.0f)
        // Guards the index against latestMessages before the overlay views are changed.
        if (loopsModel?.latestMessages != null && loopsModel?.latestMessages?.size!! > position) {
            val overlay = getOverlay(position)
            val descSingleTextView = getDescSingleTextView(position)
            val descriptionTextView = getDescriptionTextView(position)
            // The description is collapsed only when all three views exist.
            if(descriptionTextView != null && descSingleTextView != null && overlay != null) {
                overlay.visibility = View.GONE
                descriptionTextView.visibility = View.GONE
                descSingleTextView.visibility = View.VISIBLE
            }
        }
    }

    private fun resetScroll(tv: TextView) {
        tv.scrollTo(0, 0)
    }

    private fun dismissBottomSheet(bottomSheetDialog: BottomSheetDialog, v: View?) {
        bottomSheetDialog.dismiss()
    }

    /**
     * Closes the drawer, then shares the loop link when there is one.
     */
    private fun shareLoop(bottomSheetDialog: BottomSheetDialog, v: View?) {
        bottomSheetDialog.dismiss()
        if (!TextUtils.isEmpty(loopsModel?.shareUrl)) {
            Utility.shareLoopLink(activity, loopsModel?.shareUrl, chatId, "loop")
        }
    }

    /**
     * The drawer's loop-info row: closes the sheet and opens loop details.
     */
    private fun dismissAndHandleAction(bottomSheetDialog: BottomSheetDialog, v: View?) {
        bottomSheetDialog.dismiss()
        openLoopDetails()
    }

    /**
     * The drawer's title tap does the same as the loop-info row.
     */
    private fun dismissAndHandleOtherAction(bottomSheetDialog: BottomSheetDialog, v: View?) {
        bottomSheetDialog.dismiss()
        openLoopDetails()
    }

    /**
     * Stops the bottom sheet from taking over vertical drags that start on the drawer list, then
     * passes the event to the list itself.
     */
    private fun onTouchDisallowIntercept(v: View, event: MotionEvent): Boolean {
        v.parent.requestDisallowInterceptTouchEvent(true)
        v.onTouchEvent(event)
        return true
    }

    /**
     * Drawer dismiss listener. Clearing isDrawerOpen lets openLoopDrawer open the drawer again.
     */
    private fun clearDialogShowing(dialogInterface: DialogInterface) {
        dialogShowing = false
        isDrawerOpen = false
    }

    // Handles a tap on the current video: opens its link, or toggles playback or audio
    private fun onTapBehavior() {
        // Runs only while a single tap is still pending; a double tap clears isLoading, so a
        // queued runnable that still arrives does nothing.
        if (isLoading) {
            val position = scrollView?.currentItem ?: 0
            val playerView = getTextureVideoView(position)
            // Nothing happens until the page's player exists.
            if (playerView == null || playerView.player == null) return
            // A post without clickableURL either toggles playback or toggles sound, depending on
            // the configured tap behavior. A post with one asks before opening its link.
            if (TextUtils.isEmpty(messages[position]?.clickableURL)) {
                if (SDKSettings.tapBehaviorType() == TapBehaviorType.PLAY_PAUSE) {
                    togglePlayback()
                } else {
                    // Both muted states, by the user or by audio focus, unmute. Any other status
                    // mutes through setMutedState(false).
                    if (GenuinAudioManager.currentAudioStatus == FeedAudioStatus.MUTED || GenuinAudioManager.currentAudioStatus == FeedAudioStatus.MUTED_BY_AUDIO_FOCUS) {
                        toggleAudioMute(false)
                    } else {
                        setMutedState(false)
                    }
                }
            } else {
                Utility.showLinkOpenDialog(getActivity(), messages[position])
            }
        }
    }
    /**
     * Set in onPause and cleared in onResume. resumePlayerView does nothing while it is true.
     */
    private var isDetached = false

    /**
     * Posted 2 s after the tooltip appears, so it checks isAdded before touching the tooltip.
     */
    fun dismissTooltip(){
        if (isAdded) {
            if (tooltip?.isShowing == true) {
                tooltip?.dismiss()
            }
        }
    }

    /**
     * A touch state machine for the pager. DOWN schedules the long press, MOVE cancels it, and UP
     * decides between a single tap, a double tap, the end of a long press and the end of a drag.
     * Every branch returns false except DOWN.
     */
    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        val width = v.width
        val touchSlop = 10F

        val handled = run {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The y coordinate is kept in savedPlaybackSpeed for the tap check on release.
                    savedPlaybackSpeed = event.y
                    val touchX = event.x
                    isLoading2 = false

                    // Example: with swipeOffset 150 px on a 1080 px view, a press at x ≤ 150 or x
                    // ≥ 930 counts as an edge press.
                    isFirstLoad = touchX <= swipeOffset || touchX >= width - swipeOffset

                    // refreshRunnable runs handleLongPress unless a move, cancel or release
                    // removes it within 500 ms.
                    handler.postDelayed(refreshRunnable, 500)

                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    isAutoPlay = true
                    // Once the long press has fired, moving does not cancel it or its edge flag.
                    if (!isLoading2) {
                        isFirstLoad = false
                        handler.removeCallbacks(refreshRunnable)
                    }
                    false
                }
                // A cancel, for example when the parent takes the gesture, undoes any long press
                // and resumes the current video.
                MotionEvent.ACTION_CANCEL -> {
                    isLoading2 = false
                    isFirstLoad = false
                    handler.removeCallbacks(refreshRunnable)
                    updateOverlayControls()
                    playCurrentVideo(PlayBackSource.SCROLL, false)
                    false
                }
                MotionEvent.ACTION_UP -> {

                    isAutoPlay = false
                    val deltaY = event.y - savedPlaybackSpeed
                    handler.removeCallbacks(refreshRunnable)

                    // A release within 10 px vertically of the press is a tap. Anything farther is
                    // the end of a drag.
                    if (abs(deltaY) < touchSlop) {
                        val currentTime = SystemClock.elapsedRealtime()
                        // A second tap within delayMillis of the previous one is a double tap: it
                        // cancels the pending tap action and sparks the post.
                        if (currentTime - lastPauseTime < delayMillis) {
                            isLoading = false
                            longPressHandler?.removeCallbacks(pendingRunnable!!)
                            // The "-102" placeholder and posts without an id are not sparked.
                            if (messages.isNotEmpty() && !TextUtils.isEmpty(messages[scrollView?.currentItem ?: 0].messageId) && messages[scrollView?.currentItem ?: 0].messageId != "-102") {
                                manageSparkUnSpark(true)
                            }
                        } else if (isLoading2) {
                            isLoading2 = false
                            // While a dialog of this screen shows, the release ends here and
                            // playback is not resumed.
                            if (isTouchBlocked()) return@run false

                            if (isFirstLoad) {
                                isFirstLoad = false
                                resetPlaybackSpeed()
                            }
                            pendingRunnable?.let { runnable ->
                                longPressHandler?.removeCallbacks(runnable)
                            }
                            updateOverlayControls()
                            playCurrentVideo(PlayBackSource.LONG_PRESS, false)
                        } else {
                            isLoading = true
                            longPressHandler?.postDelayed(pendingRunnable!!, delayMillis)
                            lastPauseTime = SystemClock.elapsedRealtime()
                        }
                        return@run false
                    }

                    // From here on the release ends a drag.
                    isLoading2 = false

                    if (isTouchBlocked()) return@run false

                    if (isFirstLoad) {
                        isFirstLoad = false
                        resetPlaybackSpeed()
                    }
                    updateOverlayControls()
                    if (messages.isNotEmpty()) {
                        playCurrentVideo(PlayBackSource.SCROLL, false)
                    }
                    // A drag that ends on the first post marks it as seen, except with the IH
                    // video layout or while isDescExpanded is set.
                    if (scrollView?.currentItem == 0 && !isDescExpanded) {
                        val brandConfigs = SDKSettings.brandConfigs
                        if (brandConfigs != null) {
                            val videoLayoutId = brandConfigs.videoLayoutId
                            // With the IH layout, nothing is sent.
                            if (videoLayoutId != null && videoLayoutId == VideoLayoutType.IH.value) {
                                return@run false
                            }
                        }
                        if (Utility.isNetworkAvailable(activity)) {
                            val params = HashMap<String, String>()
                            params["chat_id"] = chatId ?: ""
                            params["is_mark_all_messages_as_seen"] = "false"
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

    /**
     * Lets the adapter update its players first, then plays once the surface is prepared.
     */
    private fun preparePlayerView(playerView: PlayerView) {
        adapter?.updateResumePlayers()
        Utility.prepareSurfaceTextureView(playerView) {
            playerView.player?.play()
        }
    }

    fun prepareVideoWhenVisible(playerView: PlayerView) {
        resumePlayerView(playerView)
    }

    /**
     * The player is prepared only while the fragment is resumed and visible. It is posted so it
     * runs after the view is attached.
     */
    private fun resumePlayerView(playerView: PlayerView) {
        if (!isDetached && isFragmentVisible()) {
            (playerView as View).post { preparePlayerView(playerView) }
        }
    }

    /**
     * Logs the CTA click, then navigates to the CTA link with the current embed identity; an
     * absent link navigates to "".
     */
    private fun onLinkOutClicked(messageModel: MessageModel, linkOutModel: LinkOutModel?, isExternal: Boolean) {
        sendLinkCtaClickLog(messageModel, linkOutModel)
        val epIdentityModel: EPIdentityModel? = getActivity()?.let { AppCompatEmbedActivity.getEPIdentityModel(it) }
        Utility.handleDeepLinkNavigation(
            requireActivity(),
            linkOutModel?.ctaLink ?: "",
            isExternal,
            epIdentityModel
        )
    }

    /**
     * Restarts a page's player with the manager's volume. It clears isViewCountUpdated so the view
     * is counted again. Without a player, the preview image and the overlays are hidden instead.
     */
    private fun preparePlayerAt(position: Int, messageModel: MessageModel) {
        val playerView = getTextureVideoView(position)
        if (playerView != null && playerView.player != null) {
            playerView.player?.volume = GenuinAudioManager.playerVolume
            // A hidden fragment only gets the volume set; it does not prepare or play.
            if (isFragmentVisible()) {
                messageModel.isViewCountUpdated = false
                Utility.prepareSurfaceTextureView(playerView) {
                    playerView.player?.play()
                }
            }
        } else {
            if (getPreviewImageView() != null) {
                getPreviewImageView()?.visibility = View.GONE
            }
            bottomOverlay?.visibility = View.GONE
            commentHeaderLayout?.visibility = View.GONE
        }
        // Once any item has been handled, the current post's play count and link-out timer flag
        // are reset. The post is the one at scrollView.currentItem, not at `position`.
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

    /**
     * "Everyone" in the privacy sheet. It resumes playback, hides the who-can-see prompt, posts an
     * RTUpdateEvent with discoverable settings and PATCHes the settings to the server.
     */
    private fun onMakeDiscoverableClicked() {
        bottomSheetDialog?.dismiss()
        playCurrentVideo(PlayBackSource.INTERRUPTION, false)
        if (getWhoCanSeeLayout() != null) {
            getWhoCanSeeLayout()?.visibility = View.GONE
        }
        val event = RTUpdateEvent()
        event.chatId = loopsModel?.chatId
        if (loopsModel?.settings != null) {
            loopsModel?.settings?.discoverable = true
            event.settingsModel = loopsModel?.settings
        }
        event.isDelete = false
        // This fragment also receives the event in onRTUpdate, since isDelete is false, and
        // redraws the group info of its bound pages.
        EventBus.getDefault().post(event)
        loopsModel?.settings?.let { updateConversationSettings(loopsModel?.chatId ?: "", it) }
    }

    /**
     * "Unlisted" in the privacy sheet only closes it and resumes; the settings stay as they are.
     */
    private fun onDiscoverableCancelClicked() {
        bottomSheetDialog?.dismiss()
        playCurrentVideo(PlayBackSource.INTERRUPTION, false)
    }

    /**
     * Cancel listener of the privacy sheet: playback resumes.
     */
    private fun onDialogDismissed(dialog: DialogInterface) {
        playCurrentVideo(PlayBackSource.INTERRUPTION, false)
    }

    private fun onSheetDismissed(dialog: DialogInterface) {
        playCurrentVideo(PlayBackSource.INTERRUPTION, false)
    }

    /**
     * Empty body; showFeedTooltip passes it by reference to timerHandler.removeCallbacks.
     */
    private fun noOp() {}

    // Slides the banner down from above into its resting place.
    private fun startUnwatchedVideosCountAnimation() {
        rlUnseenPostsCount?.let { ViewCompat.animate(it).translationY(0f).setDuration(500).setInterpolator(FastOutSlowInInterpolator()).start() }
    }

    // Taps and releases are ignored while a dialog of this screen is showing.
    private fun isTouchBlocked(): Boolean = dialogShowing

    // Engagement (sparks, reactions) is off for a blocked feed.
    private fun isEngagementBlocked(): Boolean = isBlocked

    // The newly shown post's tap overlays follow its link, and its link-outs count down again.
    fun handleMessageChanged(message: MessageModel) {
        updateClickableState(message)
        if (message.containsLinkOuts()) startLinkOutsCountdown(message)
    }

    // At the top the list is asked for again from its first post; near the end the next batch of
    // pending ids is fetched.
    private fun loadLoops(isRefresh: Boolean) {
        // The first post with a media URL marks the top, so placeholders without media are
        // skipped. A refresh sends from_first_message_id, which makes callGetMessageIds replace
        // the list.
        val firstId = messages.firstOrNull { !TextUtils.isEmpty(it.mediaUrl) }?.messageId
        if (isRefresh && firstId != null) callGetMessageIds(hashMapOf("chat_id" to (chatId ?: ""), "from_first_message_id" to firstId))
        else if (!isRefresh && loadedIds.isNotEmpty()) callGetMessageDetails(prepareMapForMessageDetails())
    }

    // This screen registers no back-button listeners of its own (the activity's back callback hands
    // presses to backManage), so a list reloaded from the top has none to drop.
    private fun removeBackButtonListeners() {}

    // A page's media started: it takes the current audio state.
    private fun onMediaPlay(mediaUrl: String?) {
        // The media URL is not used; only the audio state is applied, without a toast.
        applyAudioState(false)
    }

    private fun openProfile(messageModel: MessageModel?) {
        messageModel?.owner?.let { redirectToProfile(it) }
    }

    // A reaction sparks the post; this screen shows no reaction popup of its own.
    private fun handleCustomReactionClick(messageModel: MessageModel, showReactionPopup: Boolean = false) {
        // Only the post on the current page is sparked; a reaction on any other page does nothing.
        if (messageModel == messages.getOrNull(scrollView?.currentItem ?: 0)) manageSparkUnSpark(false)
    }

    // No reaction popup is shown here (see handleCustomReactionClick), so there is none to remove.
    private fun removeCustomReactionPopup(animate: Boolean) {}

    // Posts in this feed carry no polls, so there is no answer to send; playback carries on if asked.
    private fun submitPoll(messageModel: MessageModel, optionId: String, autoPlay: Boolean) {
        // With autoPlay true the current video resumes with the USER source.
        if (autoPlay) playCurrentVideo(PlayBackSource.USER, false)
    }

    /**
     * Drops the CUSTOM autoplay countdown so it cannot start the video later.
     */
    private fun cancelTimer() {
        customStartTimer?.cancel()
        customStartTimer = null
    }

    // Auto-swipe: the feed moves on to the next post, if there is one.
    private fun playNextVideo(eventSource: String) {
        // Example: on page 4 of 5 the pager scrolls to 5; on page 5 of 5 nothing happens.
        val next = (scrollView?.currentItem ?: 0) + 1
        if (next < messages.size) smoothScrollToItem(next)
    }

    // The page of the post with this local id is rebound so that it shows its call to action.
    fun updatePlayerData(localId: String?) {
        // A null localId matches no post, so nothing is rebound. The "cta" payload lets the
        // adapter update only that part of the page.
        val position = messages.indexOfFirst { it.localId != null && it.localId == localId }
        if (position != -1) adapter?.notifyItemChanged(position, "cta")
    }

    // Long press: pauses the video, or plays it at double speed when the press started at a screen edge
    private fun handleLongPress() {
        // A saved pause or a drag in progress stops the long press.
        if (!isPaused && !isAutoPlay) {
            val playerView = getTextureVideoView(scrollView?.currentItem ?: 0)
            // No long press while an ad plays.
            if (playerView?.player?.isPlayingAd != true) {
                // Marked first, so the release ends the long press even when it only hid controls.
                isLoading2 = true
                // An already paused feed only marks the long press; nothing else changes.
                if (isAutoPlayEnabled) {
                    hideOverlayControls()
                    // A press from an edge, with speed control enabled and outside the IH layout,
                    // plays at 2x with a vibration and the speed label, and returns without
                    // pausing.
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
                            return
                        }
                    }
                    // Any other long press hides the controls and pauses. The LONG_PRESS source
                    // keeps pauseCurrentVideo from logging a track end.
                    pauseCurrentVideo(PlayBackSource.LONG_PRESS, false)
                }
            }
        }
    }

    private fun updateCellAudioControl() {
        adapter?.updateCellAudioControl()
    }

    /**
     * The icon is shown for either muted state and hidden for any other status.
     */
    private fun updateMuteIcon(imageView: ImageView?) {
        if (imageView != null) {
            imageView.visibility = if (GenuinAudioManager.currentAudioStatus != FeedAudioStatus.MUTED && GenuinAudioManager.currentAudioStatus != FeedAudioStatus.MUTED_BY_AUDIO_FOCUS) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * The more-options Cancel card: closes the sheet, resumes and logs the cancel. Repeated taps
     * are ignored.
     */
    private fun onMoreOptionsCancelClicked() {
        if (Utility.isMultipleTimeClicked()) {
            return
        }
        playCurrentVideo(PlayBackSource.INTERRUPTION, false)
        moreOptionsDialog?.dismiss()
        Utility.sendSegmentMoreOptionCancelClicked(requireContext(), "feed_loop")
    }

    /**
     * Closes the more-options sheet, logs the report click and opens the report reasons.
     */
    private fun onReportVideoClicked() {
        if (Utility.isMultipleTimeClicked()) {
            return
        }
        moreOptionsDialog?.dismiss()
        sendVideoEvent("Report Video Clicked", Properties(), scrollView?.currentItem ?: 0)
        openBottomSheetDialogForReport()
    }
    /**
     * Only stored.
     */
    private var isLiquidPullEnabled = false
    /**
     * Most ids sent per details request.
     */
    private var messageDetailsPageSize = 10
    /**
     * While 0, callGetUnreadMessageId also asks the server for the unread count.
     */
    private var unreadMessageCount = 0

    /**
     * Opens the edit screen with the loop, its community and the current post. The result goes
     * through activityResultLauncher to onPostEditResult.
     */
    private fun onEditLoopClicked(v: View?) {
        if (Utility.isMultipleTimeClicked())
            return
        if (null != moreOptionsDialog)
            moreOptionsDialog!!.dismiss()
        val intent = Intent(activity, EditLoopPostActivity::class.java)
        intent.putExtra("loop", loopsModel)
        intent.putExtra("community_model", loopsModel?.community)
        intent.putExtra("message", messages[scrollView?.currentItem ?: 0] as Serializable)
        intent.putExtra("record_screen", "feed_loop")
        activityResultLauncher?.launch(intent)
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * The loop-details row of the more-options sheet: it closes the sheet and opens loop details,
     * whatever the name says.
     */
    private fun onMoreOptionsCancelClicked(v: View?) {
        if (Utility.isMultipleTimeClicked())
            return
        moreOptionsDialog?.dismiss()
        openLoopDetails()
    }

    /**
     * Saves the post's video to the gallery. A new DownloadVideo is built on every tap, and its
     * listener counts failures in retryCount. Without the permission the request goes through
     * activityLauncher, and onStoragePermissionResult finishes the download.
     */
    private fun onDownloadClicked(messageModel: MessageModel, v: View?) {
        if (Utility.isMultipleTimeClicked())
            return
        moreOptionsDialog?.dismiss()
        // Kept in a field because the permission result arrives later, outside this method.
        mediaUrl = messageModel.mediaUrl
        downloadVideo = DownloadVideo(activity, identityModel)
        downloadVideo!!.setDownloadListener(object : DownloadVideo.DownloadVideoListener {
            override fun onStartDownload() {
            }

            override fun onFinishDownload() {
                retryCount = 0
            }

            override fun onError(url: String) {
                retryCount++
            }
        })
        if (!TextUtils.isEmpty(mediaUrl)) {
            if (downloadVideo != null && !downloadVideo!!.isPermissionGranted()) {
                activityLauncher?.launch("android.permission.WRITE_EXTERNAL_STORAGE")
            } else {
                downloadVideo?.saveDownloadedLoopVideoToGallery(mediaUrl)
            }
        }
    }

    /**
     * Logs the delete click, then decides between deleting the whole loop and deleting one post.
     * Sponsored posts and house ads only get an explanation dialog.
     */
    private fun onDeleteClicked(messageModel: MessageModel, v: View?) {
        if (Utility.isMultipleTimeClicked())
            return
        moreOptionsDialog?.dismiss()
        sendVideoEvent("Video Delete Clicked", Properties(), scrollView?.currentItem ?: 0)
        // `== true` treats a null flag as false.
        val isSponsored = messageModel.isSponsored == true
        val isHouseAd = messageModel.isHouseAd == true
        if (!isSponsored && !isHouseAd) {
            // The loop's only video takes the loop with it; the loop's own count decides, as the
            // player's list starts at the opened video.
            if ((group?.noOfVideos?.toIntOrNull() ?: messages.size) == 1) manageLastVideoDelete() else showDeletePostDialog()
        } else {
            val cancelText = LanguageManager.getStringFromKeyResourceId(resources, R.string.cta_cancel)
            // Sponsored posts and house ads cannot be deleted, only an info dialog is shown
            if (isSponsored) {
                Utility.showDialog(
                    requireContext(),
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.sp_d_p_pp_t1),
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.sp_d_p_pp_st),
                    cancelText
                )
            } else {
                Utility.showDialog(
                    requireContext(),
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.sp_d_p_pp_t1),
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.ha_d_p_pp_st),
                    cancelText
                )
            }
        }
    }

    /**
     * The more-options sheet was cancelled by a back press or an outside tap: playback resumes and
     * the cancel is logged.
     */
    private fun onMoreOptionsDismissed(dialogInterface: DialogInterface) {
        playCurrentVideo(PlayBackSource.INTERRUPTION, false)

        Utility.sendSegmentMoreOptionCancelClicked(requireContext(), "feed_loop")
    }

    /**
     * Any checked reason enables Continue.
     */
    private fun onReportReasonChecked(
        reportButton: CustomMaterialButton,
        group: RadioGroup,
        checkedId: Int
    ) {
        reportButton.setEnableDisable(true)
    }

    /**
     * Reads the checked reason and sends the report for the current post. The radio button's tag
     * holds the numeric reason id; a non-numeric tag throws and is caught, so no report is sent.
     */
    private fun submitVideoReport(group: RadioGroup, view: View) {
        try {
            reportDialog?.dismiss()

            // The dialog is closed before this check, so an empty feed just closes it.
            if (messages.size == 0)
                return

            val selectedId: Int = group.checkedRadioButtonId
            val radioButton = view.findViewById<RadioButton>(selectedId)
            feedbackText = radioButton.text.toString()
            val messageFeedbackId = radioButton.tag.toString().toInt()
            messageId = messages[scrollView?.currentItem!!].messageId

            val properties = Properties()
            properties.put("reason", feedbackText)
            sendVideoEvent("Video Reported", properties, scrollView?.currentItem!!)
            sendReport(messageFeedbackId)

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Report sheet cancelled: playback resumes and "Report Video Closed" is logged.
     * showErrorDialog uses it as its cancel listener too.
     */
    private fun onReportDialogClosed(dialogInterface: DialogInterface) {
        playCurrentVideo(PlayBackSource.INTERRUPTION, false)
        sendVideoEvent("Report Video Closed", Properties(), scrollView?.currentItem!!)
    }

    private fun resumeOnMuteDialogDismiss(dialogInterface: DialogInterface) {
        playCurrentVideo(PlayBackSource.INTERRUPTION, false)
    }

    /**
     * OK button of the report-success dialog: it closes the dialog and resumes.
     */
    private fun onMuteDialogOkClicked(mDialog: Dialog, v: View?) {
        mDialog.dismiss()
        playCurrentVideo(PlayBackSource.INTERRUPTION, false)
    }

    /**
     * Cancel in the delete-post dialog resumes playback; nothing is deleted.
     */
    private fun onVideoDeleteDialogCancelClicked(mVideoDeleteDialog: Dialog, v: View?) {
        mVideoDeleteDialog.dismiss()
        playCurrentVideo(PlayBackSource.INTERRUPTION, false)
    }

    /**
     * Yes in the delete-post dialog sends the delete request. Playback does not resume here.
     */
    private fun onVideoDeleteDialogOkClicked(mVideoDeleteDialog: Dialog, v: View?) {
        mVideoDeleteDialog.dismiss()
        deleteVideo()
    }

    private fun resumeOnVideoDeleteDialogDismiss(dialogInterface: DialogInterface) {
        playCurrentVideo(PlayBackSource.INTERRUPTION, false)
    }

    /**
     * OK in the dialog that refuses deleting the last post: it closes and resumes.
     */
    private fun onErrorDialogCloseClicked(errorDialog: Dialog) {
        errorDialog.dismiss()
        playCurrentVideo(PlayBackSource.INTERRUPTION, false)
    }

    /**
     * Delete in the delete-loop dialog removes the whole conversation.
     */
    private fun onErrorDialogDeleteClicked(errorDialog: Dialog, v: View?) {
        errorDialog.dismiss()
        deleteLoop()
    }

    private fun resumeOnDeleteLoopDialogDismiss(dialogInterface: DialogInterface) {
        playCurrentVideo(PlayBackSource.INTERRUPTION, false)
    }

    /**
     * Cancel in the delete-loop dialog: it closes and resumes.
     */
    private fun onErrorDialogOkClicked(errorDialog: Dialog) {
        errorDialog.dismiss()
        playCurrentVideo(PlayBackSource.INTERRUPTION, false)
    }

    /**
     * Cancel listener of the delete-loop dialog.
     */
    private fun resumeOnErrorDialogDismiss(dialogInterface: DialogInterface) {
        playCurrentVideo(PlayBackSource.INTERRUPTION, false)
    }

    private fun deleteVideo() {
        try {
            val map = HashMap<String, Any>()
            // The id is read before the request, while the current page is still the post the user
            // chose to delete.
            val deletedMessageId = messages[scrollView?.currentItem!!].messageId
            map["conversation_id"] = deletedMessageId ?: ""
            map["chat_id"] = chatId ?: ""
            // "DELETE_WITH_QUERY" sends conversation_id and chat_id. A failure changes nothing.
            BaseAPIService(activity, "conversation/video", true, map, object : ResponseListener {
                override fun onSuccess(response: String?) {
                    // The video is looked up again by id when the response arrives, because the
                    // list may have changed while the call was in flight; one already gone is not
                    // removed again. The pages are bound again and the loop's count lowered.
                    removeMessageById(deletedMessageId, true)
                }

                override fun onFailure(error: String?) {
                }
            }, "DELETE_WITH_QUERY", true)
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    private fun deleteLoop() {
        try {
            val map = HashMap<String, Any>()
            map["chat_id"] = chatId ?: ""
            // Deletes the whole loop; on success the host activity finishes. A failure changes
            // nothing.
            BaseAPIService(activity, "conversation", true, map, object : ResponseListener {
                override fun onSuccess(response: String?) {
                    activity?.finish()
                }

                override fun onFailure(error: String?) {
                }
            }, "DELETE_WITH_QUERY", true)
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    private fun setGroupInfo() {
        try {
            // The "group_detail" payload asks the adapter to redraw only the group part of every
            // page.
            adapter?.notifyItemRangeChanged(0, messages.size, "group_detail")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks every message of the chat as seen. The answer is ignored.
     */
    private fun callReadAllMessages() {
        val map = HashMap<String, Any>()
        map["chat_id"] = chatId ?: ""
        map["is_mark_all_messages_as_seen"] = "true"
        BaseAPIService(activity, "conversation/message_ids", true, map, object : ResponseListener {
            override fun onSuccess(response: String?) {
            }

            override fun onFailure(error: String?) {
            }
        }, "GET_DATA", false)
    }

    /**
     * A loop member is anyone with memberInfo, whatever the role.
     */
    private fun isLoopMember(): Boolean {
        return loopsModel?.memberInfo != null
    }

    /**
     * Asks for the oldest unread message, and for the unread count while unreadMessageCount is 0.
     * A previous request still in flight is cancelled first.
     */
    private fun callGetUnreadMessageId() {
        try {
            val map = HashMap<String, Any>()
            map["chat_id"] = chatId ?: ""
            map["oldest_message_id"] = "true"
            if (unreadMessageCount == 0) {
                map["unread_message_count"] = "true"
            }
            commentService?.cancelCall()
            commentService = BaseAPIService(activity, "conversation/unread_messages_info", true, map, object : ResponseListener {
                override fun onSuccess(response: String?) {
                }

                override fun onFailure(error: String?) {
                }
            }, "GET_DATA", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The filler placeholder row carries the message id "-102"
    private fun removeFillerCellIfExisting() {
        // The placeholder is detected only at index 0, compared ignoring case.
        if (messages.isNotEmpty() && messages[0].messageId.equals("-102", true)) {
            messages.removeAt(0)
            adapter?.notifyItemRemoved(0)
            // Everything after the placeholder is cleared as well, so the list is empty before
            // callGetMessageIds appends the new posts.
            messages.clear()
        }
    }

    /**
     * Case-insensitive search; -1 when no post has this id.
     */
    private fun getVideoPosition(messageId: String?): Int {
        var position = -1
        for (i in 0 until messages.size) {
            if (messageId.equals(messages[i].messageId, true)) {
                position = i
                break
            }
        }
        return position
    }

    /**
     * Requests the details of one batch of ids for this loop. A previous details request still in
     * flight is cancelled, so only the latest batch is answered, by CallGetMessageDetailsListener.
     */
    fun callGetMessageDetails(messageIds: List<String>) {
        try {
            messageDetailsService?.cancelCall()
            val map = HashMap<String, Any>()
            map["loop_id"] = chatId ?: ""
            messageDetailsService = BaseAPIService(activity, "feed/loop", true, map, messageIds, CallGetMessageDetailsListener(this), "GO_GET_DATA", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Takes the next batch of pending message ids, at most messageDetailsPageSize of them
    fun prepareMapForMessageDetails(): List<String> {
        // preparedIds is rebuilt on each call, so it always names the batch that was sent last.
        preparedIds.clear()
        // Example: 23 pending ids give a batch of 10; 4 pending ids give 4. The ids stay in
        // loadedIds here.
        var count = messageDetailsPageSize
        if (loadedIds.size < messageDetailsPageSize) {
            count = loadedIds.size
        }
        val messageIds = ArrayList<String>()
        for (i in 0 until count) {
            messageIds.add(loadedIds[i] ?: "")
            preparedIds.add(loadedIds[i])
        }
        return messageIds
    }

    // Builds the explore model from the first loop or clickable post entry of the deep link response.
    fun extractModelForDeepLinkSync(jsonArray: JSONArray, messageModel: MessageModel) {
        // Only the first entry whose type is a loop or a clickable post is used. Later entries are
        // not read, because of the return at the end.
        if (jsonArray.length() > 0) {
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val typeValue = jsonObject.optString("type", "")
                if (!typeValue.equals(ExploreVideoType.LOOP.value, ignoreCase = true) &&
                    !typeValue.equals(ExploreVideoType.CLICKABLE_POST.value, ignoreCase = true)
                ) {
                    continue
                }
                val gson = Gson()
                val viewModel = ExploreViewModel<LoopsModel>()
                exploreViewModel = viewModel
                // The type is set from an exact-case comparison with the loop value; every other
                // accepted value becomes CLICKABLE_POST.
                viewModel.type = if (typeValue == ExploreVideoType.LOOP.value) {
                    ExploreVideoType.LOOP
                } else {
                    ExploreVideoType.CLICKABLE_POST
                }
                var loop: LoopsModel? = null
                if (jsonObject.has("loop")) {
                    val loopJson = jsonObject.getJSONObject("loop")
                    // The same "loop" JSON is parsed twice, once as the loop and once as its
                    // group, and the group is attached to the loop. The chat id comes from the
                    // "uuid" field.
                    val parsedLoop: LoopsModel? = gson.fromJson(
                        jsonObject.optJSONObject("loop")?.toString() ?: "",
                        LoopsModel::class.java
                    )
                    val parsedGroup: GroupModel? = gson.fromJson(
                        jsonObject.optJSONObject("loop")?.toString() ?: "",
                        GroupModel::class.java
                    )
                    parsedLoop?.group = parsedGroup
                    parsedLoop?.chatId = loopJson.optString("uuid", "") ?: ""
                    loop = parsedLoop
                }
                if (jsonObject.has("community")) {
                    val communityJson = jsonObject.getJSONObject("community")
                    val community = gson.fromJson(
                        jsonObject.optJSONObject("community")?.toString() ?: "",
                        CommunityModel::class.java
                    )
                    // The community id comes from the community's "uuid".
                    community.communityId = communityJson.optString("uuid", "") ?: ""
                    loop?.community = community
                }
                // The loop carries only the post passed in, as its single message.
                loop?.messages = ArrayList()
                loop?.messages?.add(messageModel)
                viewModel.modelInterface = loop
                return
            }
        }
    }

    fun assignIhrEventHandler() {
        // The handler is chosen from the first post's attributes whenever any post has attributes.
        if (messages.count { it.attributes != null } > 0) {
            val attributes = messages[0].attributes
            eventHandler = ContextualParamsHelper.getPlacementViewModelMatchingIHBrandContext(attributes)
                ?.ihrEventHandler
        }
    }

    /**
     * Opens the transcription share screen for the current post, with entryTime and the community.
     */
    private fun goToTranscriptionShare() {
        val intent = Intent(requireActivity(), TranscriptionShareActivity::class.java)
        val messageModel = loopsModel?.latestMessages?.get(scrollView?.currentItem ?: 0)
        val community = communityModel
        intent.putExtra("entryTime", entryTime)
        intent.putExtra("fromRecordScreen", "feed_loop")
        intent.putExtra("messageModel", messageModel)
        intent.putExtra("communityModel", community)
        AppCompatEmbedActivity.startActivity(this, intent, true)
    }

    private fun loopClickManage() {
        // Ignore taps that come within a second of the previous one.
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
            // The click counts only after a full second since the last debounced click.
            lastClickTime = SystemClock.elapsedRealtime()
            // Loop details open only once the group has members and a post count, which
            // callLoopDetails provides.
            if (scrollView != null && group != null && group?.members != null &&
                group?.members?.size != 0 && !TextUtils.isEmpty(group?.noOfVideos)
            ) {
                val position = scrollView?.currentItem
                openLoopDetails()
            }
        }
    }

    /**
     * Opens the camera to reply in this loop; the community id comes from communityModel when it
     * is set, otherwise from the loop.
     */
    private fun postClickManage() {
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
            lastClickTime = SystemClock.elapsedRealtime()
            if (messages.size != 0) {
                val communityId = if (communityModel != null) {
                    communityModel?.communityId
                } else {
                    loopsModel?.communityId
                }
                Utility.goToCameraForReply(
                    activity,
                    loopsModel?.chatId,
                    communityId,
                    loopsModel?.group,
                    loopsModel?.actionList,
                    loopsModel?.settings,
                    communityModel ?: loopsModel?.community,
                    "feed_loop"
                )
            }
        }
    }

    /**
     * Closes the repost tooltip if it is showing.
     */
    private fun dismissRepostTooltipIfVisible() {
        if (tooltip != null) {
            if (tooltip!!.isShowing) {
                tooltip!!.dismiss()
            }
        }
    }

    /**
     * The adapter calls this when a video should stop after its ad; the play/pause icons follow
     * the new state.
     */
    private fun pauseVideoAfterAd() {
        try {
            val textureVideoView = getTextureVideoView(scrollView?.currentItem ?: 0)
            textureVideoView?.player?.playWhenReady = false
            updatePlayPauseIcons()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs an in-stream ad click when the ad's link-out has a first link.
     */
    private fun redirectThroughAdTapped(messageModel: MessageModel?) {
        val adLinkOut = messageModel?.adConfigModel?.adLinkOut
        if (adLinkOut != null && adLinkOut.links?.get(0) != null) {
            Utility.logAdEvents(
                activity,
                "Ad Clicked",
                AdRudderEventType.IN_STREAM,
                null,
                messageModel,
                "feed",
                adClickPositionType = AdClickPositionType.AD_TAPPED.value
            )
        }
    }

    /**
     * True only when the current page's preview card exists and is visible.
     */
    private fun isLinkOutPreviewVisible(): Boolean {
        return getLinkOutPreviewCard() != null && getLinkOutPreviewCard()?.visibility == View.VISIBLE
    }

    private fun redirectToProfile(membersModel: MembersModel) {
        Utility.openProfile(requireActivity(), membersModel)
    }

    /**
     * The first repost shows the intro instead, saves that it was seen and pauses the video. From
     * then on the repost opens directly.
     */
    private fun repostVideoManagement() {
        // The repost intro is shown once; afterwards the repost starts directly.
        if (!SharedPrefUtils.getBoolPreference(activity, "is_shown_intro_repost")) {
            SharedPrefUtils.setBoolPreference(activity, "is_shown_intro_repost", true)
            bottomLayout2?.visibility = View.VISIBLE
            pauseCurrentVideo(PlayBackSource.INTERRUPTION, false)
        } else {
            openRepost()
        }
    }

    /**
     * Only the loop owner, a community leader or a community moderator may delete a loop through
     * its last post; anyone else gets the error dialog.
     */
    private fun manageLastVideoDelete() {
        var isLeader = false
        var isModerator = false
        if (communityModel != null) {
            isLeader = communityModel?.loggedInUserRole == CommunityMemberRole.LEADER.value
            isModerator = communityModel?.loggedInUserRole == CommunityMemberRole.MODERATOR.value
        }
        if (!isLoopOwner && !isLeader && !isModerator) {
            showErrorDialog()
        } else {
            showDeleteLoopDialog()
        }
    }

    /**
     * Starts a player, reports the play, takes audio focus and logs a track start. The start
     * position is in whole seconds: 12 750 ms gives 12.
     */
    fun playVideo(playerView: PlayerView?, source: PlayBackSource) {
        playerView?.player?.playWhenReady = true
        PlayCallback.sendPlayCallback(identityModel, source, true)
        GenuinAudioManager.manageAudioFocus(true, false)
        val trackParams = HashMap<String, Any?>()
        putVideoAttributes(trackParams)
        trackParams["feed_size"] = identityModel?.viewModel?.noOfVideos
        val currentPosition = getTextureVideoView(scrollView?.currentItem ?: 0)
            ?.player?.currentPosition?.toFloat() ?: 0f
        trackParams["start_position"] = (currentPosition / 1000).toInt()
        // Any source other than USER counts as an autoplay start.
        eventHandler?.setTrackStartViaAutoPlay(source != PlayBackSource.USER)
        eventHandler?.logTrackStart(trackParams)
    }

    /**
     * Logs a click on one link of a link-out. Each "Yes"/"No" field records whether a CTA, a
     * thumbnail or a title exists.
     */
    fun sendLinkClickEvent(
        messageModel: MessageModel,
        linksModel: LinksModel,
        linkOutModel: LinkOutModel?
    ) {
        val eventDataMap = HashMap<String, Any?>()
        eventDataMap["content_id"] = messageModel.messageId ?: ""
        eventDataMap["video_id"] = messageModel.messageId ?: ""
        eventDataMap["content_category"] = "loop"
        eventDataMap["linkout_id"] = messageModel.linkOutsId ?: 0
        eventDataMap["position"] = linksModel.position ?: 0
        eventDataMap["no_of_links"] = linkOutModel?.links?.size ?: 0
        eventDataMap["link"] = linksModel.link
        if (linkOutModel != null && linkOutModel.isCTAEnabled) {
            eventDataMap["cta_button"] = "Yes"
        } else {
            eventDataMap["cta_button"] = "No"
        }
        if (!TextUtils.isEmpty(linksModel.image)) {
            eventDataMap["thumbnail"] = "Yes"
        } else {
            eventDataMap["thumbnail"] = "No"
        }
        if (!TextUtils.isEmpty(linksModel.title)) {
            eventDataMap["text"] = "Yes"
        } else {
            eventDataMap["text"] = "No"
        }
        eventDataMap["event_record_screen"] = "feed_loop"
        eventDataMap["event_target_screen"] = "web"
        GenuInApplication.getInstance()?.sendEventLogs(requireContext(), "Link Clicked", eventDataMap)
    }

    // Picks the playback source: first play of the feed, first play after navigation, or a scroll.
    fun playVideoFromOnCurrentItemChanged(playerView: PlayerView?) {
        // The first play of this identity's feed is FIRST_TIME, and it also marks that feed as
        // started.
        if (identityModel?.viewModel?.isPlayStarted == false) {
            identityModel?.setPlayStarted()
            isFirstPlayed = true
            startPlayback(PlayBackSource.FIRST_TIME)
        } else if (!isFirstPlayed) {
            isFirstPlayed = true
            if (continuingFeed && !isCommentMode) {
                startPlayback(PlayBackSource.FEED_CONTINUE)
            } else {
                startPlayback(PlayBackSource.NAVIGATION)
            }
        } else {
            startPlayback(PlayBackSource.SCROLL)
        }
    }

    /**
     * Logs a feed event for the fragment's current post. A missing page throws and is caught, and
     * then nothing is sent.
     */
    fun sendFeedEventLog(fragment: FeedLoopFragment, eventName: String) {
        try {
            val messages = fragment.messages
            val feedPagePosition = fragment.scrollView?.currentItem ?: 0
            val model = messages[feedPagePosition]
            val eventDataMap = HashMap<String, Any?>()
            eventDataMap["event_record_screen"] = "feed_loop"
            eventDataMap["content_id"] = model.messageId
            eventDataMap["content_category"] = "loop"
            eventDataMap["event_target_screen"] = "none"
            fragment.identityModel?.addGenericParamsForEvent(eventDataMap, model)
            GenuInApplication.getInstance()?.sendEventLogs(fragment.activity, eventName, eventDataMap)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * togglePlayback reads its currentItem for event positions, falling back to 0 when it is null.
     * onDestroyView clears its adapter.
     */
    var feedViewPager: DiscreteScrollView? = null
    var messageList: ArrayList<MessageModel> = ArrayList()
    private var isRefreshing = false
    /**
     * From "shouldAutoSubscribe"; autoSubscribeManagement acts on it once.
     */
    private var shouldAutoSubscribe = false

    /**
     * Read on each access, so it follows a change of login.
     */
    val userId: String
        get() = Utility.getLoggedInUserId(activity)
    /**
     * Used by togglePlayback's logs and checked by onResume before logging the page view.
     */
    internal var ihrEventHandler: IHREventHandler? = null

    /**
     * Flips play and pause. A playing video is paused with the USER source and "Video Paused By
     * User" is logged. Otherwise the CUSTOM timer is cancelled, playback starts and "Video Played
     * By User" is logged. shouldStopLooping true always takes the play branch.
     */
    fun togglePlayback(logEvents: Boolean = true, shouldStopLooping: Boolean = false, isDoubleTap: Boolean = false) {

        // Build basic attributes
        val attributes = HashMap<String, Any?>()
        // The attributes are built before the state changes, so they describe the post being
        // toggled.
        putVideoAttributes(attributes)

        // isAutoPlayEnabled is switched before the call, so the icons updated at the end show the
        // new state.
        if (isAutoPlayEnabled && !shouldStopLooping) {
            isAutoPlayEnabled = false
            pauseCurrentVideo(PlayBackSource.USER, false)
            if (logEvents) {
                Properties().apply {
                    this["position_of_action"] = Utility.getReactionPosition(isDoubleTap)
                    sendVideoEvent("Video Paused By User", this, feedViewPager?.currentItem ?: 0)
                }
                // The pause log location depends on whether the current item's attribute type is
                // "podcast". When scrollView is null, index 0 is read, so messages must not
                // be empty at this point.
                attributes["location"] = if (messages[scrollView?.currentItem ?: 0].attributes?.type == "podcast") "podcast_profile_highlight_fsp" else "live_profile_highlight_fsp"
                ihrEventHandler?.logPause(attributes)
            }
        } else {
            customStartTimer?.let {
                it.cancel()
                customStartTimer = null
            }
            isAutoPlayEnabled = true
            playCurrentVideo(PlayBackSource.USER, false)
            if (logEvents) {
                Properties().apply {
                    this["position_of_action"] = Utility.getReactionPosition(isDoubleTap)
                    sendVideoEvent("Video Played By User", this, feedViewPager?.currentItem ?: 0)
                }
                ihrEventHandler?.logPlay(attributes)
            }
        }
        updateThumbnailIcons()
        updatePlayPauseIcons()
    }

    // ========================= Activity Lifecycle =========================

    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads the saved pause flag and the arguments, registers for EventBus events and builds
        // the embed identity. All of this has to happen before onViewCreated, which reads
        // loopsModel, chatId and isCommentMode.
        super.onCreate(savedInstanceState)
        activity = getActivity()

        // Restores a pause across recreation, which keeps handleLongPress from acting until
        // onResume clears it.
        savedInstanceState?.getBoolean("isPaused")?.let {
            isPaused = it
        }

        activity?.let {
            Utility.changeWindowStatusBarColor(it, CoreR.color.secondaryMain)
            // The device id is read once per creation.
            deviceId = Settings.Secure.getString(activity?.contentResolver, Settings.Secure.ANDROID_ID)

            // Check for deep link mode
            if (activity is FeedLoopActivity) {
                // Opened as FeedLoopActivity, the loop counts as deep-linked, so callMessageCount
                // sends from_message_id.
                isDeepLinkMode = true
            }
        }
        // onDestroy unregisters, so events arrive from creation until destruction, also while the
        // view is gone.
        EventBus.getDefault().register(this)

        if (arguments != null) {
            isCommentMode = requireArguments().getBoolean("isFromComment", false)
            continuingFeed = requireArguments().getBoolean("chainedVideoPlay", false)
            sourceType = requireArguments().getString("clipType", "") ?: ""
            // Comment mode takes over the loop, the post list and the entry position from
            // CommentsManager; no arguments besides the two flags are read.
            if (isCommentMode) {
                val commentsManager = CommentsManager
                retryCount2 = commentsManager.videoEntryPosition
                loopsModel = commentsManager.loopsModel
                // The posts are copied into messageList before latestMessages is cleared, so the
                // copy survives even when both lists are the same object.
                messageList.addAll(commentsManager.messageList)
                loopsModel?.latestMessages?.clear()
                loopsModel?.latestMessages = messageList
                // From here messages, messageList and loopsModel.latestMessages are one list.
                messages = messageList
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
                // "isRepostOpen" is stored in isPlaybackPaused and "isReport" in autoPlay, both
                // read by autoActionManagement.
                isPlaybackPaused = requireArguments().getBoolean("isRepostOpen", false)
                autoPlay = requireArguments().getBoolean("isReport", false)
                hasTopCross = requireArguments().getBoolean("shouldShowClose", false)
                loopsModel?.setWelcomeLoop(requireArguments().getBoolean("isWelcomeLoop", false))
                loopsModel?.chatId = chatId
                loopsModel?.setShareUrl(shareUrl)
                loopsModel?.convType = VideoConvType.LOOP.value
                loopsModel?.setSubscriber(isSubscribed)
                // containsKey keeps loopsModel's own value when newInstance left a model out.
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

        // The thumbnail transition only plays when coming from comments.
        if (isCommentMode) {
            sharedElementEnterTransition =
                TransitionInflater.from(requireContext())
                    .inflateTransition(R.transition.change_image_transform)
            sharedElementReturnTransition =
                TransitionInflater.from(requireContext())
                    .inflateTransition(R.transition.change_image_transform)
        }

        // Without an embed host activity, identityModel stays null, and so do the identity-based
        // calls that depend on it.
        if (getActivity() is AppCompatEmbedActivity) {
            identityModel = EPIdentityModel(
                ( getActivity() as AppCompatEmbedActivity).currentEmbedId,
                ( getActivity() as AppCompatEmbedActivity).currentUniqueId,
                ( getActivity() as AppCompatEmbedActivity).currentPlacementId,
                ( getActivity() as AppCompatEmbedActivity).currentStyleId
            )
        }
    }

    /**
     * Forgets the handled position, so the next onCurrentItemChanged treats the current item as a
     * new one.
     */
    fun onConfigurationChange() {
        currentPosition = -1 // reset the current position
    }

    internal fun isVideoPaused() = !isAutoPlayEnabled

    /**
     * Saves the pause flag that onCreate restores.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isPaused", isPaused)
        super.onSaveInstanceState(outState)
    }

    /**
     * Runs at most one automatic action: comments, else repost, else report. The flag is cleared
     * first so it cannot run again, and each waits 300 ms. The report opens only when locked
     * actions are allowed.
     */
    fun autoActionManagement() {
        if (isCommentOpen) {
            isCommentOpen = false
            Handler(Looper.getMainLooper()).postDelayed({
                refreshFeed(this)
            }, 300)
        } else if (isPlaybackPaused) {
            isPlaybackPaused = false
            Handler(Looper.getMainLooper()).postDelayed({
                refreshLoops(this)
            }, 300)
        } else if (autoPlay) {
            autoPlay = false
            if (SDKSettings.canPerformLockedAction(requireContext())) {
                Handler(Looper.getMainLooper()).postDelayed({
                    reportFromInterruption(this)
                }, 300)
            }
        }
    }

    /**
     * Subscribes once, 300 ms later, when the fragment was created with shouldAutoSubscribe.
     */
    fun autoSubscribeManagement() {
        if (shouldAutoSubscribe) {
            shouldAutoSubscribe = false
            Handler(Looper.getMainLooper()).postDelayed({
                onSubscribeClicked(this)
            }, 300)
        }
    }

    /**
     * Drops the adapter and unregisters the volume observer that onViewCreated registered; the
     * EventBus registration stays until onDestroy.
     */
    override fun onDestroyView() {
        adapter = null
        feedViewPager?.adapter = null
        val contentResolver = activity?.contentResolver
        volumeObserver?.let { observer ->
            contentResolver?.unregisterContentObserver(observer)
        }
        super.onDestroyView()
    }

    /**
     * Pairs with the register call in onCreate.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Resumes playback for the host that is in front and logs a page view. When isIHPlacementDone
     * is set, it returns before clearing isPaused and isDetached.
     */
    override fun onResume() {
        super.onResume()
        if (isIHPlacementDone) return
        if(ihrEventHandler != null){
            logPageView()
        }
        isPaused = false
        isDetached = false
        // In the base feed activity, it plays only when the navigator allows playing, the feed is
        // visible and this feed's tab is the current one. In the other hosts it plays when the
        // fragment is visible, and in the profile activity always.
        activity?.let { currentActivity ->
            if (Utility.isBaseFeedActivtyContext(currentActivity)) {
                NavigatorRegistry.appNavigator?.let { navigator ->
                    if (navigator.shouldPlayVideo(currentActivity)) {
                        if (isFeedVisible && NavigatorRegistry.appNavigator?.getCurrentTabIndex(currentActivity) == currentTab) {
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

    /**
     * Events may arrive on the poster's thread, so the work moves to the UI thread.
     */
    @Subscribe
    fun onApplyPlay(event: ApplyPlayEvent) {
        getActivity()?.runOnUiThread {
            resumeAfterFocusGain(this)
        }
    }

    @Subscribe
    fun onApplyPause(event: ApplyPauseEvent) {
        getActivity()?.runOnUiThread {
            onApplyPause2(event, this)
        }
    }
    /**
     * Only stored.
     */
    private var loopDrawerDialog: BottomSheetDialog? = null

    /**
     * A back press pauses with FEED_CONTINUE or NAVIGATION and logs no end. Otherwise the pause is
     * NAVIGATION, which also stops the adapter's players, and a session end is logged with the
     * reason "background" or "new_station_start".
     */
    override fun onPause() {
        if(isBackPressed) {
            val playSource = if (continuingFeed) PlayBackSource.FEED_CONTINUE else PlayBackSource.NAVIGATION
            pauseCurrentVideo(playSource, false)
        } else {
            // The third argument makes the track end report "background" unless the controls were
            // visible.
            pauseCurrentVideo(PlayBackSource.NAVIGATION, false, !isControlsVisible)
            val endAttributes = HashMap<String, Any?>().apply {
                put("feed_size", identityModel?.viewModel?.noOfVideos ?: 0)
                put("end_reason", if (isControlsVisible) "new_station_start" else "background")
                putVideoAttributes(this)
            }
            eventHandler?.logSessionEnd(
                endAttributes
            )
        }
        customStartTimer?.let {
            it.cancel()
            customStartTimer = null
        }
        // Marked so resumePlayerView does nothing until onResume.
        isDetached = true
        isControlsVisible = false
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The view is kept in rootView, which bindViews searches.
        rootView = inflater.inflate(R.layout.fragment_feed_loop, container, false)

        return rootView
    }

    /**
     * Sets up the edge width and the volume observer, binds the views, loads the loop details and
     * starts the first load. Comment mode instead restores the saved page. Finally it starts the
     * progress timer, shows the wallet and registers the result launchers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeOffset = Utility.dpToPx(54f, activity)
        volumeObserver = VolumeObserver(requireContext(), Handler(Looper.getMainLooper()), AudioMuteObserver(this))
        // Observes all system settings and their descendants, so volume changes reach
        // AudioMuteObserver. onDestroyView unregisters it.
        activity?.contentResolver?.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver!!)

        bindViews()

        refreshLayout?.setCallback(this)

        callLoopDetails()

        // Outside comment mode, one "-102" placeholder fills the pager until the ids arrive, and
        // callMessageCount starts the load.
        if (!isCommentMode) {
            val startFirstLoopModel = MessageModel().apply {
                messageId = "-102"
            }
            messages.add(startFirstLoopModel)
            if (loopsModel?.latestMessages == null) {
                loopsModel?.latestMessages = ArrayList()
            }
            loopsModel?.latestMessages = messages
            setAdapter(0, false, 0)
            callMessageCount()
            hintImageView?.visibility = View.GONE
        } else if (retryCount2 != -1) {
            // The saved page is restored after 300 ms and the thumbnail hidden after 500 ms, so
            // the shared-element transition can finish first.
            Handler(Looper.getMainLooper()).postDelayed({this.scrollToSavedPosition()}, 300)
            Handler(Looper.getMainLooper()).postDelayed({ this.hideOverlayImage() }, 500L)
            val groupName = loopsModel?.group?.name ?: ""
            primaryTextView?.text = groupName
            // The header names the post the user came from; retryCount2 must be a valid index
            // here.
            val userName =  messages[retryCount2].owner?.userName
            secondaryTextView?.text = String.format("@%s's post", userName)
        }

        // Set up automatic progress tracking
        val progressTimer = Timer()
        // ProgressForVideoTask runs every 50 ms from now on, on the Timer's own thread.
        progressTimer.schedule(ProgressForVideoTask(this), 0, 50)

        val walletManager = WalletManager
        // The wallet shows only when it is enabled, the profile is not a brand profile, and locked
        // actions are allowed.
        if (walletManager.isWalletEnabled && !walletManager.isBrandProfile && SDKSettings.canPerformLockedAction(requireContext())) {
            walletCard?.visibility = View.VISIBLE
            cardView?.visibility = View.VISIBLE

            val balance = walletManager.walletModel?.currentBalance ?: 0.0
            val formattedBalance = Utility.formatBalance(balance)
            bioText?.text = formattedBalance
            bottomWalletText?.text = formattedBalance
        }
        // Both launchers are registered as the view is created; onDownloadClicked and
        // onEditLoopClicked launch them later.
        registerPermissionLauncher()
        registerActivityResultLauncher()
    }

    /**
     * Ducking, muting and unmuting all run on the UI thread, via lowerVolume, resumeVideo and
     * hideVideoControls.
     */
    @Subscribe
    fun onApplyDuck(e: ApplyDuckEvent) {
        activity?.runOnUiThread { lowerVolume(this) }
    }

    @Subscribe
    fun onApplyMute(e: ApplyMuteEvent) {
        activity?.runOnUiThread {
            resumeVideo(this)
        }
    }

    @Subscribe
    fun onApplyUnmute(e: ApplyUnmuteEvent) {
        activity?.runOnUiThread { hideVideoControls(this) }
    }

    @JvmOverloads
    fun pauseCurrentVideo(playBackSource: PlayBackSource, isFragmentSwitch: Boolean, isIhrAppBackgrounded: Boolean = false) {
        if(isFragmentSwitch) isDetached = true

        // `scrollView!!` requires the view to exist; calling this after the view is gone throws.
        val pos = scrollView!!.currentItem
        val playerView = getTextureVideoView(pos)
        if (playerView != null && playerView.player != null) {
            // Read before the stop, so the track end is logged only when the video was actually
            // playing.
            val isPlaying = playerView.player?.playWhenReady
            playerView.player?.playWhenReady = false
            PlayCallback.sendPauseCallback(identityModel, playBackSource, true)
            GenuinAudioManager.manageAudioFocus(false, false)

            // Back presses and long presses log no track end.
            if (!isBackPressed && isPlaying == true && playBackSource != PlayBackSource.LONG_PRESS) {
                val attributes = HashMap<String, Any?>().apply {
                    putVideoAttributes(this)
                    // completion_rate is truncated to whole percent. Example: 30 000 ms of 120 000
                    // gives 25, logged as 0.25; 33.7% gives 0.33.
                    val progress = (getTextureVideoView(scrollView?.currentItem ?: 0)?.player?.currentPosition?.toFloat() ?: 0.0f) /
                            (getTextureVideoView(scrollView?.currentItem ?: 0)?.player?.duration?.toFloat() ?: 1.0f) * 100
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

        // Only NAVIGATION stops every player of the adapter, so a later return starts them again.
        adapter?.let { adapter ->
            if(playBackSource == PlayBackSource.NAVIGATION) {
                adapter.updateStopPlayers()
            }
        }
    }

    @OptIn(UnstableApi::class)
    fun playCurrentVideo(playBackSource: PlayBackSource, isFragmentSwitch: Boolean) {
        // currentItem is -1 while the pager has no item.
        if ((scrollView?.currentItem ?: 0) == -1) return
        if(isFragmentSwitch)  isDetached = false
        val currentPosition = scrollView?.currentItem ?: 0
        val playerView = getTextureVideoView(currentPosition)
        // Posted so the view is laid out before resumeVideoPlayback checks the current page.
        playerView?.post{
            resumeVideoPlayback(currentPosition, playerView, playBackSource)
        }

        // The audio is applied right away. Posts without a clickable URL go through
        // applyAudioState, and clickable posts through applyVolumeChange, which drives the overlay
        // icons.
        if (TextUtils.isEmpty(messages[currentPosition].clickableURL)) {
           applyAudioState(false)
        } else {
            applyVolumeChange(false)
        }
    }

    /**
     * Each page's player carries the tag "video" plus its index, for example "video3". A page that
     * is not laid out returns null.
     */
    fun getTextureVideoView(position: Int): PlayerView? {
        return scrollView?.findViewWithTag("video$position")
    }

    /**
     * The tag is built from currentItem at call time.
     */
    fun getSingleDescLayout(): TextView? {
        return scrollView?.let { scrollView ->
            scrollView.findViewWithTag("tv_desc_single" + scrollView.currentItem)
        }
    }

    /**
     * A scroll clears any running tap-icon animation.
     */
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
        // A login event runs onLoginFlowEvent on the UI thread.
        activity?.runOnUiThread { onLoginFlowEvent(e, this) }
    }

    /**
     * Membership events are handled on the UI thread.
     */
    @Subscribe
    fun onGroupMembershipChange(event: GroupMembershipChangeEvent) {
        activity?.runOnUiThread {
            onGroupMembershipChanged(this, event)
        }
    }

    /**
     * Events for other chats stop here, before moving to the UI thread.
     */
    @Subscribe
    fun onGroupSubscribeEvent(event: GroupSubscriptionEvent) {
        if(loopsModel?.chatId != event.chatId) return

        activity?.runOnUiThread {
            onGroupSubscriptionChanged(this, event)
        }
    }

    /**
     * The community ids are compared first; when neither side has a community both are null and
     * the event passes.
     */
    @Subscribe
    fun onCommunityBroadcastToFeed(event: CommunityBroadcastToFeedEvent) {
        if (communityModel?.communityId != event.communityModel?.communityId) return

        activity?.runOnUiThread {
            onCommunityBroadcast(this, event)
        }
    }

    /**
     * Comment count events update the page on the UI thread.
     */
    @Subscribe
    fun onCommentCount(event: FeedCommentCountEvent) {
        activity?.runOnUiThread { onFeedCommentCountChanged(this, event) }
    }

    /**
     * Edit events are applied on the UI thread.
     */
    @Subscribe
    fun onEditPostEvent(event: EditPostEvent) {
        activity?.runOnUiThread {
            onEditPost(event, this)
        }
    }

    /**
     * Wallet updates redraw the cards on the UI thread.
     */
    @Subscribe
    fun onWalletRewardsUpdated(event: WalletPointsEvent) {
        activity?.runOnUiThread {
            updateWalletBalance(event)
        }
    }

    /**
     * Copies a new group or new settings for this chat into the model and redraws the group info
     * of each laid-out page. Delete events, other chats and a missing adapter are ignored.
     */
    @Subscribe
    fun onRTUpdate(rtUpdate: RTUpdateEvent) {
        if (rtUpdate.isDelete || adapter == null) return
        val chatId = rtUpdate.chatId
        if (!chatId.equals(this.chatId, ignoreCase = true)) return

        val group = rtUpdate.groupModel
        val settings = rtUpdate.settingsModel
        if (group != null) {
            // this.group is set from the model, so both point to the same group.
            loopsModel?.group = group
            this.group = loopsModel?.group
        }
        if (settings != null) {
            loopsModel?.settings = settings
        }

        // Holders that are not laid out are skipped; they pick up the new model when they are
        // bound.
        for (i in messages.indices) {
            val holder = scrollView?.findViewHolderForAdapterPosition(i) as FeedLoopAdapter.ViewLoopHolder?
            if (holder == null || adapter == null) {
                continue
            }
            adapter!!.showGroupInfo(holder, messages[i])
        }
    }

    /**
     * Scroll requests run on the UI thread.
     */
    @Subscribe
    fun onMessageScrollEvent(messageScrollEvent: MessageScrollEvent?) {
        activity?.runOnUiThread {
            scrollToMessage(messageScrollEvent)
        }
    }

    /**
     * Conversation deletions run on the UI thread.
     */
    @Subscribe
    fun onConversationDelete(conversationDeleteEvent: ConversationDeleteEvent?) {
        activity?.runOnUiThread {
            onConversationDeleted(conversationDeleteEvent)
        }
    }

    /**
     * Added or deleted posts are applied on the UI thread.
     */
    @Subscribe
    fun onMessageAddDelete(messageUpdateEvent: MessageUpdateEvent?) {
        activity?.runOnUiThread {
            onMessageUpdated(messageUpdateEvent)
        }
    }
    /**
     * While true, the feed does not load the next batch, and the refresh layout may report the
     * last item as reached.
     */
    private var isHidden = false

    /**
     * Past half an item, the clickable-post mute overlays hide at once instead of waiting for the
     * change of item.
     */
    override fun onScroll(
        scrollPosition: Float,
        currentPosition: Int,
        newPosition: Int,
        currentHolder: RecyclerView.ViewHolder?,
        newCurrent: RecyclerView.ViewHolder?
    ) {
        if (abs(scrollPosition) > 0.5) {
            // When scrolled past half an item, hide the overlay layouts immediately
            clickableMuteLayout?.visibility = View.GONE
            bottomOverlay?.visibility = View.GONE
        }
    }

    /**
     * Handles a new current page: headers, overlays, analytics for the page being left, audio,
     * then playing the new page, pausing its neighbors, the tooltip and paging. currentPosition
     * still holds the previous page throughout and is updated only at the end.
     */
    @OptIn(UnstableApi::class)
    override fun onCurrentItemChanged(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        if (position == -1) {
            return
        }
        Utility.showLog("Position", position.toString())
        // The last item counts as reached only with isHidden set, the description closed and
        // outside the IH layout.
        refreshLayout?.setLastItemReached(
            position == messages.size - 1 && isHidden && !isDescExpanded && !(
                SDKSettings.getBrandConfigs()?.videoLayoutId == VideoLayoutType.IH.value
                )
        )

        val message = messages[position]

        // Update secondary text with the username of the current item
        secondaryTextView?.setText("@%s's post".format(message.owner?.userName))

        // On a real change, the description closes and the previous page's bio goes back to 2
        // lines with its profile info centered.
        if (currentPosition != position) {
            setDescriptionExpanded(false)
            try {
                if (currentPosition >= 0) {
                    getIhCustomBioView(currentPosition)?.maxLines = 2
                    getTypeCustomProfileLayout(currentPosition)?.gravity =
                        Gravity.CENTER_VERTICAL
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Outside the IH layout, the title shows the community name. With IH, it shows the post's
        // attributes title, or hides when that is empty.
        if (messages[scrollView?.currentItem ?: 0].videoLayoutId == null || messages[scrollView?.currentItem
                ?: 0].videoLayoutId != VideoLayoutType.IH.value
        ) {
            // Set the title view according to the current item
            titleView?.visibility = View.VISIBLE
            titleView?.text = loopsModel?.community?.name
        } else {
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
        if (!isFeedHidden) {
            // With the feed UI shown, the bottom layouts of the previous and new pages appear when
            // they hold a playable, undeleted video.
            playbackSpeedLayout?.visibility = View.GONE

            // Show playback layout at the current position if conditions meet
            if (currentPosition != -1 && currentPosition < messages.size &&
                !messages[currentPosition].isVideoDeleted && !TextUtils.isEmpty(
                    messages[currentPosition].mediaUrl
                )
            ) {
                // currentPosition is the page being left here.
                getRtBottomLayout(currentPosition)?.visibility = View.VISIBLE
            }

            // Show playback layout for the new item if conditions meet
            if (!message.isVideoDeleted && !TextUtils.isEmpty(message.mediaUrl)) {
                getRtBottomLayout()?.visibility = View.VISIBLE
            }

            // The top bar is altLayout when hasTopCross is set, otherwise adContainer.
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

        // A discoverable loop hides the who-can-see prompt.
        if (getWhoCanSeeLayout() != null && loopsModel?.settings != null && loopsModel?.settings?.discoverable == true) {
            getWhoCanSeeLayout()?.visibility = View.GONE
        }

        // On the first call currentPosition is -1, "video-1" matches no view, and the analytics
        // below are skipped.
        val textureVideoView = getTextureVideoView(currentPosition)
        if (textureVideoView?.player != null) {
            try {
                val exoPlayer = textureVideoView.player
                val currentSeekTime: Long = exoPlayer?.currentPosition ?: 0L

                val videoLen: Float = exoPlayer?.duration?.toFloat() ?: 0f
                // The position of the page being left is saved, so that handlePlayback can seek
                // back to it, except on the first load.
                if (currentPosition != position && !isFirstLoad2) {
                    messages[currentPosition].seekTime = currentSeekTime
                }
                // Player.duration is C.TIME_UNSET, Long.MIN_VALUE + 1, while unknown. As floats
                // the two values are equal, so an unknown duration skips the analytics.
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
                    // Lengths in seconds. Example: 45 000 ms long, left at 11 250 ms, gives 45 and
                    // 11.25, so trackVideoProgress gets 0.25.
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
                        // The play type selects "video_loop-" or "auto_swipe-", followed by the
                        // configured repeat count.
                        eventAttributes["video_play_in_feed"] = "video_loop-$repeatCount"
                    } else {
                        eventAttributes["video_play_in_feed"] = "auto_swipe-$repeatCount"
                    }
                    eventAttributes["tap_behaviour"] = SDKSettings.mobileConfigs().tapBehavior
                    val linkDelayType: Int =
                        SDKSettings.mobileConfigs().linkoutDelay.type
                    // A custom link delay is logged as its type and its appear-after value, joined
                    // by "-".
                    if (linkDelayType == LinkDelayType.CUSTOM.value) {
                        eventAttributes["link_delay"] = linkDelayType.toString() + "-" + SDKSettings.mobileConfigs().linkoutDelay.appearAfter
                    } else {
                        eventAttributes["link_delay"] =
                            LinkDelayType.getLinkOutDelayType(linkDelayType)
                    }
                    eventAttributes["in_feed_reaction"] =
                        SDKSettings.getBrandConfigs()?.reactions?.type ?: "react"

                    val properties = Properties()
                    properties.putAll(eventAttributes)
                    // Moving to a lower index is "Swipe Previous", to a higher one "Swipe Next";
                    // both are logged against the page being left.
                    if (currentPosition != position) {
                        if (currentPosition > position) {
                            sendVideoEvent("Swipe Previous", properties, currentPosition)
                        } else {
                            sendVideoEvent("Swipe Next", properties, currentPosition)
                        }
                    }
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

        // Outside the IH layout, sound muted by audio focus is turned back on and focus is
        // requested again.
        if (GenuinAudioManager.currentAudioStatus == FeedAudioStatus.MUTED_BY_AUDIO_FOCUS && SDKSettings.getBrandConfigs()?.videoLayoutId != VideoLayoutType.IH.value) {
            toggleAudioMute(false)
            GenuinAudioManager.manageAudioFocus(true, false)
        }
        // The new page is played after the pager's pending layout.
        if (currentPosition != position) {
            scrollView?.post {
                updateVideoAt(
                    position,
                    message
                ) // Video play
            }
        }

        // scrollToPosition pauses, it does not scroll. Both neighbors are stopped; an index
        // outside the list matches no view.
        scrollToPosition(position - 1)
        scrollToPosition(position + 1)

        // Only pages with media dismiss an old tooltip and count toward the next one.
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
                // Reaching the top from another page reloads the list from its first post when
                // online.
                if (Utility.isNetworkAvailable(activity)) {
                    loadLoops(true)
                }

            } else if (position >= messages.size - 5 && !isHidden) {
                // Within 5 pages of the end the next batch loads. Example: with 20 posts, reaching
                // index 15 loads.
                if (Utility.isNetworkAvailable(activity)) {
                    loadLoops(false)
                } else {
                    // When user is on the last item and no network, show loading message
                    if (scrollView?.currentItem == messages.size - 1) {
                        // Offline on the very last page, a loading placeholder is appended.
                        addLoadingMessage()
                    }
                }
            }

        }
        // From here on, changes of page save seek positions.
        isFirstLoad2 = false

        // Update current position
        currentPosition = position
    }
    /**
     * Only stored.
     */
    var lastPosition: Int = 0
    /**
     * Set when a share under the IH layout was handed to the interaction callback.
     */
    var isShareClicked: Boolean = false

    /**
     * Pauses and shows who can see the loop. The tick marks "Unlisted" only when discoverable is
     * explicitly false; a null setting shows "Everyone".
     */
    fun openBottomSheetDialogForPrivacyOptions() {
        pauseCurrentVideo(PlayBackSource.INTERRUPTION, false)
        val layout = activity?.layoutInflater?.inflate(CoreR.layout.bottom_sheet_privacy_options, null)
        val rlEveryOne = layout?.findViewById<RelativeLayout>(CoreR.id.rlEveryOne)
        val rlUnlisted = layout?.findViewById<RelativeLayout>(CoreR.id.rlUnlisted)
        val ivEveryOne = layout?.findViewById<CustomImageView>(CoreR.id.ivEveryOne)
        val ivUnlisted = layout?.findViewById<CustomImageView>(CoreR.id.ivUnlisted)
        layout?.findViewById<CustomTextView>(CoreR.id.tvUnlisted)
        val tvWhoCanSee = layout?.findViewById<CustomTextView>(CoreR.id.tvWhoCanSee)
        tvWhoCanSee?.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.wh_cn_s_grp)
        if (loopsModel?.settings?.discoverable == false) {
            ivEveryOne?.setImageResource(CoreR.drawable.ic_untick)
            ivUnlisted?.setImageResource(CoreR.drawable.ic_tick)
        } else {
            ivEveryOne?.setImageResource(CoreR.drawable.ic_tick)
            ivUnlisted?.setImageResource(CoreR.drawable.ic_untick)

        }
        // Each row applies its choice and closes the sheet; cancelling resumes through
        // onDialogDismissed.
        rlEveryOne?.setOnClickListener { onMakeDiscoverableClicked()  }
        rlUnlisted?.setOnClickListener { onDiscoverableCancelClicked() }
        bottomSheetDialog = BottomSheetDialog(requireContext(), CoreR.style.AppBottomSheetDialogTheme)
        if (layout != null) {
            bottomSheetDialog?.setContentView(layout)
            bottomSheetDialog?.setCancelable(true)
            bottomSheetDialog?.setOnCancelListener { onDialogDismissed(it)  }
            bottomSheetDialog?.show()
        }
    }

    /*
        Handles the share click of the current message.
        With the IH video layout, it reports the share details through the interaction callback
        (or an offline share event when there is no network) and tracks the share click.
        Otherwise it shares the message's share URL.
    */
    fun shareClickManage() {
        // An empty feed has nothing to share.
        if (messages.isEmpty()) {
            return
        }
        val model = messages[scrollView?.currentItem ?: 0] as MessageModel
        val brandConfigs = SDKSettings.brandConfigs
        if (brandConfigs != null && brandConfigs.videoLayoutId == VideoLayoutType.IH.value) {
            // Offline, only an offline-share interaction is reported, and nothing is shared.
            if (!Utility.isNetworkAvailable(activity)) {
                val map = hashMapOf<String, Any>("view" to "offline_share", "action" to "tap")
                map["is_from_fullscreen"] = true
                SDKSettings.customInteractionCallback?.onInteraction(map, activity)
                return
            }
            // The IH share needs the post's attributes; without them nothing happens.
            val attributes = model.attributes ?: return
            // The link is built from sourceType, the attributes slug, the post slug and the
            // message id.
            val shareUrl = "https://www.radio-partner.example/" + sourceType + "/" + (attributes.slug ?: "") +
                    "/highlights/" + (model.slug ?: "") + "_" + model.messageId
            val map = hashMapOf<String, Any>("view" to "share", "action" to "tap")
            // The id is the last "-" separated part of the attributes slug
            val id = attributes.slug?.split("-")?.last() ?: ""
            // Example: the slug "a-b-42" gives the id "42", sent as podcast_id for "podcast" clips
            // and as station_id otherwise.
            if (sourceType == "podcast") {
                map["podcast_id"] = id
                map["podcast_name"] = attributes.title ?: ""
            } else {
                map["station_id"] = id
                map["station_name"] = attributes.title ?: ""
            }
            map["share_url"] = shareUrl
            map["title"] = attributes.description ?: ""
            map["description"] = model.descriptionText ?: ""
            map["thumbnail_url"] = model.thumbnailUrl ?: ""
            map["id"] = model.messageId ?: ""
            isShareClicked = true
            SDKSettings.customInteractionCallback?.onInteraction(map, activity)
            try {
                // A failure to log the share click is swallowed, and the share itself already went
                // out.
                Utility.sendShareClicked(activity, shareUrl, "feed_loop", "loop", model.messageId, null, model)
            } catch (e: Exception) {
            }
            return
        }
        // Outside the IH layout, the post's own share URL is shared when it has one.
        val shareURL = model.shareURL
        if (!TextUtils.isEmpty(shareURL)) {
            Utility.shareVideoLink(activity, shareURL, model.messageId, "loop", "feed_loop", null, model)
        }
    }

    /**
     * Opens a bottom sheet dialog to show more options for the current loop
     */
    fun openBottomSheetDialog() {
        // Builds the more-options sheet for the current post, showing only the entries the user
        // may use, and wires each entry to its handler. Any failure is printed and no sheet
        // appears.
        try {
            val view = layoutInflater.inflate(CoreR.layout.alert_more_options, null)
            val txtReport = view.findViewById<CustomTextView>(CoreR.id.txtReport)
            val txtDelete = view.findViewById<CustomTextView>(CoreR.id.txtDelete)
            val tvRTDetails = view.findViewById<CustomTextView>(CoreR.id.tvRTDetails)
            val tvEditPost = view.findViewById<CustomTextView>(CoreR.id.tvEditPost)
            val viewDividerEditPost = view.findViewById<View>(CoreR.id.viewDividerEditPost)
            val viewDivider = view.findViewById<View>(CoreR.id.viewDivider)
            val viewDividerDelete = view.findViewById<View>(CoreR.id.viewDividerDelete)
            val tvDownloadVideo = view.findViewById<CustomTextView>(CoreR.id.tvDownloadVideo)
            val viewDividerDownload = view.findViewById<View>(CoreR.id.viewDividerDownload)
            val cardCancel = view.findViewById<CardView>(CoreR.id.cardCancel)
            tvRTDetails.visibility = View.VISIBLE
            val currentItem = scrollView?.currentItem
            val model = messages[currentItem!!] as MessageModel
            // A post without an owner, or a loop without a group, shows no sheet.
            if (model.owner == null) {
                return
            }
            if (group == null) {
                return
            }
            val canPerformLockedAction = SDKSettings.canPerformLockedAction(requireContext())
            // Without locked actions only details and cancel remain, since report is hidden and
            // delete was never shown.
            if (canPerformLockedAction) {
                viewDivider.visibility = View.VISIBLE
                // Own posts are matched by user id, ignoring case. They replace Report with
                // Download.
                val isOwnLoop = model.owner != null && model.owner?.userId.equals(userId, true)
                if (isOwnLoop) {
                    txtReport.visibility = View.GONE
                    tvDownloadVideo.visibility = View.VISIBLE
                    // A repost cannot be edited.
                    if (model.repostModel == null) {
                        tvEditPost.visibility = View.VISIBLE
                        viewDividerEditPost.visibility = View.VISIBLE
                    } else {
                        tvEditPost.visibility = View.GONE
                        viewDividerEditPost.visibility = View.GONE
                    }
                    viewDividerDownload.visibility = View.VISIBLE
                } else {
                    tvDownloadVideo.visibility = View.GONE
                    tvEditPost.visibility = View.GONE
                    viewDividerDownload.visibility = View.GONE
                    viewDividerEditPost.visibility = View.GONE
                }
                var isLeader = false
                var isModerator = false
                if (communityModel != null) {
                    isLeader = communityModel?.loggedInUserRole == CommunityMemberRole.LEADER.value
                    isModerator = communityModel?.loggedInUserRole == CommunityMemberRole.MODERATOR.value
                }
                // Delete is available for own loops, group owners and community leaders or moderators
                if (isOwnLoop || isPrivilegedMember() || isLeader || isModerator) {
                    txtDelete.visibility = View.VISIBLE
                    // The divider above Delete shows only when Report is also shown.
                    if (txtReport.visibility == View.VISIBLE) {
                        viewDividerDelete.visibility = View.VISIBLE
                    }
                }
            } else {
                txtReport.visibility = View.GONE
            }
            // Each entry closes the sheet itself. Cancel and outside taps resume playback.
            cardCancel.setOnClickListener { onMoreOptionsCancelClicked() }
            txtReport.setOnClickListener { onReportVideoClicked() }
            tvEditPost.setOnClickListener { onEditLoopClicked(it) }
            tvRTDetails.setOnClickListener { onMoreOptionsCancelClicked(it) }
            // The model captured here is the post the sheet was opened for, even if the pager
            // moves.
            tvDownloadVideo.setOnClickListener { onDownloadClicked(model, it) }
            txtDelete.setOnClickListener { onDeleteClicked(model, it) }
            val dialog = BottomSheetDialog(requireContext(), CoreR.style.BottomSheetDialogStyle)
            moreOptionsDialog = dialog
            dialog.setContentView(view)
            moreOptionsDialog?.setCancelable(true)
            moreOptionsDialog?.setOnCancelListener { onMoreOptionsDismissed(it) }
            moreOptionsDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Continue stays disabled until a reason is picked. Cancelling the sheet resumes playback and
     * logs the close.
     */
    fun openBottomSheetDialogForReport() {
        val reportReasonsLayout: View = layoutInflater.inflate(CoreR.layout.bottom_sheet_report_video, null)
        val radioGroup = reportReasonsLayout.findViewById<RadioGroup>(CoreR.id.radioGroup)
        val btnContinue = reportReasonsLayout.findViewById<CustomMaterialButton>(CoreR.id.btnContinue)
        btnContinue.setEnableDisable(false)
        radioGroup.setOnCheckedChangeListener { group, checkedId -> onReportReasonChecked(btnContinue, group, checkedId) }
        btnContinue.setOnClickListener { submitVideoReport(radioGroup, reportReasonsLayout) }
        reportDialog = BottomSheetDialog(requireContext(), CoreR.style.AppBottomSheetDialogTheme)
        reportDialog?.setContentView(reportReasonsLayout)
        reportDialog?.setCancelable(true)
        reportDialog?.setOnCancelListener { onReportDialogClosed(it) }
        reportDialog?.show()
    }

    /**
     * Dispatches clicks on the views that bindViews wires to this fragment.
     */
    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        if (v.id == R.id.cvWallet || v.id == R.id.cvWalletNew) {
            val intent = Intent(activity, WalletActivity::class.java)
            activity?.let { AppCompatEmbedActivity.startActivity(it, intent, true) }
            activity?.overridePendingTransition(CoreR.anim.slide_in_right, CoreR.anim.slide_out_left)
        } else if (v.id == R.id.tutorialRepost) {
            bottomLayout2?.visibility = View.GONE
            if (!SharedPrefUtils.getBoolPreference(activity, "is_shown_intro_repost")) {
                SharedPrefUtils.setBoolPreference(activity, "is_shown_intro_repost", true)
                bottomLayout2?.visibility = View.VISIBLE
                pauseCurrentVideo(PlayBackSource.INTERRUPTION, false)
            } else {
               openRepost()
            }
        } else if (v.id == R.id.llBack || v.id == R.id.cvCollapse || v.id == R.id.llIHBack) {
            backManage()
            sendFeedEventLog(this,"Back Button Clicked")
        } else if (v.id == R.id.llCommentBack) {
            isBackPressed = true
            if (activity is FeedLoopActivity) {
                val activity1 = activity as? FeedLoopActivity
                activity1?.restoreAudioStateIfNeeded()
            }
            syncIHPlacementView()
            activity?.finish()
            activity?.overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
        } else if (v.id == R.id.btnTryAgain) {
            errorLayout?.visibility = View.GONE
            callMessageCount()
            if (null == group || group?.members == null || group?.members?.size == 0 || TextUtils.isEmpty(group?.noOfVideos)) {
                callLoopDetails()
            }
        } else if (v.id == R.id.llClickablePostMuteUnMute || v.id == R.id.llClickablePostMuteUnMuteNew) {
            // Tap on video overlay to toggle Playback (PlayPause: tap to play/pause; default: tap to mute/unmute)
            if (SDKSettings.tapBehaviorType() == TapBehaviorType.PLAY_PAUSE) {
                // With PLAY_PAUSE tap behavior the overlay toggles playback; otherwise it mutes a
                // sounding video and unmutes a muted one.
                toggleVideoPlayback(true)
            } else {
                if(GenuinAudioManager.currentAudioStatus != FeedAudioStatus.MUTED && GenuinAudioManager.currentAudioStatus != FeedAudioStatus.MUTED_BY_AUDIO_FOCUS) {
                    setMutedState(false)
                }else{
                    toggleAudioMute(false)
                }
            }
        }
    }
    /**
     * The model handed to the IH placement on exit. syncIHPlacementView does nothing while it is
     * null.
     */
    var props: ExploreViewModel<*>? = null
    var imgThumbnail: CustomImageView? = null
    var llContainer: LinearLayout? = null

    /**
     * Hands the current playback position and the play state back to the IH placement that matches
     * the first post's attributes. Only for the IH layout, once per placement, and only when props
     * is set.
     */
    fun syncIHPlacementView() {
        if (SDKSettings.brandConfigs?.videoLayoutId != VideoLayoutType.IH.value) return
        if (isIHPlacementDone) return

        if (!messages.any { it.attributes != null }) return
        val attributes = messages.firstOrNull { it.attributes != null }?.attributes ?: return
        val viewModel = ContextualParamsHelper.getPlacementViewModelMatchingIHBrandContext(attributes)
        val model = props ?: return
        // The position goes back as seekTime with seekContextNeeded false.
        model.messageModel?.seekTime = getTextureVideoView(scrollView?.currentItem ?: 0)?.player?.currentPosition ?: 0L
        model.messageModel?.seekContextNeeded = false
        viewModel?.embedInterface?.syncWithDeepLink(model, isAutoPlayEnabled)
    }

    /**
     * Outside comment mode it restores audio, syncs IH, marks the back press and closes the
     * activity. The exit slides sideways, except for a top cross or the IH layout, which slide
     * down.
     */
    fun backManage() {
        if (!isCommentMode) {
            if (getActivity() is FeedLoopActivity) {
                (getActivity() as? FeedLoopActivity)?.restoreAudioStateIfNeeded()
            }
            syncIHPlacementView()
            isBackPressed = true
            activity?.finish()
            if (!hasTopCross) {
                if (SDKSettings.brandConfigs?.videoLayoutId != VideoLayoutType.IH.value) {
                    activity?.overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
                } else {
                    activity?.overridePendingTransition(CoreR.anim.slide_in_down, CoreR.anim.slide_out_down)
                }
            } else {
                activity?.overridePendingTransition(CoreR.anim.slide_in_down, CoreR.anim.slide_out_down)
            }
        } else {
            // Hand the loop state and current position back to the parent fragment
            CommentsManager.loopsModel = null
            CommentsManager.loopsModel = loopsModel
            CommentsManager.messageList.clear()
            CommentsManager.messageList.addAll(messages)
            // The current page is stopped and the thumbnail shown, so the return transition starts
            // from a still image.
            pauseVideoAt(scrollView?.currentItem ?: 0)
            hintImageView?.visibility = View.VISIBLE
            CommentsManager.videoExitPosition = scrollView?.currentItem ?: 0
            val bundle = Bundle()
            bundle.putString("path", messages[scrollView?.currentItem ?: 0].thumbnailUrl)
            bundle.putInt("position", scrollView?.currentItem ?: 0)
            parentFragmentManager.setFragmentResult("requestKey", bundle)
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * The pull shows the end-of-loop label and sets isUploading.
     */
    override fun onPullStart() {
        commentCountView?.visibility = View.VISIBLE
        isUploading = true
    }

    /**
     * Cancels a pending long press, restores the overlays, fades the label out over 150 ms from
     * its current alpha and resumes playback when the fade ends.
     */
    override fun onPullRelease() {
        handler.removeCallbacks(refreshRunnable)
        isUploading = false
        if (!isFeedHidden) {
            playbackSpeedLayout?.visibility = View.GONE
            getRtBottomLayout()?.visibility = View.VISIBLE
            if (hasTopCross) {
                altLayout?.visibility = View.VISIBLE
            } else {
                adContainer?.visibility = View.VISIBLE
            }
        }
        val fadeOut = AlphaAnimation(dragOffset, 0f)
        fadeOut.duration = 150
        commentCountView?.startAnimation(fadeOut)
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                commentCountView?.visibility = View.GONE
                playCurrentVideo(PlayBackSource.SCROLL, false)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    /**
     * The pull offset is used directly as the label's alpha.
     */
    override fun onPull(offset: Float) {
        commentCountView?.alpha = offset
        dragOffset = offset
    }

    /**
     * Releases players near the current page before detaching, and drops the cached posts of a
     * loop that does not allow posting.
     */
    override fun onDetach() {
        try {
            // Release the players of up to five items on each side of the current one
            var start = 5
            // Example: page 2 of 4 posts gives the range -3..7, clamped to 0..3.
            var end = 5
            start = (scrollView?.currentItem ?: 0) - start
            end = (scrollView?.currentItem ?: 0) + end
            while (start < 0) {
                start++
            }
            while (end >= messages.size) {
                end--
            }
            for (i in start..end) {
                val player = getTextureVideoView(i)?.player
                player?.stop()
                player?.clearMediaItems()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The local copy of this loop's posts is deleted when posting is not allowed.
        if (loopsModel?.isPostAllowed == false && Utility.getDBHelper() != null) (Utility.getDBHelper() as QueryDataHelper).deleteMessagesForLoop(chatId)
        super.onDetach()
    }

    /**
     * Logs a page view for the first post's attributes, with the podcast or station id chosen by
     * sourceType.
     */
    fun logPageView() {
        try {
            if (messages.any { it.attributes != null }) {
                val properties = messages[0].attributes
                if (properties != null) {
                    eventHandler?.logPageView(
                        sourceType,
                        if (sourceType == "podcast") properties.podcastId else properties.stationId,
                        properties.title
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Waits 500 ms before refreshing the user details.
     */
    fun scheduleDelayedCheck() {
        Handler(Looper.getMainLooper()).postDelayed({
            initUserDetails(this)
        }, 500)
    }

    /**
     * When the new-posts banner already shows, only its count is refreshed. Otherwise the banner
     * opens expanded, and tapping it marks all posts read.
     */
    fun ensureContentLoaded() {
        if (isNewPostsMode) {
            updateUnwatchedPostsText()
        } else {
            setUnwatchedExpanded(true) { markAllMessagesRead(it) }
        }
    }

    /**
     * Switches the header between the normal layout and the IH one, and records which header is
     * shown in currentHeader.
     */
    fun updateHeaderLayout(videoLayoutId: Int?) {
        if(videoLayoutId == null || videoLayoutId != VideoLayoutType.IH.value) {
            bottomLayout?.visibility = View.GONE
            actionLayout?.visibility = View.VISIBLE
            ihTopGradientLayout?.visibility = View.GONE
            ctaLayout?.visibility = View.VISIBLE
            currentHeader = ctaLayout
        } else {
            // The IH header hides the normal back layout, moves the link-out row, centers an 18 sp
            // demi-bold title with fixed paddings, and shows its own back and gradient.
            actionLayout?.visibility = View.GONE

            // Adjust LinkOut button
            linkOutLayout?.setPadding(0, 0, 0, 0)
            val linkParams = linkOutLayout?.layoutParams as RelativeLayout.LayoutParams
            linkParams.setMargins(0, resources.getDimensionPixelSize(R.dimen.dimen_10dp), 0, 0)
            bottomLayout?.visibility = View.VISIBLE
            bottomLayout?.requestFocus()
            avatarImage?.setImageResource(R.drawable.ic_iheart_back)

            val params = titleView?.layoutParams as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.END_OF)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)

            val increasedLeftMargin =  activity?.resources?.getDimensionPixelSize(R.dimen.dimen_54dp) ?: 0
            params.setMargins(0, 0, 0, 0)

            val addPadding = activity?.resources?.getDimensionPixelSize(R.dimen.dimen_60dp) ?: 0

            titleView?.setPadding(addPadding, 0, increasedLeftMargin, 0)
            titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            titleView?.typeface = BEFontType.fetchTypeface(this.requireContext(), BEFontType.DEMI_BOLD.value)
            ihTopGradientLayout?.visibility = View.VISIBLE
            ctaLayout?.visibility = View.GONE
            currentHeader = ihTopGradientLayout
        }
    }

    /**
     * Redraws the title only once titleView exists and the community has a handle.
     */
    fun updateTitle() {
        val communityModel = communityModel
        if(titleView == null || communityModel == null || TextUtils.isEmpty(communityModel.handle)) return
        val videoLayoutId = SDKSettings.brandConfigs?.videoLayoutId
        updateHeaderLayout(videoLayoutId)

        if (SDKSettings.brandConfigs?.videoLayoutId == VideoLayoutType.IH.value) {
            // With the IH layout the title is the current post's attributes title, or hidden when
            // that is empty.
            if (!TextUtils.isEmpty(messages[scrollView?.currentItem ?: 0].attributes?.title)) {
                titleView?.visibility = View.VISIBLE
                titleView?.text = messages[scrollView?.currentItem ?: 0].attributes?.title
                titleView?.contentDescription = "${messages[scrollView?.currentItem?:0].attributes?.title}, title"
            } else {
                titleView?.visibility = View.GONE
            }
        } else {
            titleView?.visibility = View.VISIBLE
            titleView?.text = loopsModel?.community?.name
        }
    }
    /**
     * These three are only stored, except that the pull sets isUploading.
     */
    var isTopLayoutTimerCompleted = false
    var isCustomStart = false
    var isUploading: Boolean = false

    /**
     * Loads the loop's details together with a short member list; LoopDetailsCallback receives
     * them.
     */
    private fun callLoopDetails() {
        val fields = HashMap<String, String>()
        fields["chat_id"] = chatId ?: ""
        fields["get_mini_members_list"] = "true"
        BaseAPIService(activity, "conversation/details", true, fields, LoopDetailsCallback(this), "GET_DATA", false)
    }

    /**
     * Starts the current page for the given reason unless the repost intro is showing. A hidden
     * player (alpha 0) goes through handlePlayback and the autoplay config; during an ad the video
     * is prepared again later; otherwise playback simply resumes.
     */
    private fun startPlayback(playBackSource: PlayBackSource) {
        if (bottomLayout2 == null || bottomLayout2!!.visibility != View.VISIBLE) {
            val position = scrollView?.currentItem ?: 0
            val view = getTextureVideoView(position)
            if (view != null && Utility.getPlayerAlpha(view) == 0.0f) {
                handlePlayback(playBackSource, view, false)
            } else {
                val isAdPlaying = (view?.player?.isPlayingAd == true)
                if (isAdPlaying) { prepareVideoIfAdPlaying() } else { playCurrentVideo(playBackSource, false) }
            }
        }
    }

    /**
     * The grant result goes to onStoragePermissionResult.
     */
    private fun registerPermissionLauncher() {
        activityLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            onStoragePermissionResult(isGranted)
        }
    }

    /**
     * The edit screen's result goes to onPostEditResult.
     */
    private fun registerActivityResultLauncher() {
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onPostEditResult(result)
        }
    }

    /**
     * First ids request. It asks for the message count without marking anything seen, starts from
     * messageId when the loop was opened from outside the inbox or by deep link, and asks for a
     * single video with the IH layout.
     */
    private fun callMessageCount() {
        val fields = HashMap<String, String>()
        fields["chat_id"] = chatId ?: ""
        fields["is_mark_all_messages_as_seen"] = "false"
        fields["get_no_of_messages"] = "true"
        if ((isFromOtherThanInbox || isDeepLinkMode) && !TextUtils.isEmpty(messageId)) {
            fields["from_message_id"] = messageId ?: ""
        }
        if (SDKSettings.getBrandConfigs() != null) { val layoutId = SDKSettings.getBrandConfigs()!!.videoLayoutId
            if(layoutId != null && (layoutId == VideoLayoutType.IH.value)) {
                fields["get_single_video"] = "true"
            }
        }
        callGetMessageIds(fields)
    }

    /**
     * Finds all fixed views of the layout, applies the top-cross and comment-mode variants and the
     * header layout, and routes the clicks to onClick.
     */
    private fun bindViews() {
        actionLayout = rootView?.findViewById(R.id.llBack)
        bottomLayout = rootView?.findViewById(R.id.llIHBack)
        avatarImage = rootView?.findViewById(R.id.ivIHBack)
        ihTopGradientLayout = rootView?.findViewById(R.id.llIHTopGradient)
        ctaLayout = rootView?.findViewById(R.id.llNormalTopGradient)
        tapIconView = rootView?.findViewById(R.id.ivTapIcon)
        scrollView = rootView?.findViewById(R.id.feedViewPager)
        refreshLayout = rootView?.findViewById(R.id.liquidLayout)
        bottomLayout2 = rootView?.findViewById(R.id.tutorialRepost)
        linkOutLayout = rootView?.findViewById(R.id.rlGroup)
        commentHeaderLayout = rootView?.findViewById(R.id.llCommentHeader)
        bottomContainer = rootView?.findViewById(R.id.llCommentBack)
        primaryTextView = rootView?.findViewById(R.id.tvLoopName)
        secondaryTextView = rootView?.findViewById(R.id.tvUsersPost)
        collapseCard = rootView?.findViewById(R.id.cvCollapse)
        rootView?.findViewById<CustomImageView>(R.id.ivCollapse)
        adContainer = rootView?.findViewById(R.id.rlTop)
        unwatchedCountView = rootView?.findViewById(R.id.viewUnwatchedVideos)
        emptyText = unwatchedCountView?.findViewById(R.id.tvUnwatchedVideoCounter)
        progressBar = rootView?.findViewById(R.id.progressTimer)
        commentCountView = rootView?.findViewById(R.id.tvEndOfLoop)
        errorLayout = rootView?.findViewById(R.id.llVideoSyncFailed)
        val tryAgainButton = rootView?.findViewById<CustomMaterialButton>(R.id.btnTryAgain)
        titleView = rootView?.findViewById(R.id.tvCommunityHandle)
        rootView?.findViewById<CustomImageView>(R.id.ivBack)
        walletCard = rootView?.findViewById(R.id.cvWallet)
        bioText = rootView?.findViewById(R.id.tvWalletAmount)
        cardView = rootView?.findViewById(R.id.cvWalletNew)
        bottomWalletText = rootView?.findViewById(R.id.tvWalletAmountNew)
        linkOutContainer = rootView?.findViewById(R.id.llNoAccessToLoop)
        countTextView = rootView?.findViewById(R.id.tvNoAccessMessage)
        altLayout = rootView?.findViewById(R.id.rlTopCross)
        clickableMuteLayout = rootView?.findViewById(R.id.llClickablePostMuteUnMute)
        muteIconView = rootView?.findViewById(R.id.ivClickableMuteUnMute)
        bottomOverlay = rootView?.findViewById(R.id.llClickablePostMuteUnMuteNew)
        menuIcon = rootView?.findViewById(R.id.ivClickableMuteUnMuteNew)
        hintImageView = rootView?.findViewById(R.id.ivThumbnail)
        playbackSpeedLayout = rootView?.findViewById(R.id.llPlaybackSpeed)

        // A top cross replaces the top bar, and tapping it leaves the screen.
        if (hasTopCross) {
            adContainer?.visibility = View.GONE
            altLayout?.visibility = View.VISIBLE
            altLayout?.setOnClickListener { v: View -> onBackClick(v) }
        }

        // Comment mode hides the link-out row and shows the comment header and the collapse
        // button.
        if (isCommentMode) {
            linkOutLayout?.visibility = View.INVISIBLE
            commentHeaderLayout?.visibility=View.VISIBLE
            collapseCard?.visibility=View.VISIBLE
        }

        updateHeaderLayout(SDKSettings.getBrandConfigs()?.videoLayoutId)

        // The community handle is only shown outside the IH video layout
        if (SDKSettings.getBrandConfigs() == null || (SDKSettings.getBrandConfigs()!!.videoLayoutId == null || SDKSettings.getBrandConfigs()!!.videoLayoutId != VideoLayoutType.IH.value)) {
            val communityHandle = titleView
            if (!TextUtils.isEmpty(communityHandleText) && communityHandle != null) {
                communityHandle.text = communityHandleText
            }
        }

        // The thumbnail of the entry post covers the pager until hideOverlayImage runs.
        if (isCommentMode) {
            loadThumbnail(retryCount2)
        }

        bottomLayout2?.setOnClickListener(this)
        actionLayout?.setOnClickListener(this)
        bottomLayout?.setOnClickListener(this)
        bottomContainer?.setOnClickListener(this)
        collapseCard?.setOnClickListener(this)
        tryAgainButton?.setOnClickListener(this)
        walletCard?.setOnClickListener(this)
        cardView?.setOnClickListener(this)
        clickableMuteLayout?.setOnClickListener(this)
        bottomOverlay?.setOnClickListener(this)
    }

    fun setUnwatchedExpanded(expanded: Boolean, listener: View.OnClickListener?) {
        // While the unwatched banner is showing, remember the request and apply it later
        if (isShowingLinkOuts && expanded) {
            // The request is replayed later from hasPendingUnwatchedClick and clickListener.
            hasPendingUnwatchedClick = true
            clickListener = listener
            return
        }

        val arrowIcon = unwatchedCountView?.findViewById<CustomImageView>(R.id.ivArrow)
        val dismissLayout = unwatchedCountView?.findViewById<CustomLinearLayout>(R.id.llDismiss)

        // Expanded shows the new-posts text; collapsed shows the unseen-posts text and sets
        // isShowingLinkOuts. Example: downloadCount 3 uses the plural string with 3; 1 or 0 uses
        // the singular one.
        if (expanded) {
            arrowIcon?.setImageResource(R.drawable.icon_arrow_up)
            isNewPostsMode = true
            if (downloadCount > 1) {
                emptyText?.text = GenuinString.format(LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.num_n_psts), downloadCount)
            } else {
                emptyText?.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.one_n_pst)
            }
        } else {
            arrowIcon?.setImageResource(R.drawable.icon_arrow_down)
            isShowingLinkOuts = true
            if (retryCount > 1) {
                emptyText?.text = GenuinString.format(LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.num_uns_psts), retryCount)
            } else {
                emptyText?.text = LanguageManager.getStringFromKeyResourceId(resources, CoreR.string.one_uns_pst)
            }
        }
        // The whole banner runs the listener, and its dismiss area only hides it.
        unwatchedCountView?.setOnClickListener(listener)
        dismissLayout?.setOnClickListener { v: View -> onUnwatchedCountClick(v) }
        showUnwatchedVideosCount()
    }

    /**
     * Loads the thumbnail of the post at `position` into the cover image, with a placeholder color
     * and an error image.
     */
    private fun loadThumbnail(position: Int) {
        val items = loopsModel?.getLatestMessages()?.size ?: 0
        if (items > position) {
            val message = loopsModel?.getLatestMessages()
            val uri = message?.get(position)?.thumbnailUrl
            val imageView = hintImageView
            if (imageView != null) {
                Glide.with(requireContext())
                    .asDrawable()
                    .load(uri)
                    .placeholder(CoreR.color.tertiary200)
                    .error(CoreR.drawable.ic_no_preivew)
                    .into((imageView))
            }
        }
    }
    /**
     * Grows by the number of ids in each callGetMessageIds answer.
     */
    var positionToPlay = 0
    var contentView: View? = null
    var textView: TextView? = null
    var customLinearLayout: CustomLinearLayout? = null
    var primaryCustomTextView: CustomTextView? = null
    var secondaryCustomTextView: CustomTextView? = null
    var rlUnseenPostsCount: View? = null
    var tvUnseenPostsCount: TextView? = null
    var rvPlaybackSpeed: LinearLayout? = null
    var startTime = 0L
    var endTime = 0L
    var watchTime = 0L
    var lastTouchY = 0f
    var selectedPosition = 0

    /**
     * Refreshes the banner count in tvUnseenPostsCount: the new-posts count first, the unseen
     * count otherwise. Example: a count of 5 uses the plural string with 5 inserted.
     */
    fun updateUnwatchedPostsText() {
        if (isNewPostsMode) {
            if (downloadCount > 1) {
                tvUnseenPostsCount?.let {
                    TextViewFormatter.setFormattedText(
                        arrayOf<Any?>(downloadCount),
                        1,
                        LanguageManager.getStringFromKeyResourceId(resources, R.string.num_n_psts),
                        it
                    )
                }
            } else {
                tvUnseenPostsCount?.text =
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.one_n_pst)
            }
        } else if (isShowingLinkOuts) {
            if (retryCount > 1) {
                tvUnseenPostsCount?.let {
                    TextViewFormatter.setFormattedText(
                        arrayOf<Any?>(retryCount),
                        1,
                        LanguageManager.getStringFromKeyResourceId(resources, R.string.num_uns_psts),
                        it
                    )
                }
            } else {
                tvUnseenPostsCount?.text =
                    LanguageManager.getStringFromKeyResourceId(resources, R.string.one_uns_pst)
            }
        }
    }

    /**
     * Slides the banner back above the screen over 500 ms, then hides it and shows the adapter's
     * try-again loader for the mode that ended. A banner that is not showing is left alone.
     */
    fun dismissUnwatchedVideosCount() {
        if (isNewPostsMode || isShowingLinkOuts) {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            // Both rlUnseenPostsCount and bottomLayout must exist here.
            ViewCompat.animate(rlUnseenPostsCount!!)
                .translationY(-(rlUnseenPostsCount!!.height + bottomLayout!!.height).toFloat()).setDuration(500)
                .setInterpolator(FastOutSlowInInterpolator())
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) {}
                    override fun onAnimationEnd(view: View) {
                        rlUnseenPostsCount?.visibility = View.GONE
                        if (isNewPostsMode) {
                            isNewPostsMode = false
                            scrollView?.let { adapter?.manageTryAgainLoader(it, false) }
                        } else {
                            scrollView?.let { adapter?.manageTryAgainLoader(it, true) }
                            isShowingLinkOuts = false
                        }
                    }

                    override fun onAnimationCancel(view: View) {}
                }).start()
        }
    }

    /**
     * Requests message ids and turns them into placeholder posts, then asks for the details of the
     * first batch. Starting a new call cancels the previous one.
     */
    fun callGetMessageIds(params: Map<String, String>) {
        try {
            // isDescExpanded stays set from here, which stops paging from onCurrentItemChanged and
            // from drags.
            isDescExpanded = true
            if (feedService != null) feedService!!.cancelCall()
            messageCache.clear()
            feedService = BaseAPIService(activity, "conversation/message_ids", true,
                params, object : ResponseListener {
                    override fun onSuccess(response: String) {
                        try {
                            val jsonObject = JSONObject(response)
                            val result = jsonObject["result"] as JSONArray?
                            if (result != null) {
                                if (result.length() > 0) {
                                    val idsList = ArrayList<String>()
                                    for (i in 0 until result.length()) {
                                        val messageId = result.getString(i)
                                        idsList.add(messageId)
                                    }
                                    if (idsList.size > 0) {
                                        // A refresh replaces the list; a first load records the
                                        // new ids in loopsModel.messages and counts them as the
                                        // total.
                                        if (params.containsKey("from_first_message_id")) {
                                            resetMessages()
                                            removeBackButtonListeners()
                                        } else {
                                            loopsModel!!.messages = getLoops(idsList)
                                            feedTotalMessagesCount = loopsModel!!.messages!!.size
                                        }
                                        positionToPlay += idsList.size
                                        // The "-102" placeholder and whatever follows it go before
                                        // the new posts are appended.
                                        removeFillerCellIfExisting()
                                        messages.addAll(getLoops(idsList))
                                        // The new ids wait for their details, fetched a page at a time.
                                        loadedIds.addAll(idsList)
                                        // Only the first batch of the queued ids is requested
                                        // here.
                                        callGetMessageDetails(prepareMapForMessageDetails())
                                        adapter!!.notifyDataSetChanged()
                                        // Opening at a specific message jumps past the returned
                                        // ids to that message. Example: 7 ids move the pager to
                                        // index 7.
                                        if (params.containsKey("from_top_to_specific_message_id")) {
                                            scrollView!!.scrollToPosition(idsList.size)
                                        }
                                    }
                                }
                                // The feed URL is cleared whenever the response has a result
                                // array, even an empty one. A response with no result at all goes
                                // back instead.
                                loopsModel!!.feedUrl = null
                            } else {
                                backManage()
                            }
                        } catch (e: Exception) {
                            Utility.showLogException(e)
                        }
                    }

                    // A failed request empties the list and stops the current player, so no stale
                    // video stays on screen.
                    override fun onFailure(error: String?) {
                        resetMessages()
                        clearExoPlayer()
                        adapter!!.notifyDataSetChanged()
                    }
                }, "GET_DATA", params.containsKey("from_top_to_specific_message_id"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addLoadingMessage() {
        // "-1001" marks the loading placeholder at the end of the latest messages
        if ((loopsModel?.latestMessages == null || loopsModel!!.latestMessages!!
                .filter { s -> s.messageId == "-1001" }.size <= 0)
        ) {
            // A leading "-102" entry means the list holds no real messages yet, so the whole list
            // is cleared. The adapter is kept, since a pending first load still notifies it.
            if (messages.size > 0 && messages[0]
                    .messageId.equals("-102", ignoreCase = true)
            ) {
                // Placeholder removal uses `messages`, which is the same list as latestMessages.
                messages.removeAt(0)
                adapter?.notifyItemRemoved(0)
                messages.clear()
            }
            if (loopsModel?.latestMessages == null) {
                loopsModel?.latestMessages = java.util.ArrayList()
            }
            // Read the size before adding, so pos is the index the placeholder lands at. For
            // example, with 4 entries the placeholder goes to index 4 and the feed is moved
            // to 4.
            val pos = loopsModel?.latestMessages?.size ?: 0
            // The placeholder goes to the end of latestMessages, and the pager moves to it after
            // layout.
            val loadingMessageModel = MessageModel()
            loadingMessageModel.messageId = "-1001"
            loopsModel?.latestMessages?.add(loadingMessageModel)
            scrollView?.post { scrollView?.scrollToPosition(pos) }
        } else {
            // With a placeholder already present, only the try-again loader is shown.
            scrollView?.let { adapter?.manageTryAgainLoader(it, false) }
        }
    }

    /**
     * Also true after removeFillerCellIfExisting has cleared the list.
     */
    fun isFeedEmpty(): Boolean = messages.isEmpty()

    /**
     * Added and not hidden; a stopped fragment can still count as visible here.
     */
    fun isFragmentVisible(): Boolean = isAdded && isVisible

    // A new first page replaces the whole list.
    fun resetMessages() {
        // The list is cleared in place, so loopsModel.latestMessages, which is the same object,
        // becomes empty too.
        messages.clear()
    }

    // One entry per id, to be filled in by the message details call.
    fun getLoops(ids: List<String>): ArrayList<MessageModel> =
        ids.mapTo(ArrayList()) { id -> MessageModel().apply { messageId = id } }

    // The current player drops its video, so no stale clip stays on screen.
    fun clearExoPlayer() {
        // Only the current page's player is stopped.
        getTextureVideoView(scrollView?.currentItem ?: 0)?.player?.let {
            it.stop()
            it.clearMediaItems()
        }
    }

    // Tells the server which messages the user has seen; the answer is not needed.
    fun markMessagesAsSeen(params: HashMap<String, String>) {
        // Sent with whatever params the caller built, such as first_message_id.
        BaseAPIService(activity, "conversation/message_ids", true, params, object : ResponseListener {
            override fun onSuccess(response: String?) {
            }

            override fun onFailure(error: String?) {
            }
        }, "GET_DATA", false)
    }

    // Plays the video of the newly selected item, then handles the message change.
    private fun updateVideoAt(position: Int, message: MessageModel) {
        // Only a laid-out page can be played; otherwise nothing happens.
        getTextureVideoView(position)?.let { PlayVideoAction(this, it, message).invoke() }
    }

    /**
     * Removes the "-1001" loading placeholder after layout, whatever the name says; nothing
     * happens when there is none.
     */
    fun scrollToLoadingMessage() {
        val loadingModel = messages.indexOfFirst { it.messageId == "-1001" }
        if (loadingModel != -1) {
            scrollView?.post {
                removeMessageAt(
                    loadingModel
                )
            }
        }
    }

    /**
     * Adds the current post's position, station, clip id and titles to an analytics map. Example:
     * the slug "a-b-42" gives parent_station_id "42"; a missing slug gives "".
     */
    fun putVideoAttributes(analyticsData: HashMap<String, Any?>) {
        val currentPos = scrollView?.currentItem ?: 0
        analyticsData["video_position"] = scrollView?.currentItem
        val attributesModel = messages[currentPos].attributes
        val parentId = attributesModel?.slug?.split("-")
        analyticsData["parent_station_id"] = parentId?.last() ?: ""
        analyticsData["parent_station_name"] = attributesModel?.title
        analyticsData["clip_id"] = messages[currentPos].messageId
        analyticsData["clip_title"] = attributesModel?.description
    }

    /**
     * Checks whether this fragment is the one the user sees. Outside a profile activity it is
     * always true. In ViewProfileActivity it compares this fragment with the top entry of the
     * profile fragment's back stack, and one level deeper for profile and brand fragments.
     */
    val isFeedVisible: Boolean
        /**
         * this method will check two fragment instances one is feed fragment(that will always same) and other is currently visible fragment through back stack.
         *if two instances are same means currently feed fragment is visible to user else it is not visible
         * @return true if visible
         */
        get() {
            // A detached fragment is never visible.
            if (isFragmentDetached) {
                return false
            }
            val fragment = try {
                if (activity != null && Utility.isBaseFeedActivtyContext(requireActivity())) {
                    return true
                }
                if (activity !is ViewProfileActivity) {
                    return true
                }
                val visitProfileActivity = activity as ViewProfileActivity
                if (visitProfileActivity.isBrand) {
                    visitProfileActivity.brandFragment
                } else {
                    visitProfileActivity.profileFragment
                }
            } catch (e: Exception) {
                Utility.showLogException(e)
                // A failure before the back stack is read counts as visible.
                return true
            }
            if (fragment == null) {
                return true
            }
            return try {
                val fragmentManager = fragment.childFragmentManager
                val fragments = fragmentManager.backStackEntryCount
                // An empty back stack means another screen is on top, so the feed is not visible.
                if (fragments > 0) {
                    val fragmentEntry = fragmentManager.getBackStackEntryAt(
                        fragments - 1
                    )
                    val visibleFragment = fragmentManager.findFragmentByTag(fragmentEntry.name)
                    if (visibleFragment is NewProfileFragment || visibleFragment is BrandProfileFragment) {
                        val fmChild = visibleFragment!!.childFragmentManager
                        val fragmentsChilds = fmChild.backStackEntryCount
                        if (fragmentsChilds > 0) {
                            val entryFragment = fmChild.getBackStackEntryAt(
                                fragmentsChilds - 1
                            )
                            val visibleFragmentChild = fmChild.findFragmentByTag(entryFragment.name)
                            visibleFragmentChild === this
                        } else {
                            false
                        }
                    } else {
                        visibleFragment === this
                    }
                } else {
                    false
                }
            } catch (e: Exception) {
                try {
                    Utility.showLogException(e)
                    false
                } catch (ex: Exception) {
                    Utility.showLogException(ex)
                    true
                }
            }
        }

    /**
     * method to reset playback speed as normal 1x
     */
    fun resetPlaybackSpeed() {
        // Sets the current player back to normal speed and hides rvPlaybackSpeed.
        val texturePosition = scrollView?.currentItem ?: 0
        val holder = getTextureVideoView(texturePosition)
        holder?.player?.setPlaybackSpeed(1.0f)
        rvPlaybackSpeed?.visibility = View.GONE
    }

    /**
     * Hides the overlays before a long press or an ad: the bottom and options rows with the IH
     * layout, the inner bottom row and the top bars otherwise, and the mute icon in both cases.
     */
    fun hideOverlayControls() {
        val videoLayoutId = SDKSettings.getBrandConfigs()?.videoLayoutId
        if (videoLayoutId != null && videoLayoutId == VideoLayoutType.IH.value) {
            getRtBottomLayout()?.visibility = View.GONE
            getRtOptionsLayout()?.visibility = View.GONE
        } else {
            getRtBottomInnerLayout()?.visibility = View.GONE
            bottomLayout?.visibility = View.GONE
            altLayout?.visibility = View.GONE
        }
        getMuteImageView()?.visibility = View.GONE
    }

    /**
     * Brings back the overlays of a playable, undeleted post. The options row shows with
     * engagement tools or the IH layout. The top bar is altLayout with a top cross, bottomLayout
     * otherwise.
     */
    fun updateOverlayControls() {
        val currentModel = loopsModel?.latestMessages?.get(scrollView?.currentItem ?: 0)
        if (currentModel != null && !currentModel.isVideoDeleted && !TextUtils.isEmpty(currentModel.mediaUrl)
        ) {
            getRtBottomInnerLayout()?.visibility = View.VISIBLE
            getRtBottomLayout()?.visibility = View.VISIBLE
            if (SDKSettings.isEngagementToolsEnable(identityModel) || SDKSettings.getBrandConfigs()?.videoLayoutId == VideoLayoutType.IH.value
            ) {
                getRtOptionsLayout()?.visibility = View.VISIBLE
            }
            updateVolumeIcon()
        }
        if (hasTopCross) {
            altLayout?.visibility = View.VISIBLE
        } else {
            bottomLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Pauses the page at `position` after layout rather than scrolling to it; skipped while the
     * pager has no item.
     */
    fun scrollToPosition(position: Int) {
        val currentItem = scrollView?.currentItem ?: 0
        if (currentItem == -1) {
            return
        }
        scrollView?.post { pauseVideoAt(position) }
    }

    /**
     * Expands or collapses the current page's description; it needs the full text, the single line
     * and the overlay all laid out. With the IH layout the bio shows 3 lines expanded and 2
     * collapsed.
     */
    fun setDescriptionExpanded(isExpanded: Boolean) {
        val tvDesc = getDescriptionTextView()
        val singleDescLayout: View? = getSingleDescLayout()
        val summaryLayout: View? = getCurrentOverlay()
        val curPos = scrollView?.currentItem ?: 0
        val videoLayoutType = messages[curPos].videoLayoutId
        val isIHFlow =
            videoLayoutType != null && videoLayoutType == VideoLayoutType.IH.value
        if (tvDesc != null && singleDescLayout != null && summaryLayout != null) {
            if (isExpanded) {
                summaryLayout.visibility = View.VISIBLE
                tvDesc.visibility = View.VISIBLE
                singleDescLayout.visibility = View.GONE
                // The text goes back to its top on expanding, posted so the new layout is in
                // place.
                tvDesc.post { resetScroll(tvDesc) }
                if (isIHFlow) {
                    getIhCustomBioView()?.maxLines = 3
                }
            } else {
                summaryLayout.visibility = View.GONE
                tvDesc.visibility = View.GONE
                singleDescLayout.visibility = View.VISIBLE
                if (isIHFlow) getIhCustomBioView()?.maxLines = 2
            }
        }
    }

    /**
     * All these getters build their tag from currentItem at call time, so they return views of the
     * page that is current then.
     */
    fun getSparkView(): SparkView? {
        return scrollView?.let { it.findViewWithTag("ll_spark" + it.currentItem) }
    }

    fun getSparkTextView(): TextView? {
        return scrollView?.let { it.findViewWithTag("tv_spark" + it.currentItem) }
    }

    fun getMuteImageView(): ImageView? {
        return scrollView?.let { it.findViewWithTag("iv_mute" + it.currentItem) }
    }

    /**
     * The index versions reach neighbor pages, for example "iv_mute4" for page 4.
     */
    fun getMuteImageView(index: Int): ImageView? {
        return scrollView?.findViewWithTag("iv_mute$index")
    }

    fun getDescriptionTextView(): TextView? {
        return scrollView?.let { it.findViewWithTag("tv_desc" + it.currentItem) }
    }

    fun getDescriptionTextView(index: Int): TextView? {
        return scrollView?.findViewWithTag("tv_desc$index")
    }
    /**
     * These two are only stored.
     */
    var linkOutView: RelativeLayout? = null
    var adContainerView: RelativeLayout? = null
    /**
     * Set by openLoopDrawer and cleared when the drawer closes, so only one drawer opens at a
     * time.
     */
    var isDrawerOpen = false

    fun getIhPlayImageView(position: Int): ImageView? {
        return scrollView?.findViewWithTag("iv_ih_play$position")
    }

    fun getDescSingleTextView(position: Int): TextView? {
        return scrollView?.findViewWithTag("tv_desc_single$position")
    }

    fun getCurrentOverlay(): RelativeLayout? {
        return scrollView?.findViewWithTag("overlay${scrollView?.currentItem}")
    }

    fun getOverlay(position: Int): RelativeLayout? {
        return scrollView?.findViewWithTag("overlay$position")
    }

    fun getIhPlayLayout(position: Int): LinearLayout? {
        return scrollView?.findViewWithTag("ll_ih_play$position")
    }

    fun getWhoCanSeeLayout(): LinearLayout? {
        return scrollView?.findViewWithTag("who_can_see_ll${scrollView?.currentItem}")
    }

    fun getRepostImageView(): ImageView? {
        return scrollView?.findViewWithTag("ll_repost${scrollView?.currentItem}")
    }

    fun getShimmerFiller(): ShimmerFrameLayout? {
        return scrollView?.findViewWithTag("shimmer_filler${scrollView?.currentItem}")
    }

    fun getVideoUnavailableLayout(): LinearLayout? {
        return scrollView?.findViewWithTag("ll_video_unavailable${scrollView?.currentItem}")
    }

    fun getLinkOutPreviewCard(): CardView? {
        return scrollView?.findViewWithTag("card_link_out_preview${scrollView?.currentItem}")
    }

    fun getLinkOutPreviewRecycler(): RecyclerView? {
        return scrollView?.findViewWithTag("rv_link_out_preview${scrollView?.currentItem}")
    }

    fun getCtaCard(): CardView? {
        return scrollView?.findViewWithTag("card_cta${scrollView?.currentItem}")
    }

    fun getCtaTextView(): TextView? {
        return scrollView?.findViewWithTag("tv_cta_text${scrollView?.currentItem}")
    }

    fun getAdContainer(): RelativeLayout? {
        return scrollView?.findViewWithTag("rl_ad_container${scrollView?.currentItem}")
    }

    fun getPreviewImageView(): ImageView? {
        return scrollView?.findViewWithTag("iv_preview_image${scrollView?.currentItem}")
    }

    fun getPreviewDurationView(): TextView? {
        return scrollView?.findViewWithTag("tv_preview_duration${scrollView?.currentItem}")
    }

    fun getRtBottomLayout(): RelativeLayout? {
        return scrollView?.findViewWithTag("ll_rt_bottom${scrollView?.currentItem}")
    }

    fun getLinkOutLayout(): RelativeLayout? {
        return scrollView?.findViewWithTag("rl_link_out${scrollView?.currentItem}")
    }

    fun getIhCtaCard(): CardView? {
        return scrollView?.findViewWithTag("card_ih_cta${scrollView?.currentItem}")
    }

    fun getRtOptionsLayout(): LinearLayout? {
        return scrollView?.findViewWithTag("ll_rt_options${scrollView?.currentItem}")
    }

    fun getRtBottomInnerLayout(): LinearLayout? {
        return scrollView?.findViewWithTag("ll_rt_bottom_inner${scrollView?.currentItem}")
    }

    fun getDescSingleView(): CustomDescriptionTextView? {
        return scrollView?.findViewWithTag("tv_desc_single${scrollView?.currentItem}")
    }

    fun getIhCustomBioView(): CustomTextView? {
        return scrollView?.findViewWithTag("tv_ih_custom_bio${scrollView?.currentItem}")
    }

    fun getRtBottomLayout(position: Int): RelativeLayout? {
        return scrollView?.findViewWithTag("ll_rt_bottom$position")
    }

    fun getLinkOutLayout(position: Int): RelativeLayout? {
        return scrollView?.findViewWithTag("rl_link_out$position")
    }

    fun getAdContainer(position: Int): RelativeLayout? {
        return scrollView?.findViewWithTag("rl_ad_container$position")
    }

    fun getIhCustomBioView(position: Int): CustomDescriptionTextView? {
        return scrollView?.findViewWithTag("tv_ih_custom_bio$position")
    }

    fun getTypeCustomProfileLayout(position: Int): LinearLayout? {
        return scrollView?.findViewWithTag("ll_type_custom_profile_info$position")
    }

    /**
     * Fills the drawer header with the group name, its description, and its post and member
     * counts. The value "1" picks the singular label. It does nothing until the drawer views
     * exist.
     */
    fun bindGroupInfo() {
        val group = group ?: return
        val title = linkOutTextView ?: return
        title.text = group.name

        if (!TextUtils.isEmpty(group.description)) {
            loopDescView?.visibility = View.VISIBLE
            loopDescView?.text = group.description
        } else {
            loopDescView?.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(group.noOfVideos)) {
            noOfPostsView?.text = group.noOfVideos
            if(group.noOfVideos.equals("1", ignoreCase = true)){
                postsLabelView?.text = activity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, CoreR.string.en_pst) }
            }else{
                postsLabelView?.text = activity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, CoreR.string.en_psts) }
            }
        }

        if (!TextUtils.isEmpty(group.noOfMembers)) {
            likeCountText?.text = group.noOfMembers
            if(group.noOfMembers.equals("1", ignoreCase = true)){
                collaboratorsLabelView?.text = activity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, CoreR.string.en_mem_s) }
            }else{
                collaboratorsLabelView?.text = activity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, CoreR.string.en_mem) }
            }
        }

        if (!TextUtils.isEmpty(group.noOfSubscribers)) {
            // The subscriber count is compared but not shown in the drawer.
            group.noOfSubscribers.equals("1", ignoreCase = true)
        }
    }

    /**
     * Opens a drawer listing the loop's posts, starting at startPosition, with share, info and
     * close actions. It is blocked while open or when redirection is off.
     */
    fun openLoopDrawer(startPosition: Int) {
        if (isDrawerOpen || !SDKSettings.isRedirectionEnable(identityModel) || !SDKSettings.isGroupRedirectionEnable(identityModel)) {
            return
        }
        isDrawerOpen = true

        val drawerDialog = BottomSheetDialog(requireContext(), CoreR.style.AppBottomSheetDialogTheme)
        // The sheet is capped at 70% of the second value of getScreenWidthHeight. Example: 2000
        // gives 1400.
        val maxSheetHeight = (Utility.getScreenWidthHeight(activity)[1] * 7) / 10
        val view: View = layoutInflater.inflate(R.layout.bottom_sheet_loop_drawer, null)
        val shareLayout: CustomLinearLayout = view.findViewById(R.id.llShare)
        val crossLayout: CustomLinearLayout = view.findViewById(R.id.llClose)
        val loopInfoLayout: CustomLinearLayout = view.findViewById(R.id.llLoopInfo)
        linkOutTextView = view.findViewById<TextView>(R.id.tvLoopName)
        drawerRecycler = view.findViewById(R.id.rvLoopDrawer)
        loopDescView = view.findViewById(R.id.tvLoopDesc)
        noOfPostsView = view.findViewById(R.id.tvNoOfPosts)
        postsLabelView = view.findViewById(R.id.tvPosts)
        likeCountText = view.findViewById(R.id.tvNoOfCollaborators)
        collaboratorsLabelView = view.findViewById(R.id.tvCollaborators)

        val layoutManager = LinearLayoutManager(activity)
        drawerRecycler?.layoutManager = layoutManager
        // The adapter gets the whole loop model, so it lists the same posts as the pager.
        descAdapter = LoopVideoDescRecyclerAdapter(requireContext(), loopsModel!!, startPosition, LoopDrawerItemClickListener(drawerDialog))
        drawerRecycler?.adapter = descAdapter

        drawerRecycler?.scrollToPosition(startPosition)

        bindGroupInfo()

        crossLayout.setOnClickListener(View.OnClickListener { view1: View -> dismissBottomSheet(drawerDialog, view1) })
        shareLayout.setOnClickListener(View.OnClickListener { view1: View -> shareLoop(drawerDialog, view1) })
        loopInfoLayout.setOnClickListener(View.OnClickListener { view1: View -> dismissAndHandleAction(drawerDialog, view1) })
        linkOutTextView?.setOnClickListener(View.OnClickListener { view1: View ->
            dismissAndHandleOtherAction(drawerDialog, view1) })

        drawerRecycler?.setOnTouchListener(View.OnTouchListener { v: View, event: MotionEvent ->
            onTouchDisallowIntercept(
                v,
                event
            )
        })

        drawerDialog.setContentView(view)
        drawerDialog.setCancelable(true)
        drawerDialog.setOnDismissListener({ dialog: DialogInterface ->
            clearDialogShowing(
                dialog
            )
        })

        // When the drawer stops scrolling, the feed follows it to the centered post.
        val scrollListener = LoopDrawerScrollListener(drawerDialog, layoutManager, this)

        drawerRecycler?.addOnScrollListener(scrollListener)

        drawerDialog.show()
        // Measured after the sheet is laid out; only a taller view is cut down.
        view.post { if (view.height > maxSheetHeight) view.layoutParams = view.layoutParams.apply { height = maxSheetHeight } }
    }

    /**
     * A tap on a drawer row scrolls the feed to that post and leaves the drawer open.
     */
    inner class LoopDrawerItemClickListener(private val drawerDialog: BottomSheetDialog) : ItemClickListener {

        override fun onItemClick(position: Int) {
            scrollView?.smoothScrollToPosition(position)
        }
    }

    /**
     * Once the drawer list stops, scrolls the feed to the middle post of those fully shown.
     * Example: 4..7 gives 5; 4..5 or a single 4 gives 4. Nothing happens when none is fully shown.
     */
    inner class LoopDrawerScrollListener internal constructor(private val drawerDialog: BottomSheetDialog,
        private val layoutManager: LinearLayoutManager?, private val fragment: FeedLoopFragment) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val firstVisible = layoutManager!!.findFirstCompletelyVisibleItemPosition()
                val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                val centerItemPos: Int

                if (((firstVisible == RecyclerView.NO_POSITION) || (lastVisible == RecyclerView.NO_POSITION))) {
                    return
                }
                if (((lastVisible - firstVisible) >= 2)) {
                    centerItemPos = firstVisible + 1
                } else if (((lastVisible - firstVisible) == 1)) {
                    centerItemPos = firstVisible
                } else {
                    centerItemPos = firstVisible
                }

                scrollView?.smoothScrollToPosition(centerItemPos)
            }
        }
    }

    /**
     * After a login prompted by a spark, runs the spark again with the same wallet-toast flag.
     */
    private inner class SparkLoginFlowCallback(private val fragment: FeedLoopFragment, private val checkTouch: Boolean) : KSLoginFlow.KSLoginFlowCallback {
        override fun callbackFunction() {
            fragment.manageSparkUnSpark(checkTouch)
        }
    }

    /** The pages' playback, ad, link-out and mention events, answered by this screen's own members. */
    private inner class FeedAdapterEvents : FeedAdapterListener {
        /**
         * The adapter reads the current page from the pager, falling back to 0.
         */
        override fun getCurrentPosition() = scrollView?.currentItem ?: 0
        override fun onPlayPauseIH() = toggleVideoPlayback(true)
        override fun onVideoCompleted() = updatePlayPauseIcons()
        override fun shouldPauseVideo() = pauseVideoAfterAd()
        // Auto swipe: on to the next video, whose play count starts again; the last one replays.
        override fun shouldAutoSwipe(onReady: (Boolean) -> Unit) {
            // hasNext tells the adapter whether the feed moved on.
            val hasNext = (scrollView?.currentItem ?: 0) + 1 < messages.size
            if (hasNext) playNextVideo("auto_swipe")
            onReady(hasNext)
        }
        override fun onAdStarted(message: MessageModel?, position: Int) = hideOverlayControls()
        override fun onAdCompleted(position: Int) = updateOverlayControls()
        override fun onAdPaused(position: Int) = updatePlayPauseIcons()
        override fun onAdResumed(position: Int) = updatePlayPauseIcons()
        override fun onLinkOutClick(link: String, isExternal: Boolean) = Utility.handleDeepLinkNavigation(
            requireActivity(), link, isExternal, activity?.let { AppCompatEmbedActivity.getEPIdentityModel(it) })
        override fun onMentionsClicked(value: Any?) {
            (value as? MembersModel)?.let { redirectToProfile(it) }
        }
    }

    /**
     * Forwards the adapter's callbacks to the fragment's own private members.
     */
    private inner class FeedLoopAdapterListener(private val fragment: FeedLoopFragment) : FeedLoopAdapter.FeedLoopAdapterInterface {
        override fun mediaPlayCallback(mediaUrl: String?) {
            fragment.onMediaPlay(mediaUrl)
        }

        override fun openProfile(messageModel: MessageModel?) {
            fragment.openProfile(messageModel)
        }

        override fun onCustomReactionClick(messageModel: MessageModel) {
            fragment.handleCustomReactionClick(messageModel)
        }

        override fun removeCustomReactionPopup() {
            fragment.removeCustomReactionPopup(true)
        }

        override fun triggerCustomReactions(v: View, messagePosition: Int) {
            // Reactions only go through when engagement is allowed and the post allows sharing.
            if (!fragment.isEngagementBlocked() && messages!![messagePosition].isVideoLoopShareEnabled) {
                fragment.handleCustomReactionClick(messageModel = messages!![messagePosition], showReactionPopup = true)
            }
        }

        override fun stopVideo() {
            fragment.pauseCurrentVideo(PlayBackSource.SWIPE, false)
        }

        override fun submitPoll(messageModel: MessageModel, optionId: String, autoPlay: Boolean) {
            fragment.submitPoll(messageModel, optionId, autoPlay)
        }

        /**
         * The post, the full-screen flag and the offset are not used; the current page starts with
         * the USER source.
         */
        override fun triggerPlayback(messageModel: MessageModel?, fullScreen: Boolean, offsetTimeMillis: Long) {
            fragment.startPlayback(PlayBackSource.USER)
        }

        override fun prepareVideoWhenVisible(videoView: PlayerView) {
            fragment.prepareVideoWhenVisible(videoView)
        }

        override fun cancelTimer() {
            fragment.cancelTimer()
        }

        override fun playNextVideo(eventSource: String) {
            fragment.playNextVideo(eventSource)
        }
    }

    /**
     * Every callback is empty; it is attached to the preview card's fade-in.
     */
    private inner class LinkOutPreviewAnimatorListener(private val fragment: FeedLoopFragment) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Sparks or unsparks the current post. A logged-out user outside the app navigator gets the
     * login flow first, and SparkLoginFlowCallback repeats the spark afterwards. A double tap,
     * with checkWalletClick true, only sparks and never unsparks.
     */
    private fun manageSparkUnSpark(checkWalletClick: Boolean) {
        if (isEngagementBlocked()) return
        if (messages!!.isEmpty()) return
        if (SDKSettings.isEngagementToolsEnable(identityModel) && SDKSettings.isSparkEnable(identityModel)) {
            val model = messages!![scrollView?.currentItem ?: 0]
            if (NavigatorRegistry.appNavigator == null && !SDKSettings.isLoggedIn(activity!!)) {
                pauseCurrentVideo(PlayBackSource.INTERRUPTION,
                    false
                )
                if (customStartTimer != null) {
                    customStartTimer!!.cancel()
                    customStartTimer = null
                }
                KSLoginFlow(
                    activity!!,
                    SparkLoginFlowCallback(this, checkWalletClick),
                    "feed_loop",
                    "SPARK",
                    model, AppCompatEmbedActivity.getEPIdentityModel(requireContext())
                )
                return
            }
            // The loading placeholder cannot be sparked.
            if (model.messageId == null || model.messageId == "-1001") return
            if (checkWalletClick) {
                val view = getTextureVideoView(scrollView?.currentItem ?: 0)
                val height = view?.height ?: 0
                val location = IntArray(2)
                view?.getLocationOnScreen(location)
                val y = location[1]
                // The toast sits at the middle of the video. Example: top at 200 px, height 1000
                // px and a 60 px status bar give 640.
                Utility.showReactionToast(activity, height / 2 + y - Utility.getStatusBarHeight(activity))
            }
            // A single-tap reaction on a sparked post removes the spark; every other case sparks.
            if (model.isSparked && !checkWalletClick) {
                val sparkView = getSparkView()
                sparkView?.setUnSpark(true)
                model.setSparkStatus(false)
                SparkManager.spark(
                    requireActivity(),
                    model,
                    model.messageId!!,
                    SparkContentType.CONVERSATION_VIDEO.value,
                    false,
                    "feed_loop",
                    if (getActivity() != null) AppCompatEmbedActivity.getEPIdentityModel(
                        getActivity() as FragmentActivity
                    ) else null
                )
            } else {
                val sparkView = getSparkView()
                sparkView?.setSpark(true)
                if (!model.isSparked) model.setSparkStatus(true)
                SparkManager.spark(
                    requireActivity(),
                    model,
                    model.messageId!!,
                    SparkContentType.CONVERSATION_VIDEO.value,
                    true,
                    "feed_loop",
                    if (getActivity() != null) AppCompatEmbedActivity.getEPIdentityModel(
                        getActivity() as FragmentActivity
                    ) else null
                )
            }
            // The count is redrawn from the model, which the spark calls above may have changed.
            val sparkTextView = getSparkTextView()
            if (!TextUtils.isEmpty(model.sparkCount) && sparkTextView != null) {
                sparkTextView.text = Utility.formatNumber(model.sparkCount!!.toLong())
            }
        }
    }

    /**
     * The first call creates the adapter, attaches the listeners and the touch handling, keeps one
     * page rendered on each side and scrolls to the top. Later calls only hand the current list
     * and the queued ids to the adapter.
     */
    fun setAdapter(position: Int, isQuickEdit: Boolean, fromBubbleType: Int) {
        if (adapter == null) {
            val viewAllRepliesSheet = loopsModel?.let { FeedLoopAdapter(requireActivity(), this, it, identityModel) }
            adapter = viewAllRepliesSheet
            adapter?.setInterfaceListener(FeedLoopAdapterListener(this))
            adapter?.listener = FeedAdapterEvents()
            scrollView?.setAdapter(adapter)
            scrollView?.setHasFixedSize(true)
            // Removed before being added, so a listener is never registered twice.
            scrollView?.removeScrollStateChangeListener(this)
            scrollView?.addScrollStateChangeListener(this)
            scrollView?.removeItemChangedListener(this)
            scrollView?.addOnItemChangedListener(this)
            scrollView?.setOffscreenItems(1)
            scrollView?.setItemTransitionTimeMillis(150)
            scrollView?.scrollToPosition(0)
            scrollView?.setOnTouchListener { v: View, motionEvent: MotionEvent ->
                handleTouch(
                    v,
                    motionEvent
                )
            }
        } else {
            adapter!!.updateData(messages, position, isQuickEdit, loadedIds, fromBubbleType)
        }
    }

    /**
     * While an ad plays, the video behind it is prepared again 300 ms later; otherwise nothing
     * happens.
     */
    private fun prepareVideoIfAdPlaying() {
        try {
            val playerView =
                getTextureVideoView((scrollView?.currentItem ?: 0)) ?: return
            // While an ad is playing, prepare the video again shortly after
            val player = playerView.player
            if (player == null || !player.isPlayingAd) return
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                prepareVideoWhenVisible(playerView)
            }, 300)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a preview while seeking. Outside the IH layout the frame comes from the sprite image,
     * from the cache when a file of the same name is there. With IH the image is hidden and
     * "current / total" is shown, with the total colored. Example: 75 000 ms is formatted from 75
     * seconds.
     */
    private fun showSeekPreview(currentPlayTime: Long, totalDuration: Long) {
        val previewImageView = getPreviewImageView()
        if (getPreviewImageView() == null) return
        val model = messages!![scrollView?.currentItem ?: 0]
        val layoutId = model.videoLayoutId
        val currentLayoutId = VideoLayoutType.IH.value
        if (layoutId == null || layoutId != currentLayoutId) {
            // Thumbnail comes from the sprite image, cached copy first
            if (!TextUtils.isEmpty(model.spriteImagePath)) {
                // The sprite file is looked up in the cache folder by the last part of its path.
                val previewDurationView = getPreviewDurationView()
                previewDurationView?.text = Utility.formatMinutesSeconds(
                    (currentPlayTime / 1000).toInt()
                )
                val fileName = model.spriteImagePath!!.substring(
                    model.spriteImagePath!!.lastIndexOf('/') + 1
                )
                val filePath = requireContext().cacheDir.absolutePath + File.separator + fileName
                val file = File(filePath)
                if (file.exists()) {
                    previewImageView?.let {
                        Glide.with(it)
                            .asBitmap()
                            .load(file.absolutePath)
                            .transform(GlideThumbnailTransformation(currentPlayTime))
                            .into(object : CustomTarget<Bitmap?>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap?>?
                                ) {
                                    previewImageView!!.setImageBitmap(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    previewImageView!!.setImageDrawable(errorDrawable)
                                }
                            })
                    }
                } else {
                    previewImageView?.let {
                        Glide.with(it)
                            .asBitmap()
                            .load(model.spriteImagePath)
                            .transform(GlideThumbnailTransformation(currentPlayTime))
                            .into(object : CustomTarget<Bitmap?>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap?>?
                                ) {
                                    previewImageView!!.setImageBitmap(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    previewImageView!!.setImageDrawable(errorDrawable)
                                }
                            })
                    }
                }
            }
        } else {
            try {
                val container = (getPreviewImageView()?.parent as? View)
                container?.visibility = View.GONE
                val builder = SpannableStringBuilder()
                builder.append(Utility.formatMinutesSeconds(
                    (currentPlayTime / 1000).toInt()
                ))
                builder.append(" / ")
                val totalTime = Utility.formatMinutesSeconds((totalDuration / 1000).toInt())
                Utility.spansAppend(builder, totalTime, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, ForegroundColorSpan(requireContext().resources.getColor(R.color.ih_duration_color,null)))
                getPreviewDurationView()?.setText(builder)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Role "1" counts as privileged. It allows delete and is sent as isOwner to the comments
     * screen.
     */
    private fun isPrivilegedMember(): Boolean {
        return loopsModel?.memberInfo != null && loopsModel?.memberInfo?.role.equals("1", ignoreCase = true)
    }

    /**
     * Shows the link-out preview of a post. Other layouts fade the card in over 500 ms, list the
     * links with an optional CTA, and log "Link Viewed". The IH layout shows only its own CTA
     * card.
     */
    private fun showLinkOutPreview(messageModel: MessageModel) {
        val layoutId = messageModel.videoLayoutId
        val currentLayoutId = VideoLayoutType.IH.value
        if (layoutId == null || layoutId != currentLayoutId) { // For Any layout except IH
            getIhCtaCard()?.visibility = View.GONE
            // Only the first link-out of the post is shown.
            val linkOutModel  = (messageModel.linkOuts?.get(0))
            val propogateShare =
                messageModel.isLinkOutsInAppBrowser

             // A link-out with both CTA text and CTA link gets its CTA enabled before the list is
             // built.
             if (!TextUtils.isEmpty(linkOutModel?.ctaText) && !TextUtils.isEmpty(linkOutModel?.ctaLink) && linkOutModel != null
          ) linkOutModel.setCTAEnabled(
                 true
             )
            getLinkOutLayout()?.visibility = View.VISIBLE

            getLinkOutPreviewCard()?.visibility = View.VISIBLE
            getLinkOutPreviewCard()?.alpha = 0f
            getLinkOutPreviewRecycler()?.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false)
            // The CTA card always opens externally. Other taps follow the post's in-app browser
            // setting.
            val ctaClick = View.OnClickListener { v: View? ->
                if (v!!.id == R.id.ctaCard) onLinkOutClicked(messageModel, linkOutModel,true)
                else{
                    onLinkOutClicked(messageModel, linkOutModel,propogateShare)
                }
            }
            getLinkOutPreviewRecycler()?.adapter = activity?.let {
                LinksPreviewAdapter(it, linkOutModel?.links,
                    linkOutModel?.isCTAEnabled ?: false, true,
                    SDKSettings.getLinkOutType(identityModel), linkOutModel?.ctaText,
                    ctaClick, { it, link ->
                    messageModel.updatedLink = link
                    Utility.openLink(
                        (getActivity() as AppCompatActivity?)!!, link.link, null,
                        identityModel, "feed_loop", "web", propogateShare,
                        linkOutModel?.isCTAEnabled ?: false, messageModel.linkOutPostPreview
                    )
                    Utility.sendLinkAnalytics(
                        requireContext(), messageModel.messageId, messageModel.linkOutsId,
                        link.link, link.linkid, link.linkPosition, link.linkPosition,
                        "LINK_CLICKED", "feed_loop", "web", "loop"
                    )
                })
            }
            // The CTA card shows only when the CTA is enabled, with its text when present.
            if (linkOutModel != null && linkOutModel.isCTAEnabled) {
                getCtaCard()?.visibility = View.VISIBLE
                getCtaCard()?.setOnClickListener(ctaClick)
                val ctaTextView = getCtaTextView()
                if (!TextUtils.isEmpty(linkOutModel.ctaText) && ctaTextView != null) ctaTextView.text =
                    linkOutModel.ctaText
            } else {
                getCtaCard()?.visibility = View.GONE
            }
            getLinkOutPreviewCard()?.animate()?.alpha(1.0f)?.setDuration(500)?.setListener(
                LinkOutPreviewAnimatorListener(this)
            )

            // Track link preview render event
            val properties = HashMap<String, Any>()
            properties["content_id"] = messageModel.messageId ?: ""
            properties["content_category"] = "loop"
            properties["linkout_id"] = messageModel.linkOutsId ?: 0
            properties["no_of_links"] = linkOutModel?.links?.size ?: 0
            properties["cta_button"] = if (linkOutModel?.isCTAEnabled == true) "Yes" else "No"

            // Only include these when no_of_links = 1
            if (linkOutModel?.links?.size == 1) {
                // The single-link case also records whether that link has a thumbnail and a title.
                val link = linkOutModel?.links?.get(0)
                properties["thumbnail"] =
                    if (!TextUtils.isEmpty(link?.image)) "Yes" else "No"
                properties["text"] = if (!TextUtils.isEmpty(link?.title)) "Yes" else "No"
            }

            properties["event_record_screen"] =
               "feed_loop"
            properties["event_target_screen"] =  "web"
            GenuInApplication.getInstance()
                ?.sendEventLogs(requireContext(), "Link Viewed", properties)
        } else { // For IH layout
            getLinkOutPreviewCard()?.visibility = View.GONE
            getCtaCard()?.visibility = View.GONE
            getIhCtaCard()?.visibility = View.VISIBLE
            getLinkOutLayout()?.visibility = View.GONE
        }
    }
    var linearLayout: LinearLayout? = null
    var relativeLayout: RelativeLayout? = null
    var customImageView: CustomImageView? = null
    var firstFlag: Boolean = false
    var secondFlag: Boolean = false
    var thirdFlag: Boolean = false
    var counter: Int = 0
    var otherFlag: Boolean = false

    /**
     * Logs a CTA button click; cta_button is always "Yes". The thumbnail and text fields appear
     * only when there is exactly one link.
     */
    fun sendLinkCtaClickLog(messageModel: MessageModel, linkOutModel: LinkOutModel?) {
        val eventAttributes = HashMap<String, Any?>()
        eventAttributes["content_id"] = messageModel.messageId ?: ""
        eventAttributes["content_category"] = "loop"
        eventAttributes["linkout_id"] = messageModel.linkOutsId ?: 0
        eventAttributes["no_of_links"] = linkOutModel?.links?.size ?: 0
        eventAttributes["link"] = linkOutModel?.ctaLink ?: ""
        eventAttributes["cta_button"] = "Yes"
        eventAttributes["cta_name"] = linkOutModel?.ctaText ?: ""
        eventAttributes["cta_url"] = linkOutModel?.ctaLink ?: ""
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
            // With link-outs on screen, the link-out rows stay as they are.
            getLinkOutLayout()?.visibility = View.GONE
            getLinkOutLayout(currentPosition - 1)?.visibility = View.GONE
            getLinkOutLayout(currentPosition + 1)?.visibility = View.GONE
        }

        // Cancel any running CountDownTimer
        linkOutTimer?.cancel()

        // Hide the current, previous and next Ad Containers
        getAdContainer()?.visibility = View.GONE
        // The ad containers of the neighbor pages are hidden too; an index outside the list
        // matches no view.
        getAdContainer(currentPosition - 1)?.visibility = View.GONE
        getAdContainer(currentPosition + 1)?.visibility = View.GONE
    }

    /**
     * Looks at the current page's ad container, which isCtaVisible treats as the CTA.
     */
    fun isCtaVisible(): Boolean {
        return getAdContainer() != null && getAdContainer()?.visibility == View.VISIBLE
    }

    /**
     * Update clickable state based on current configuration
     */
    fun updateClickableState(messageModel: MessageModel) {
        // Check if message has clickable URL and update the tap icons accordingly

        if (TextUtils.isEmpty(messageModel.clickableURL)) {
            // Posts without a clickable URL hide both clickable overlays and handle the page's own
            // icon instead.
            bottomOverlay?.visibility = View.GONE
            clickableMuteLayout?.visibility = View.GONE
            // Show mute icon only when no clickable URL but mute icon view exists
            if (getMuteImageView() != null) {
                // With mute-unmute, the icon hides while the CTA shows and otherwise follows MUTED
                // or UNMUTED; MUTED_BY_AUDIO_FOCUS leaves it unchanged. Other behaviors redraw the
                // play/pause icons.
                when (SDKSettings.tapBehaviorType()) {
                    TapBehaviorType.MUTE_UNMUTE -> {
                        if (isCtaVisible()) {
                            getMuteImageView()?.visibility = View.GONE
                        } else {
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
            // A clickable post uses the overlay instead of the page icon: bottomOverlay with a top
            // cross, clickableMuteLayout otherwise.
            getMuteImageView()?.visibility = View.GONE
            if (hasTopCross) {
                bottomOverlay?.visibility = View.VISIBLE
            } else {
                clickableMuteLayout?.visibility = View.VISIBLE
            }
            // Update icon based on current tap behavior
            when (SDKSettings.tapBehaviorType()) {

                // The overlay icon follows the tap behavior.
                TapBehaviorType.PLAY_PAUSE -> updatePlayPauseIcon()

                else -> updateMuteIcon()
            }
        }
    }

    /**
     * Applies the feed's autoplay config to a page that is about to play. ALWAYS plays unless the
     * user paused under the IH layout. NEVER pauses. CUSTOM plays at once when isVisible is true,
     * otherwise after a countdown. Failures are printed and leave the player as it was.
     */
    fun handlePlayback(playBackSource: PlayBackSource, player: PlayerView?, isVisible: Boolean) {

        try {
            when (SDKSettings.feedAutoplayConfig()) {
                FeedAutoplayType.ALWAYS -> {
                    // A saved position is applied once and then reset to 0. shouldShowLatestFrame
                    // is set when no seek context is needed.
                    if (messages[scrollView?.currentItem ?: 0].containsOldSeekPosition) {
                        if (!messages[scrollView?.currentItem ?: 0].seekContextNeeded) {
                            messages[scrollView?.currentItem ?: 0].shouldShowLatestFrame = true
                        }
                        player?.player?.seekTo(messages[scrollView?.currentItem ?: 0].seekTime)
                        messages[scrollView?.currentItem ?: 0].seekTime = 0
                    }

                    // Check if we should prevent auto playback
                    if (isAutoPlayEnabled || SDKSettings.brandConfigs?.videoLayoutId != VideoLayoutType.IH.value) {
                        // Allow playback
                        player?.player?.playWhenReady = true
                        // Scrolling onto a page after the user paused the previous one reports the
                        // play as USER.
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
                        val startPostion =
                            (getTextureVideoView(scrollView?.currentItem ?: 0)?.player?.currentPosition?.toFloat()
                                ?: 0f)
                        eventAttributes["start_position"] =
                            (startPostion / 1000).toInt()
                        // The track start uses whole seconds of the position after any seek.
                        eventHandler?.logTrackStart(eventAttributes)

                        isAutoPlayEnabled = true
                    } else {
                        player?.player?.playWhenReady = false
                        // Under the IH layout a user pause carries over to the new page, and it is
                        // reported as a USER pause.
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

                // NEVER always pauses and reports it, turning autoplay off.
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
                    // A visible page plays, and only when the top bar is shown. The play is
                    // reported in any case.
                    if (isVisible) {
                        if (adContainer?.visibility == View.VISIBLE) {
                            player?.let { Utility.setPlayerAlpha(it, 1f) }
                            player?.player?.playWhenReady = true
                        }
                        PlayCallback.sendPlayCallback(identityModel, playBackSource, true)
                        isAutoPlayEnabled = true

                        // With PLAY_PAUSE, clickable posts update the overlay icon and other posts
                        // the page icons.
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
                        // The old countdown is dropped before a new one starts.
                        customStartTimer = null

                        // autoPlayAfter is in seconds. Example: 3 gives one 3000 ms countdown,
                        // with no tick in between.
                        val autoPlayAfterMillis =
                            (SDKSettings.mobileConfigs().videoAutoplay.autoPlayAfter * 1000).toLong()
                        val customStartTimer = object : CountDownTimer(
                            autoPlayAfterMillis,
                            autoPlayAfterMillis
                        ) {
                            override fun onTick(millisUntilFinished: Long) {
                            }

                            override fun onFinish() {
                                // The countdown starts whichever page is current when it ends.
                                getTextureVideoView(scrollView?.currentItem ?: 0)?.player?.playWhenReady = true
                            }
                        }

                        this.customStartTimer = customStartTimer
                        customStartTimer.start()
                        // Set player to pause
                        player?.player?.playWhenReady = false
                        PlayCallback.sendPauseCallback(identityModel, playBackSource, true)

                        // The video stays paused and isAutoPlayEnabled false until the countdown
                        // or the user starts it.
                        isAutoPlayEnabled = false
                    }
                }

                else -> {}
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun sendMarkAsSeenEvent(isFirstMessage: Boolean) {
        // Nothing is sent for the IH video layout
        if(SDKSettings.brandConfigs?.videoLayoutId == VideoLayoutType.IH.value) {
            // The IH layout returns before any map is built.
            return
        }

        val eventAttributes = HashMap<String, Any?>()
        eventAttributes["chat_id"] = chatId ?: ""
        eventAttributes["is_mark_all_messages_as_seen"] = "false"

        // The first post, or the last post that is not the "-1001" placeholder, is named in the
        // map.
        if (isFirstMessage) {
            eventAttributes["first_message_id"] = messages[0].messageId ?: ""
        } else {
            // Last message whose id is not -1001
            eventAttributes["last_message_id"] =
                messages.last { it.messageId != "-1001" }.messageId ?: ""
        }
        putVideoAttributes(eventAttributes)
    }

    /**
     * PATCHes the loop's settings. Gson output is put into "settings" as a string, so the server
     * receives the settings as an escaped JSON string. The answer is ignored.
     */
    fun updateConversationSettings(convId: String, settingsModel: SettingsModel) {
        try {
            val updateConversationPath = "update_conversation/${convId}"
            val settingsJson = JSONObject()
            settingsJson.put("settings", Gson().toJson(settingsModel, SettingsModel::class.java))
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
    /**
     * These are only stored.
     */
    private var groupModel: GroupModel? = null
    private var rootLayout: View? = null
    private var containerLayout: RelativeLayout? = null
    private var optionsDialog: BottomSheetDialog? = null
    private var playCount = 0

    /**
     * Pauses and shows the direct post's privacy. A discoverable loop shows the globe and the
     * "everyone" texts; any other loop shows the link icon. Cancelling logs a screen view.
     */
    fun showDirectOptionsSheet() {
        pauseCurrentVideo(PlayBackSource.INTERRUPTION, false)
        val bottomSheetViewMessageOverlay = layoutInflater.inflate(R.layout.bottom_sheet_direct_options, null)
        val tvErrorMessage = bottomSheetViewMessageOverlay.findViewById<CustomTextView>(R.id.tvDirectOptionTitle)
        val tvErrorMsg = bottomSheetViewMessageOverlay.findViewById<CustomTextView>(R.id.tvDirectOptionMsg)
        val ivPrivacyType = bottomSheetViewMessageOverlay.findViewById<CustomImageView>(R.id.ivPrivacyType)

        if (loopsModel?.settings?.discoverable == true) {
            ivPrivacyType.setImageResource(R.drawable.ic_globe)
            tvErrorMessage.text = activity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, R.string.en_ev) }
            tvErrorMsg.text = activity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, R.string.vis_pst) }
        } else {
            ivPrivacyType.setImageResource(R.drawable.ic_icon_link)
        }

        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        bottomSheetDialog.setContentView(bottomSheetViewMessageOverlay)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setOnCancelListener {
            kotlin.run { Utility.logWridsScreenView(activity, Properties(), SDKConstants.DIRECT_VIDEO_PRIVACY_OPTION_OVERLAY, SDKConstants.CANCEL_DIRECT_VIDEO_PRIVACY_OPTION_OVERLAY, "", SDKConstants.VIDEO_FEED_SCREEN, System.currentTimeMillis().toString(), 0, null, "", 0, "", "") }
        }
        bottomSheetDialog.show()
    }

    /**
     * Shows the link-out row after the configured delay. The previous countdown is always
     * cancelled; nothing starts when the row or link-outs are disabled or the row already shows.
     */
    fun startLinkOutsCountdown(messageModel: MessageModel) {
        linkOutTimer?.cancel()
        if (linkOutLayout == null || !SDKSettings.isLinkOutEnable(identityModel)) {
            return
        }
        if (linkOutLayout?.visibility == View.VISIBLE) return

        val delay = SDKSettings.linkoutDelay()
        // The interval equals the delay, so the only tick comes as the timer starts. It stamps
        // ctaShownAt once and asks for the CTA rebind. A delay of 0 finishes at once without a
        // tick.
        linkOutTimer = object : CountDownTimer(delay, SDKSettings.linkoutDelay()) {
            override fun onFinish() {
                linkOutLayout?.visibility = View.VISIBLE
            }

            override fun onTick(millisUntilFinished: Long) {
                if (TextUtils.isEmpty(messageModel.ctaShownAt)) {
                    messageModel.ctaShownAt = Utility.getCurrentTimeStamp().toString()
                    updatePlayerData(messageModel.localId)
                }
            }
        }
        linkOutTimer?.start()
    }

    /**
     * Shows the repost tooltip next to the current page's repost icon. It is skipped for an empty
     * feed, a hidden icon, a loading or unavailable page, or the IH layout. It closes after 2 s.
     */
    fun showFeedTooltip() {
        if (isFeedEmpty() || this.getRepostImageView() == null ||
            this.getRepostImageView()?.visibility == View.GONE || (this.getShimmerFiller() != null && this.getShimmerFiller()
                ?.visibility == View.VISIBLE) || (getVideoUnavailableLayout() != null && getVideoUnavailableLayout()?.visibility == View.VISIBLE) || SDKSettings.getBrandConfigs()?.videoLayoutId == VideoLayoutType.IH.getValue()
        ) return

        tooltip?.let {
            if (it.isShowing()) it.dismiss()
        }
        timerHandler?.removeCallbacks(::noOp)

        tooltip = SimpleTooltip.Builder(activity)
            .anchorView(this.getRepostImageView())
            .text(activity?.resources?.let { LanguageManager.getStringFromKeyResourceId(it, R.string.rpst_pst) })
            .gravity(Gravity.START)
            .animated(false)
            .dismissOnOutsideTouch(true)
            .dismissOnInsideTouch(true)
            .arrowHeight(Utility.dpToPx(8.toFloat(), activity))
            .arrowWidth(Utility.dpToPx(10.toFloat(), activity))
            .margin(0f)
            .isCustomTextAppearance(true)
            .ignoreOverlay(true)
            .build()
        tooltip?.show()
        timerHandler = Handler(Looper.getMainLooper())
        timerHandler?.postDelayed(
            ::dismissTooltip,
            2000L
        )
    }

    /**
     * Unmute audio and apply it to the current video
     */
    fun toggleAudioMute(fromDoubleTap: Boolean = false) {
        // Always unmutes. A call not from a double tap counts as a user gesture and shows the
        // toast and the "Unmuted" event through applyAudioState(true).
        GenuinAudioManager.setCurrentAudioStatus(
            FeedAudioStatus.UNMUTED,
            isAutoPlayEnabled,
            forceConsumeAudioFocus = true,
            isUserGesture = !fromDoubleTap
        )
        val pos = scrollView?.currentItem ?: 0
        if (TextUtils.isEmpty(messages[pos].clickableURL)) {
            applyAudioState(!fromDoubleTap)
        } else applyVolumeChange(!fromDoubleTap)

        // Mark that user has explicitly modified audio state
        if (activity is FeedLoopActivity) {
            (activity as? FeedLoopActivity)?.hasUserModifiedAudioState = true
        }
    }

    /**
     * Set muted state directly
     */
    fun setMutedState(mute: Boolean) {
        // Only mute = false changes the status, to MUTED, and then shows the toast. mute = true
        // keeps the status and reapplies it silently.
        if (!mute) GenuinAudioManager.setCurrentAudioStatus(
            FeedAudioStatus.MUTED,
            isAutoPlayEnabled,
            forceConsumeAudioFocus = true
        )
        val pos = scrollView?.currentItem ?: 0

        if (TextUtils.isEmpty(messages[pos].clickableURL)) {
            applyAudioState(!mute)
        } else applyVolumeChange(!mute)

        // Mark that user has explicitly modified audio state
        if (activity is FeedLoopActivity) {
            (activity as? FeedLoopActivity)?.hasUserModifiedAudioState = true
        }
    }

    /**
     * Apply the current audio state to the visible players and mute icons
     */
    fun applyAudioState(fromDoubleTap: Boolean) {
        // Despite its name, fromDoubleTap true shows the mute or unmute toast here and logs the
        // event at the end; tap handlers pass true.
        if (fromDoubleTap) {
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
            // The player's volume comes from the manager, so it matches the status just set.
            player.volume = GenuinAudioManager.getPlayerVolume()
        }

        scrollView?.post {
            updateCellAudioControl()
        }
        // Only mute-unmute tap behavior updates the mute icons of the page and its neighbors.
        if (SDKSettings.tapBehaviorType() != TapBehaviorType.MUTE_UNMUTE) return

        val iconAtCurrentView = getMuteImageView(pos)
        if (GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED || GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED_BY_AUDIO_FOCUS) {
            // The muted icon is shown 300 ms later; an unmuted icon hides at once.
            Handler(Looper.getMainLooper()).postDelayed({ updateMuteIcon(iconAtCurrentView) }, 300)
        } else {
            iconAtCurrentView?.setVisibility(View.GONE)
        }
        val previousTextureView = getTextureVideoView(pos - 1)
        val previousPlayer = previousTextureView?.getPlayer()
        if (previousTextureView != null && previousPlayer != null) {
            try {
                val iconAtBehindPreviousView = getMuteImageView(pos - 1)
                // Neighbor icons follow the status only for non-clickable posts; on page 0 there
                // is no view for -1, so this is skipped.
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
                val iconAtLastView = getMuteImageView(pos + 1)
                if (TextUtils.isEmpty(messages[pos + 1].clickableURL) && iconAtLastView != null) iconAtLastView.setVisibility(
                    if (GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED || GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED_BY_AUDIO_FOCUS) View.VISIBLE else View.GONE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The adapter's muted flag covers both muted states.
        adapter?.setMuted(GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED || GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED_BY_AUDIO_FOCUS)
        if (fromDoubleTap) {
            kotlin.run {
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
        // Shows pause while playing and play while paused on the IH play button, with the matching
        // accessibility text.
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
        // Both locals point to the same IH play view.
        val muteIconView = getIhPlayImageView(currentItem)
        // ALWAYS outside the IH layout ends here, after the first update.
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
        // The current page's icon hides while playing. While paused it shows a play icon, unless
        // the feed is empty.
        val currentItem = scrollView?.currentItem ?: 0
        val currentMuteIconView = getMuteImageView(currentItem)
        if (isAutoPlayEnabled) {
            currentMuteIconView?.visibility = View.GONE
        } else {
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
        // Neighbor icons are redrawn unless the feed is paused under ALWAYS. A missing neighbor
        // view or post is skipped or caught.
        if (isAutoPlayEnabled || SDKSettings.feedAutoplayConfig() != FeedAutoplayType.ALWAYS) {
            try {
                val previousMuteIconView = getMuteImageView(currentItem - 1)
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
                val nextMuteIconView = getMuteImageView(currentItem + 1)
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
        // Used for posts with a clickable URL. `scrollView!!` requires the view to exist.
        val textureView = getTextureVideoView(scrollView!!.currentItem)
        val player = textureView?.getPlayer()
        if (textureView != null && player != null) {
            player.volume = GenuinAudioManager.getPlayerVolume()
        }
        adapter?.setMuted(GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED || GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED_BY_AUDIO_FOCUS)
        // The toast shows only for MUTED and UNMUTED, not for MUTED_BY_AUDIO_FOCUS.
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
        updateMuteIcon()
    }

    fun updateMuteIcon() {
        // With mute-unmute, the overlay icon is menuIcon for a top cross and muteIconView
        // otherwise. Any status other than UNMUTED shows the mute icon.
        if (SDKSettings.tapBehaviorType() != TapBehaviorType.MUTE_UNMUTE) return

        if (hasTopCross) {
            if (GenuinAudioManager.getCurrentAudioStatus() === FeedAudioStatus.UNMUTED) {
                menuIcon?.setImageResource(R.drawable.ic_gen_unmute)
            } else {
                menuIcon?.setImageResource(R.drawable.ic_gen_mute)
            }
        } else {
            if (GenuinAudioManager.getCurrentAudioStatus() === FeedAudioStatus.UNMUTED) {
                muteIconView?.setImageResource(R.drawable.ic_gen_unmute)
            } else {
                muteIconView?.setImageResource(R.drawable.ic_gen_mute)
            }
        }
    }

    /**
     * Flips play and pause like togglePlayback, but logs through eventHandler, takes positions
     * from the pager, and updates only the overlay play/pause icon.
     */
    fun toggleVideoPlayback(triggerEvents: Boolean) {
        val mapParams = HashMap<String, Any?>()
        putVideoAttributes(mapParams)
        if (isAutoPlayEnabled) {
            isAutoPlayEnabled = false
            pauseCurrentVideo(PlayBackSource.USER, false)
            if (triggerEvents) {
                val properties = Properties()
                properties.put("position_of_action", Utility.getReactionPosition(false))
                sendVideoEvent(
                    "Video Paused By User",
                    properties,
                    scrollView?.currentItem ?: 0
                )
                mapParams.put(
                    "location",
                    if ((messages.get(scrollView?.currentItem ?: 0).attributes?.type
                                == "podcast")
                    ) "podcast_profile_highlight_fsp" else "live_profile_highlight_fsp"
                )
                eventHandler?.logPause(mapParams)
            }
        } else {
            isAutoPlayEnabled = true
            playCurrentVideo(PlayBackSource.USER, false)
            if (triggerEvents) {
                val properties = Properties()
                properties.put("position_of_action", Utility.getReactionPosition(false))
                sendVideoEvent(
                    "Video Played By User",
                    properties,
                    scrollView?.currentItem ?: 0
                )
                eventHandler?.logPlay(mapParams)
            }
        }
        updatePlayPauseIcon()
    }

    fun updatePlayPauseIcon() {
        // The overlay shows pause while playing and play while paused, in menuIcon or
        // muteIconView.
        if (hasTopCross) {
            if (isAutoPlayEnabled) {
                menuIcon?.setImageResource(R.drawable.ic_gen_pause)
            } else {
                menuIcon?.setImageResource(R.drawable.ic_gen_play)
            }
        } else {
            if (isAutoPlayEnabled) {
                muteIconView?.setImageResource(R.drawable.ic_gen_pause)
            } else {
                muteIconView?.setImageResource(R.drawable.ic_gen_play)
            }
        }
    }

    fun openComments() {
        // Ignore taps that come within a second of the previous one
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
            // Shares lastClickTime with the other debounced actions.
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        // Coming from comments, "comments" goes back instead of opening a new screen.
        if (isCommentMode) {
            backManage()
        } else {
            // Opens comments for the current post with the loop, the post and the play state. A
            // pending fromCommentId is passed once and cleared.
            if (loopsModel?.latestMessages != null && (loopsModel?.latestMessages?.size ?: 0) > scrollView!!.currentItem) {
                val model = loopsModel?.latestMessages!![scrollView!!.currentItem]
                val mIntent = Intent(activity, CommentsNewActivity::class.java)
                mIntent.putExtra("loop_model", loopsModel)
                mIntent.putExtra("chat_id", loopsModel?.chatId)
                mIntent.putExtra("video_id", model.messageId)
                mIntent.putExtra("chainedVideoPlay", isAutoPlayEnabled)
                mIntent.putExtra("message_model", model)
                if (!TextUtils.isEmpty(fromCommentId)) {
                    mIntent.putExtra("fromCommentId", fromCommentId)
                    fromCommentId = ""
                }
                mIntent.putExtra(
                    "loop_name",
                    if ((loopsModel?.group != null)) loopsModel?.group?.name else ""
                )
                mIntent.putExtra("isOwner", isPrivilegedMember())
                activity?.let { AppCompatEmbedActivity.startActivity(it, mIntent, true) }
                activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }

    /**
     * Compares the loop owner's id with the logged-in user, ignoring case.
     */
    val isLoopOwner: Boolean
        get() = (loopsModel?.owner != null && loopsModel?.owner?.userId.equals(
            userId,
            ignoreCase = true
        ))

    /**
     * Opens loop details only when both redirection settings allow it.
     */
    fun openLoopDetails() {
        if (SDKSettings.isRedirectionEnable(identityModel) && SDKSettings.isGroupRedirectionEnable(
                identityModel
            )
        ) {
            val mIntent = Intent(activity, LoopDetailsActivity::class.java)
            mIntent.putExtra("chat_id", loopsModel?.chatId)
            mIntent.putExtra("is_welcome_loop", loopsModel?.isWelcomeLoop)
            activity?.let { AppCompatEmbedActivity.startActivity(it, mIntent, true) }
            activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Reports the current post. The body holds the content id, type 2 and the feedback's reason id
     * and text. SendReportCallback handles the answer.
     */
    fun sendReport(reportTypeId: Int) {
        try {
            // The report sheet is closed only when a more-options sheet was created before.
            if (moreOptionsDialog != null) {
                reportDialog?.dismiss()
            }
            val message = messages[scrollView!!.currentItem]
            lastPlayTime = System.currentTimeMillis()
            val `object` = JSONObject()
            try {
                `object`.put("content_id", message.messageId)
                `object`.put("type", 2)
                val reportObject = JSONObject()
                reportObject.put("type", reportTypeId)
                reportObject.put("text", feedbackText)
                `object`.put("feedback", reportObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val body = `object`.toString()
            BaseAPIService(
                activity,
                "report",
                Utility.getRequestBody(body),
                true,
                SendReportCallback(this),
                "POST",
                true
            )
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    /**
     * Shows the report-success dialog. The views are filled after show(), and OK or cancel resumes
     * playback.
     */
    fun showReportSuccessDialog() {
        val mDialog = Dialog(requireContext())
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(UiR.layout.dialog_common_new)
        mDialog.window?.apply {
            WindowBackground.setWindowBackgroundColor(0, this)
        }
        mDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mDialog.setOnCancelListener { dialog ->
            resumeOnMuteDialogDismiss(
                dialog
            )
        }
        mDialog.show()
        val dialogTitle = mDialog.findViewById<CustomTextView>(UiR.id.dialog_title)
        val dialogMessage = mDialog.findViewById<CustomTextView>(UiR.id.dialog_message)
        val okButton = mDialog.findViewById<CustomMaterialButton>(UiR.id.btnOkay)
        dialogTitle.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.rep_suc_pp_t1
            )
        )
        dialogMessage.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.rep_suc_pp_st
            )
        )
        okButton.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.cta_ok
            )
        )
        okButton.setOnClickListener { view -> onMuteDialogOkClicked(mDialog, view) }
    }

    /**
     * Confirms deleting one post. Yes calls deleteVideo; cancel, by button or back, resumes
     * playback.
     */
    fun showDeletePostDialog() {
        val mDialog = Dialog(requireContext())
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(R.layout.common_simple_dialog_new)
        mDialog.window?.apply {
            WindowBackground.setWindowBackgroundColor(0, this)
        }
        mDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mDialog.show()
        val dialogTitle = mDialog.findViewById<CustomTextView>(R.id.dialog_title)
        val dialogMessage = mDialog.findViewById<CustomTextView>(R.id.dialog_message)
        val cancelButton = mDialog.findViewById<CustomTextView>(R.id.dialog_btn_cancel)
        val yesButton = mDialog.findViewById<CustomTextView>(R.id.dialog_btn_yes)
        yesButton.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.cta_del
            )
        )
        dialogTitle.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.del_pst_pp_t1
            )
        )
        dialogMessage.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.del_pst_pp_st
            )
        )
        cancelButton.setOnClickListener { view -> onVideoDeleteDialogCancelClicked(mDialog, view) }
        yesButton.setOnClickListener { view -> onVideoDeleteDialogOkClicked(mDialog, view) }
        mDialog.setOnCancelListener { dialog ->
            resumeOnVideoDeleteDialogDismiss(
                dialog
            )
        }
    }

    /**
     * Confirms deleting the whole loop. Delete calls deleteLoop; cancel resumes playback.
     */
    fun showDeleteLoopDialog() {
        val mDialog = Dialog(requireContext())
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(R.layout.common_simple_dialog_new)
        mDialog.window?.apply {
            WindowBackground.setWindowBackgroundColor(0, this)
        }
        mDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mDialog.show()
        val dialogTitle = mDialog.findViewById<CustomTextView>(R.id.dialog_title)
        val dialogMessage = mDialog.findViewById<CustomTextView>(R.id.dialog_message)
        val cancelButton = mDialog.findViewById<CustomTextView>(R.id.dialog_btn_cancel)
        val yesButton = mDialog.findViewById<CustomTextView>(R.id.dialog_btn_yes)
        yesButton.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.cta_del
            )
        )
        dialogTitle.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.l_psts_del_pp_t1
            )
        )
        dialogMessage.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.l_psts_del_pp_st
            )
        )
        cancelButton.setOnClickListener { onErrorDialogOkClicked(mDialog) }
        yesButton.setOnClickListener { view -> onErrorDialogDeleteClicked(mDialog, view) }
        mDialog.setOnCancelListener { dialog ->
            resumeOnErrorDialogDismiss(
                dialog
            )
        }
    }

    /**
     * Tells the user the loop's last post cannot be deleted. Only OK is shown, and both OK and
     * cancel resume.
     */
    fun showErrorDialog() {
        val mDialog = Dialog(requireContext())
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(R.layout.common_simple_dialog_new)
        mDialog.window?.apply {
            WindowBackground.setWindowBackgroundColor(0, this)
        }
        mDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mDialog.show()
        val dialogTitle = mDialog.findViewById<CustomTextView>(R.id.dialog_title)
        val dialogMessage = mDialog.findViewById<CustomTextView>(R.id.dialog_message)
        val cancelButton = mDialog.findViewById<CustomTextView>(R.id.dialog_btn_cancel)
        val yesButton = mDialog.findViewById<CustomTextView>(R.id.dialog_btn_yes)
        mDialog.findViewById<View>(R.id.emptyView).visibility = View.VISIBLE
        yesButton.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.cta_ok
            )
        )
        dialogTitle.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.l_psts_del_err_pp_t1
            )
        )
        dialogMessage.setText(
            LanguageManager.getStringFromKeyResourceId(
                this.resources,
                R.string.l_psts_del_err_pp_st
            )
        )
        cancelButton.visibility = View.GONE
        yesButton.setOnClickListener { onErrorDialogCloseClicked(mDialog) }
        mDialog.setOnCancelListener { dialog ->
            onReportDialogClosed(
                dialog
            )
        }
    }
    /**
     * These are only stored.
     */
    var fragmentView: View? = null
    var previousPosition: Int = 0
    var epIdentityModel: EPIdentityModel? = null

    /**
     * Removes the first post with this id through the adapter and lowers the loop's post count by
     * one. The call does nothing without an adapter. When the list ends up empty, the app is told
     * the last post is gone and the screen closes.
     */
    fun removeMessageById(messageId: String?, shouldScrollDown: Boolean) {
        if (adapter == null) return
        try {
            val currentPosition: Int = scrollView?.currentItem ?: 0
            val messageLoopList = messages.filter { it.messageId == messageId }
            if (messageLoopList.isNotEmpty()) {
                val thisItem = messageLoopList[0]
                val position = messages.indexOf(thisItem)

                // Before the removal the pager moves away from the current page. Example: with 6
                // posts on index 5 it goes to 4, on index 2 it goes to 3, and on index 0 it stays
                // at 0.
                if (!shouldScrollDown) {
                    if (currentPosition > 0) {
                        if (currentPosition == messages.size - 1) { // move up
                            scrollView?.scrollToPosition(currentPosition - 1)
                        } else { // move down
                            scrollView?.scrollToPosition(currentPosition + 1)
                        }
                    } else {
                        scrollView?.scrollToPosition(0)
                    }
                }

                adapter?.removeAt(position)
                // The count is stored as a string, so it is parsed, lowered and stored again; a
                // missing count throws and is caught.
                group?.noOfVideos = (group?.noOfVideos!!.toInt() - 1).toString()

                if (messages.isEmpty()) {
                    val event = DeleteLastPostEvent()
                    event.chatId = chatId ?: ""
                    EventBus.getDefault().post(event)
                    backManage()
                }
            }
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    /**
     * The milestones are cumulative. Example: progress 0.6 after 20 000 ms sends Impression,
     * Watched, First Quartile and Midpoint. They are logged against the currentPosition field,
     * which onCurrentItemChanged still holds at the page being left.
     */
    fun trackVideoProgress(properties: Properties, progressBuffer: Float, videoWatchedDuration: Long) {
        if (progressBuffer >= 0.02f) {
            sendVideoEvent("Video Impression", properties, currentPosition)
        }
        if (videoWatchedDuration > 3000) {
            sendVideoEvent("Video Watched", properties, currentPosition)
        }
        if (progressBuffer >= 0.25f) {
            sendVideoEvent("Video First Quartile", properties, currentPosition)
        }
        if (progressBuffer >= 0.5f) {
            sendVideoEvent("Midpoint", properties, currentPosition)
        }
        if (progressBuffer >= 0.75f) {
            sendVideoEvent("Video Third Quartile", properties, currentPosition)
        }
    }

    /**
     * Logs an event for the post at `pos`; out-of-range positions send nothing. Video events carry
     * the post's id as content_id, and others the loop's chat id.
     */
    fun sendVideoEvent(event: String, properties: Properties, pos: Int) {
        try {
            if (messages.size > pos) {
                when (event) {
                    "Swipe Next", "Swipe Previous", "Video Started",
                    "Video Impression", "Video Watched", "Video First Quartile",
                    "Midpoint","Video Third Quartile", "Video Paused By User",
                    "Video Played By User","Video Delete Clicked","Video Deleted" -> {
                        properties.put("content_id", messages[pos].messageId)
                    }
                    else -> {
                        properties.put("content_id", loopsModel?.chatId)
                    }
                }

                properties.put("content_category", "loop")
                properties.put("event_record_screen", "feed_loop")
                properties.put("event_target_screen", "none")
                activity?.let { activity ->
                    AppCompatEmbedActivity.getEPIdentityModel(activity)?.addGenericParamsForEvent(properties, messages.getOrNull(pos))
                }
                GenuInApplication.instance?.sendEventLogs(activity, event, properties)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With mute-unmute, a faded mute icon shows while not unmuted. Otherwise a play icon shows
     * while paused on a non-clickable post. Nothing is hidden here.
     */
    fun updateVolumeIcon() {
        if(SDKSettings.tapBehaviorType() == TapBehaviorType.MUTE_UNMUTE) {
            if (GenuinAudioManager.currentAudioStatus != FeedAudioStatus.UNMUTED) {
                muteIconView?.alpha = 0.4f
                muteIconView?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.ic_gen_mute, null
                    )
                )
                muteIconView?.visibility = View.VISIBLE
            }

        } else {
            val scrollViewPosition: Int = scrollView?.currentItem ?: 0
            if (!isAutoPlayEnabled && TextUtils.isEmpty(messages[scrollViewPosition].clickableURL)) {
                muteIconView?.alpha = 1.0f
                muteIconView?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.ic_gen_play, null
                    )
                )
                muteIconView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Opens the repost screen for the current post, type 2, sliding up. It shares lastClickTime
     * with the other debounced actions.
     */
    fun openRepost() {
        if(SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        val repostIntent = Intent(activity, RepostNewActivity::class.java)
        repostIntent.putExtra("sourceVideoId", messages[scrollView!!.currentItem].messageId)
        repostIntent.putExtra("sourceParentId", loopsModel?.chatId)
        repostIntent.putExtra("sourceThumbnail", messages[scrollView!!.currentItem].thumbnailUrl)
        repostIntent.putExtra("sourceContentType", 2)
        activity?.let { activity ->
            AppCompatEmbedActivity.startActivity(activity, repostIntent, true)
        }
        activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }
}
