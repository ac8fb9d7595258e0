package com.lanmedor.ui.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.R
import com.lanmedor.core.common.GenuinAudioManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.FeedAudioStatus
import com.lanmedor.core.core.enums.TapBehaviorType
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.GroupModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MemberInfoModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.model.SettingsModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.data.eventbus.DeleteLastPostEvent
import com.lanmedor.ui.ui.activity.RepostNewActivity
import com.lanmedor.ui.ui.adapter.FeedLoopAdapter
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout
import org.greenrobot.eventbus.EventBus

class FeedLoopFragment : Fragment(), DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>, DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>, View.OnClickListener, LiquidRefreshLayout.LiquidPullCallback {

    var chatId: String? = null
    var group: GroupModel? = null
    var currentPosition: Int = -1
    var hostActivity: FragmentActivity? = null
    var fragmentView: View? = null
    var primaryTextView: CustomTextView? = null
    var secondaryTextView: CustomTextView? = null
    var scrollView: DiscreteScrollView? = null
    var adapter: FeedLoopAdapter? = null
    var loopsModel: LoopsModel? = LoopsModel()
    var messages: ArrayList<MessageModel> = ArrayList()
    var lastClickTime: Long = 0
    var lastActionTime: Long = 0
    var previousPosition: Int = 0
    var isAutoPlayEnabled: Boolean = false
    var isLoading: Boolean = false
    var epIdentityModel: EPIdentityModel? = null
    var isPaused: Boolean = false

    /**
     * Removes the first message whose messageId matches; a null or unmatched id changes nothing.
     * Any exception is logged and swallowed, so a failed removal leaves the list and counter as
     * they were up to the failing step.
     */
    fun removeMessageById(messageId: String?, shouldScrollDown: Boolean) {
        if (adapter == null) return
        try {
            // Read before removal so the scroll target is chosen against the list that still holds
            // the message.
            val currentPosition: Int = scrollView?.currentItem ?: 0
            val messageLoopList = messages.filter { it.messageId == messageId }
            if (messageLoopList.isNotEmpty()) {
                val thisItem = messageLoopList[0]
                val position = messages.indexOf(thisItem)

                // When the caller does not scroll itself, move off the item first: the last item
                // steps back one, any other non-first item steps forward one, and the first stays
                // at 0. For example, with 5 messages and current item 4 it scrolls to 3; with
                // current item 2 it scrolls to 3.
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
                // The count is stored as a string, so it is parsed, decremented and written back;
                // a null group skips the update, but a non-null group with a null count throws
                // here, after the message has already been removed.
                group?.noOfVideos = (group?.noOfVideos!!.toInt() - 1).toString()

                // Removing the last message leaves nothing to show, so listeners are told by chat
                // id (empty string when unknown) before leaving the screen.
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
     * Each threshold is checked on every call, so an event fires again each time progress is
     * reported past its threshold. For example, progress 0.6 sends Impression, First Quartile and
     * Midpoint together. Watched needs more than 3000 ms regardless of progress.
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
     * Does nothing when pos is past the end of messages. Per-video events carry the message id at
     * pos as content_id; every other event carries the loop's chat id instead.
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
                // Generic identity params are added only while the fragment is attached to an
                // activity.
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
     * In mute/unmute mode the mute icon is shown dimmed whenever audio is not unmuted. In other
     * modes a play icon is shown only when autoplay is off and the current message has no
     * clickable URL. Neither branch hides the icon.
     */
    fun updateVolumeIcon() {
        if(SDKSettings.tapBehaviorType() == TapBehaviorType.MUTE_UNMUTE) {
            if (GenuinAudioManager.currentAudioStatus != FeedAudioStatus.UNMUTED) {
                muteImageView?.alpha = 0.4f
                muteImageView?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.ic_gen_mute, null
                    )
                )
                muteImageView?.visibility = View.VISIBLE
            }

        } else {
            val scrollViewPosition: Int = scrollView?.currentItem ?: 0
            // Indexes messages directly, so an empty list or a current item past the end throws.
            if (!isAutoPlayEnabled && TextUtils.isEmpty(messages[scrollViewPosition].clickableURL)) {
                muteImageView?.alpha = 1.0f
                muteImageView?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.ic_gen_play, null
                    )
                )
                muteImageView?.visibility = View.VISIBLE
            }
        }
    }

    fun openRepost() {
        // Taps within 1000 ms of the last accepted one are ignored, using elapsed realtime so
        // clock changes do not affect it.
        if(SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        val repostIntent = Intent(hostActivity, RepostNewActivity::class.java)
        // Requires scrollView to be set and its current item to be a valid index into messages.
        repostIntent.putExtra("sourceVideoId", messages[scrollView!!.currentItem].messageId)
        repostIntent.putExtra("sourceParentId", loopsModel?.chatId)
        repostIntent.putExtra("sourceThumbnail", messages[scrollView!!.currentItem].thumbnailUrl)
        repostIntent.putExtra("sourceContentType", 2)
        hostActivity?.let { activity ->
            AppCompatEmbedActivity.startActivity(activity, repostIntent, true)
        }
        // Applied after starting the activity so the slide-up animation replaces the default
        // transition.
        hostActivity?.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    companion object {
        /**
         * Minimal variant carrying only the two flags; every other argument is absent from the
         * bundle.
         */
        fun newInstance(isFromComment: Boolean, chainedVideoPlay: Boolean): FeedLoopFragment {
            val args = Bundle()
            val fragment = FeedLoopFragment()
            args.putBoolean("isFromComment", isFromComment)
            args.putBoolean("chainedVideoPlay", chainedVideoPlay)
            fragment.arguments = args
            return fragment
        }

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
            val args = Bundle()
            val fragment = FeedLoopFragment()
            args.putString("chatId", chatId)
            args.putString("messageId", messageId)
            args.putInt("currentTab", currentTab)
            // Optional objects are stored only when present, so readers must treat these keys as
            // possibly missing.
            group?.let { args.putSerializable("group", group) }
            settings?.let { args.putSerializable("settings", settings) }
            memberInfo?.let { args.putSerializable("memberInfo", memberInfo) }
            // clipType is written only when non-empty, so an absent key and an empty value are
            // read the same way.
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
            val args = Bundle()
            val fragment = FeedLoopFragment()
            args.putString("chatId", chatId)
            args.putString("messageId", messageId)
            if (!TextUtils.isEmpty(clipType)) {
                args.putString("clipType", clipType)
            }
            // This variant always uses tab 1 and marks the screen as opened from the inbox.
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
}
