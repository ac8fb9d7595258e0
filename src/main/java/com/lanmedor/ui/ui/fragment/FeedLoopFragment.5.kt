package com.lanmedor.ui.ui.fragment

import android.content.Intent
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.common.ContextualParamsHelper
import com.lanmedor.core.common.GenuinAudioManager
import com.lanmedor.core.common.IHREventHandler
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.AdClickPositionType
import com.lanmedor.core.core.enums.AdRudderEventType
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.enums.ExploreVideoType
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.eventbus.PlayCallback
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.ExploreViewModel
import com.lanmedor.core.data.model.GroupModel
import com.lanmedor.core.data.model.LinkOutModel
import com.lanmedor.core.data.model.LinksModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomLinearLayout
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.core.ui.customview.tooltip.SimpleTooltip
import com.lanmedor.ui.ui.activity.TranscriptionShareActivity
import com.lanmedor.ui.ui.customview.liquidrefreshlayout.LiquidRefreshLayout
import com.google.gson.Gson
import org.json.JSONArray

class FeedLoopFragment : Fragment(),
    DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>,
    DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>, View.OnClickListener,
    LiquidRefreshLayout.LiquidPullCallback {
    private var activity: FragmentActivity? = null
    private var rootView: View? = null
    private var bottomLayout: CustomLinearLayout? = null
    private var bottomLayout2: LinearLayout? = null
    private var bottomWalletText: CustomTextView? = null
    private var scrollView: DiscreteScrollView? = null
    private var loopsModel: LoopsModel? = LoopsModel()
    private var messages: ArrayList<MessageModel> = arrayListOf()
    private var lastClickTime = 0L
    private var lastActionTime: Long = 0L
    private var isFirstLoad: Boolean = false
    private var isDetached: Boolean = false
    private var tooltip: SimpleTooltip? = null
    private var pendingPosition = 0
    private var linkOutTimer: CountDownTimer? = null
    private var entryTime = 0
    private val linkOutIds: ArrayList<Any?> = arrayListOf()
    private var activityLauncher: ActivityResultLauncher<Intent?>? = null
    private var isCommentMode: Boolean = false
    private var autoPlay = false
    private var group: GroupModel? = null
    var communityModel: CommunityModel? = null
    private var identityModel: EPIdentityModel? = null
    var isFirstPlayed: Boolean = false
    var continuingFeed: Boolean = false
    var isControlsVisible: Boolean = false
    var eventHandler: IHREventHandler? = null
    private var exploreViewModel: ExploreViewModel? = null

    // Builds the explore model from the first loop or clickable post entry of the deep link response.
    private fun extractModelForDeepLinkSync(jsonArray: JSONArray, messageModel: MessageModel) {
        // Only the first entry whose type is a loop or a clickable post is used; the method
        // returns after building it, so any later entries are ignored. If none match,
        // exploreViewModel keeps its previous value.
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
                val viewModel = ExploreViewModel()
                exploreViewModel = viewModel
                // The filter above compares the type ignoring case, but this check is
                // case-sensitive, so a loop type in different letter case is stored as
                // CLICKABLE_POST.
                viewModel.type = if (typeValue == ExploreVideoType.LOOP.value) {
                    ExploreVideoType.LOOP
                } else {
                    ExploreVideoType.CLICKABLE_POST
                }
                var loop: LoopsModel? = null
                if (jsonObject.has("loop")) {
                    val loopJson = jsonObject.getJSONObject("loop")
                    // The same loop JSON is parsed twice, once as a loop and once as a group, and
                    // the group is attached to the loop. The "uuid" field becomes the chatId.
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
                // Community data is applied only when a loop was parsed; without one, the parsed
                // community is dropped.
                if (jsonObject.has("community")) {
                    val communityJson = jsonObject.getJSONObject("community")
                    val community = gson.fromJson(
                        jsonObject.optJSONObject("community")?.toString() ?: "",
                        CommunityModel::class.java
                    )
                    // The community's "uuid" field becomes its communityId, overriding what Gson
                    // mapped.
                    community.communityId = communityJson.optString("uuid", "") ?: ""
                    loop?.community = community
                }
                // The loop's messages are replaced by a list holding only the deep-linked message.
                loop?.messages = ArrayList()
                loop?.messages?.add(messageModel)
                exploreViewModel?.modelInterface = loop
                return
            }
        }
    }

    private fun assignIhrEventHandler() {
        // The handler is looked up from the first message's attributes, even if that message has
        // none and a later one does. If no message has attributes, eventHandler keeps its previous
        // value.
        if (messages.count { it.attributes != null } > 0) {
            val attributes = messages[0].attributes
            eventHandler = ContextualParamsHelper.getPlacementViewModelMatchingIHBrandContext(attributes)
                ?.ihrEventHandler
        }
    }

    private fun goToTranscriptionShare() {
        val intent = Intent(requireActivity(), TranscriptionShareActivity::class.java)
        // With no scroll view this falls back to item 0. An index past the end of latestMessages
        // throws here.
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
            lastClickTime = SystemClock.elapsedRealtime()
            // Loop details open only when the group has at least one member and a non-empty video
            // count.
            if (scrollView != null && group != null && group?.members != null &&
                group?.members?.size != 0 && !TextUtils.isEmpty(group?.noOfVideos)
            ) {
                val position = scrollView?.currentItem
                // The null check on scrollView above keeps this non-null assertion from failing.
                openLoopDetails(position!!)
            }
        }
    }

    private fun postClickManage() {
        // Taps less than one second after the previous accepted tap are ignored, as in
        // loopClickManage; both share lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
            lastClickTime = SystemClock.elapsedRealtime()
            if (messages.size != 0) {
                // When a community model is set its id wins over the loop's own communityId, and
                // the same order picks the community passed below.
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

    private fun dismissRepostTooltipIfVisible() {
        if (tooltip != null) {
            if (tooltip!!.isShowing) {
                tooltip!!.dismiss()
            }
        }
    }

    private fun pauseVideoAfterAd() {
        try {
            // With no scroll view, item 0 is paused. Any exception is logged and swallowed, so
            // handleVideoPaused may not run.
            val textureVideoView = getTextureVideoView(scrollView?.currentItem ?: 0)
            textureVideoView?.player?.playWhenReady = false
            handleVideoPaused()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun redirectThroughAdTapped(messageModel: MessageModel?) {
        val adLinkOut = messageModel?.adConfigModel?.adLinkOut
        // The event is logged only when the ad has a link-out with a non-null first link. If the
        // links list exists but is empty, get(0) throws.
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

    private fun isLinkOutPreviewVisible(): Boolean {
        return getLinkOutCardView() != null && getLinkOutCardView()?.visibility == View.VISIBLE
    }

    private fun redirectToProfile(membersModel: MembersModel) {
        Utility.openProfile(requireActivity(), membersModel)
    }

    private fun repostVideoManagement() {
        // The repost intro is shown once; afterwards the repost starts directly.
        if (!SharedPrefUtils.getBoolPreference(activity, "is_shown_intro_repost")) {
            SharedPrefUtils.setBoolPreference(activity, "is_shown_intro_repost", true)
            // The video is paused while the repost intro is visible.
            bottomLayout2?.visibility = View.VISIBLE
            pauseCurrentVideo(PlayBackSource.INTERRUPTION, false)
        } else {
            repostVideo()
        }
    }

    private fun manageLastVideoDelete() {
        var isLeader = false
        var isModerator = false
        // Without a community model, only loop ownership makes the user an admin.
        if (communityModel != null) {
            isLeader = communityModel?.loggedInUserRole == CommunityMemberRole.LEADER.value
            isModerator = communityModel?.loggedInUserRole == CommunityMemberRole.MODERATOR.value
        }
        // Loop owners, community leaders and moderators take the admin path; everyone else takes
        // the member path.
        if (!isLoopOwner() && !isLeader && !isModerator) {
            handleLastVideoDeleteAsMember()
        } else {
            handleLastVideoDeleteAsAdmin()
        }
    }

    private fun playVideo(playerView: PlayerView?, source: PlayBackSource) {
        playerView?.player?.playWhenReady = true
        PlayCallback.sendPlayCallback(identityModel, source, true)
        GenuinAudioManager.manageAudioFocus(true, false)
        val trackParams = HashMap<String, Any?>()
        addCommonTrackParams(trackParams)
        trackParams["feed_size"] = identityModel?.viewModel?.noOfVideos
        // The player position is in milliseconds and is reported in whole seconds, truncated. For
        // example, 12500 ms becomes 12.
        val currentPosition = getTextureVideoView(scrollView?.currentItem ?: 0)
            ?.player?.currentPosition?.toFloat() ?: 0f
        trackParams["start_position"] = (currentPosition / 1000).toInt()
        // Any source other than USER counts as autoplay for the track start event.
        eventHandler?.setTrackStartViaAutoPlay(source != PlayBackSource.USER)
        eventHandler?.logTrackStart(trackParams)
    }

    private fun sendLinkClickEvent(
        messageModel: MessageModel,
        linksModel: LinksModel,
        linkOutModel: LinkOutModel?
    ) {
        val eventDataMap = HashMap<String, Any?>()
        eventDataMap["content_id"] = messageModel.messageId ?: ""
        eventDataMap["video_id"] = messageModel.messageId ?: ""
        eventDataMap["content_category"] = "loop"
        // Missing ids and positions are sent as 0 or an empty string, so the event always has each
        // key.
        eventDataMap["linkout_id"] = messageModel.linkOutsId ?: 0
        eventDataMap["position"] = linksModel.position ?: 0
        eventDataMap["no_of_links"] = linkOutModel?.links?.size ?: 0
        eventDataMap["link"] = linksModel.link
        if (linkOutModel != null && linkOutModel.isCTAEnabled) {
            eventDataMap["cta_button"] = "Yes"
        } else {
            eventDataMap["cta_button"] = "No"
        }
        // The thumbnail and text flags say only whether the image or title is non-empty, not what
        // they contain.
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
    private fun playVideoFromOnCurrentItemChanged(playerView: PlayerView?) {
        // Only an explicit false counts as not yet started; a null identity or view model skips
        // this branch.
        if (identityModel?.viewModel?.isPlayStarted == false) {
            identityModel?.setPlayStarted()
            isFirstPlayed = true
            startPlayback(PlayBackSource.FIRST_TIME, playerView, false)
        } else if (!isFirstPlayed) {
            isFirstPlayed = true
            if (continuingFeed && !isCommentMode) {
                startPlayback(PlayBackSource.FEED_CONTINUE, playerView, false)
            } else {
                startPlayback(PlayBackSource.NAVIGATION, playerView, false)
            }
        } else {
            // Every later item change is treated as a scroll.
            startPlayback(PlayBackSource.SCROLL, playerView, false)
        }
    }

    fun sendFeedEventLog(fragment: FeedLoopFragment, eventName: String) {
        try {
            // This reads the messages and scroll position of the fragment passed in, not this
            // instance. A position outside the list throws, which the catch only logs, so no event
            // is sent.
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

}
