/*
 * Runs one ExoPlayer across the pages of a DiscreteScrollView. Each time the current page changes,
 * the previous video is paused and the player is taken off the old page's PlayerView. The player
 * is then loaded with the new page's URL and attached to the new page, and its start is posted to
 * the main thread. playingPosition names the page that holds the player, and it is the page that
 * play and pause analytics events report. The event bus subscription and the player last as long
 * as the fragment's view, and loading or no-connection placeholder pages are changed in feeds with
 * matching adapter notifications.
 */
package com.lanmedor.core.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanmedor.core.common.GenuinAudioManager
import com.lanmedor.core.common.KSLoginFlow
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.SparkManager
import com.lanmedor.core.common.VideoReportSheet
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.ExploreVideoType
import com.lanmedor.core.core.enums.FeedAudioStatus
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.core.enums.SparkContentType
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.eventbus.KSLoginFlowEvent
import com.lanmedor.core.data.eventbus.WalletPointsEvent
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.ExploreViewModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.adapter.FeedAdapter
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.lanmedor.SDKSettings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer

/**
 * Base of a full-screen video feed (one video per page, swiped vertically). The subclass fills
 * [feeds], names its views in [setupCommonViews] and calls [setAdapter]; this class plays the
 * current page's video with one shared player, pauses and resumes it, mutes, serves the page's
 * controls (spark, comments, share, repost, more options with report), and tells the subclass
 * where the user is ([managePagination]) and what happened (login, wallet points, try again).
 */
abstract class FeedAbstractFragment : Fragment(),
    DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>,
    DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> {

    /** Every item of the feed, placeholders included. */
    abstract val allVideoList: ArrayList<ExploreViewModel<*>>

    /** The screen name sent with this feed's analytics events. */
    abstract val eventRecordScreen: String

    /** Whether this feed's first "Video Played" event went out. */
    abstract var isFirstPlayEventSent: Boolean

    /** Whether the video options offer "not interested". */
    abstract val showNotInterestedOption: Boolean

    /** Whether the video options offer "report" to a signed-out user. */
    abstract val showReportOptionWithoutLogin: Boolean

    /**
     * Called on the main thread for each login flow event while the view exists.
     */
    abstract fun manageKSLogin(event: KSLoginFlowEvent)
    /**
     * Called on every reported page change, before playback changes.
     */
    abstract fun managePagination(adapterPosition: Int)
    abstract fun manageTryAgain()
    abstract fun manageWalletRewardsUpdated(event: WalletPointsEvent)
    /**
     * Runs in onViewCreated, before event bus registration, to fill the view fields below.
     */
    abstract fun setupCommonViews()
    /**
     * Checked before every start or resume. Returning false keeps the video stopped.
     */
    abstract fun shouldPlayVideo(): Boolean

    /**
     * Handed to FeedAdapter when it is first created. insertCell and removeCell change it in place
     * and announce each change.
     */
    var feeds: ArrayList<ExploreViewModel<*>> = ArrayList()
    var adapter: FeedAdapter? = null
    var feedViewPager: DiscreteScrollView? = null
    var epIdentityModel: EPIdentityModel? = null
    var deviceId: String? = null
    /**
     * While this is true, checkVideoStateAndResume starts nothing.
     */
    var isPaused = false
    var isOutboundToLoopFeed = false
    /**
     * The page that held the player before the last swipe, or NO_POSITION (-1) when none did.
     */
    var previousPos = 0
    /**
     * Cancelled with the view.
     */
    var progressTimer: Timer? = null
    var currentVideoPlayDuration = 0
    var halfDuration = 0
    /**
     * Stamped at the start of each scroll.
     */
    var startScrollMillis = 0L
    var cardPreviewLayout: View? = null
    var rlLinkOutLayout: View? = null
    var tutorialRepost: View? = null
    var llClickablePostMuteUnMute: View? = null
    var rlTop: View? = null
    var llPlaybackSpeed: View? = null
    var ivClickableMuteUnMute: ImageView? = null
    var ivTapIcon: ImageView? = null
    var llTopShadow: View? = null

    /** The signed-in user's id, or null when signed out. */
    val loggedInUserId: String?
        get() = SharedPrefUtils.getStringPreference(context, "genu_user")

    /**
     * Built on the first playable page and released with the view.
     */
    private var player: ExoPlayer? = null
    /**
     * The page whose PlayerView holds the player, or NO_POSITION when none does.
     */
    private var playingPosition = RecyclerView.NO_POSITION
    private val startHandler = Handler(Looper.getMainLooper())
    /**
     * Posted rather than run directly, so pauseCurrentVideo and cancelCustomStartTimer can drop a
     * start that has not yet run.
     */
    private val startRunnable = Runnable { checkVideoStateAndResume(PlayBackSource.FIRST_TIME) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCommonViews()
        // EventBus rejects a second registration of the same subscriber, hence the check.
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // The pending start goes first. Then the player is released and nulled, so the next
        // playable page builds a fresh one.
        cancelCustomStartTimer()
        progressTimer?.cancel()
        progressTimer = null
        player?.release()
        player = null
        playingPosition = RecyclerView.NO_POSITION
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKSLoginFlowEvent(event: KSLoginFlowEvent) {
        manageKSLogin(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletPointsEvent(event: WalletPointsEvent) {
        manageWalletRewardsUpdated(event)
    }

    /** Shows [feeds] in the pager, or refreshes it when it already does. */
    fun setAdapter() {
        // Without the pager nothing happens, even on the first call.
        val pager = feedViewPager ?: return
        if (adapter == null) {
            // The first lambda reaches manageTryAgain. The second sends a control tap, with its
            // view id and page position, to onControlClicked.
            adapter = FeedAdapter(requireContext(), feeds, { manageTryAgain() }) { id, position -> onControlClicked(id, position) }
            pager.setAdapter(adapter)
            // Each listener is removed before it is added, so repeated calls leave a single
            // registration.
            pager.removeItemChangedListener(this)
            pager.addOnItemChangedListener(this)
            pager.removeScrollStateChangeListener(this)
            pager.addScrollStateChangeListener(this)
            pager.setOffscreenItems(1)
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    /** The player view of the video page at [position], when that page is laid out. */
    fun getTextureVideoView(position: Int): PlayerView? =
        (feedViewPager?.findViewHolderForAdapterPosition(position) as? FeedAdapter.VideoHolder)?.binding?.videoView

    override fun onCurrentItemChanged(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        // Ignores NO_POSITION and positions past feeds, such as position 10 when feeds holds 10
        // pages.
        if (position == RecyclerView.NO_POSITION || position >= feeds.size) return
        managePagination(position)
        // Reporting the playing page again only paginates. A new page pauses the old video as a
        // pause not asked for by the user and prepares the new one; for example, a swipe from 2 to
        // 3 sets previousPos to 2.
        if (playingPosition != position) {
            previousPos = playingPosition
            pauseCurrentVideo(PlayBackSource.SWIPE, false)
            prepareVideoAt(position)
        }
    }

    override fun onScrollStart(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {
        startScrollMillis = System.currentTimeMillis()
    }

    /**
     * Scroll end and scroll progress are not used here.
     */
    override fun onScrollEnd(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {}

    override fun onScroll(
        scrollPosition: Float, currentPosition: Int, newPosition: Int,
        currentHolder: RecyclerView.ViewHolder?, newCurrent: RecyclerView.ViewHolder?,
    ) {}

    /** Puts the shared player on the page at [position] with its video, and plays it when allowed. */
    private fun prepareVideoAt(position: Int) {
        // videoURL comes first, and mediaUrl is used when it is null. Placeholder pages without a
        // message model have no URL.
        val url = feeds[position].messageModel?.let { it.videoURL ?: it.mediaUrl }
        val view = getTextureVideoView(position)
        // With no URL or no laid-out page, the player is taken off the old page and no page holds
        // it.
        if (url.isNullOrEmpty() || view == null) {
            getTextureVideoView(playingPosition)?.player = null
            playingPosition = RecyclerView.NO_POSITION
            return
        }
        val exo = player ?: ExoPlayer.Builder(requireContext()).build().also { player = it }
        // Taken off the old page before going on the new one, so only one PlayerView shows the
        // shared player.
        getTextureVideoView(playingPosition)?.player = null
        playingPosition = position
        // Loops the single item.
        exo.repeatMode = Player.REPEAT_MODE_ONE
        exo.volume = GenuinAudioManager.getPlayerVolume()
        // Replaces whatever the player held.
        exo.setMediaItem(MediaItem.fromUri(url))
        exo.prepare()
        view.player = exo
        (feedViewPager?.findViewHolderForAdapterPosition(position) as? FeedAdapter.VideoHolder)
            ?.binding?.ivThumbnail?.visibility = View.GONE
        // Playback starts on a later main-thread pass, and is skipped if a pause cancels it first.
        startHandler.post(startRunnable)
    }

    /** Plays the current video again unless the feed is paused or the subclass says no. */
    fun checkVideoStateAndResume(source: PlayBackSource) {
        val exo = player ?: return
        // Nothing starts without a player, while paused, or when shouldPlayVideo says no.
        if (isPaused || !shouldPlayVideo()) return
        // The volume is read again, so a mute change made while stopped takes effect.
        exo.volume = GenuinAudioManager.getPlayerVolume()
        exo.play()
        // The flag is set before sending, so only the feed's first play reports Video Played and
        // later resumes send nothing.
        if (!isFirstPlayEventSent) {
            isFirstPlayEventSent = true
            sendPlayEvent("Video Played", source)
        }
    }

    /** Pauses the current video; [byUser] marks a pause the user asked for. */
    fun pauseCurrentVideo(source: PlayBackSource, byUser: Boolean) {
        // The pending start is dropped even when there is no player.
        cancelCustomStartTimer()
        val exo = player ?: return
        // A player that is not set to play is left alone and reports nothing, so a swipe before
        // the posted start ran sends no pause event.
        if (!exo.playWhenReady) return
        exo.pause()
        sendPlayEvent(if (byUser) "Video Paused By User" else "Video Paused", source)
    }

    /** Drops a start of the current video that is still waiting to run. */
    fun cancelCustomStartTimer() {
        startHandler.removeCallbacks(startRunnable)
    }

    /** A tap on a clickable post plays or pauses it. */
    fun playPauseManagementForClickablePost() {
        // A video that is not playing, including one still buffering, is resumed.
        if (player?.isPlaying == true) pauseCurrentVideo(PlayBackSource.USER, true)
        else checkVideoStateAndResume(PlayBackSource.USER)
    }

    fun muteAudio(byUser: Boolean) {
        GenuinAudioManager.setCurrentAudioStatus(FeedAudioStatus.MUTED, player?.isPlaying == true, false, byUser)
        player?.volume = 0f
        ivClickableMuteUnMute?.setImageResource(R.drawable.ic_gen_mute)
    }

    fun unMuteAudio() {
        GenuinAudioManager.setCurrentAudioStatus(FeedAudioStatus.UNMUTED, player?.isPlaying == true, false)
        // Sets full volume here, while resumes take the volume from the audio manager.
        player?.volume = 1f
        ivClickableMuteUnMute?.setImageResource(R.drawable.ic_gen_unmute)
    }

    /** Opens the repost screen for the video at [position], the current one unless a page's control names it. */
    fun repostVideoManagement(position: Int? = feedViewPager?.currentItem) {
        // A null or out-of-range position opens nothing.
        val item = feeds.getOrNull(position ?: return) ?: return
        NavigatorRegistry.uiNavigator?.openRepostNewActivity(requireContext(), item, epIdentityModel)
    }

    /** A tap on a control of the video page at [position]. */
    private fun onControlClicked(id: Int, position: Int) {
        val item = feeds.getOrNull(position) ?: return
        // Placeholder pages, which have no message model, ignore taps.
        val model = item.messageModel ?: return
        when (id) {
            // Spark goes through the login flow, which calls spark only on success.
            R.id.llSparkOption -> KSLoginFlow(requireActivity(), object : KSLoginFlow.Callback {
                override fun onSuccess() = spark(model, position)
            }, eventRecordScreen, "SPARK", model, epIdentityModel)
            R.id.llCommentOption -> NavigatorRegistry.uiNavigator?.openCommentsNewActivity(requireActivity(), item.loopsModel, model, false, epIdentityModel)
            R.id.tvShare -> Utility.shareVideoLink(activity, model.shareURL, model.messageId, "loop", eventRecordScreen, item.feedId, model)
            R.id.llRepostOption -> repostVideoManagement(position)
            R.id.tvMoreOptions -> openMoreOptions(model)
        }
    }

    /** Sparks the video, or takes the spark back; the page shows the new state at once. */
    private fun spark(model: MessageModel, position: Int) {
        val id = model.messageId ?: return
        // The state flips and the page is redrawn with the "spark" payload before SparkManager is
        // told the new state.
        model.setSparkStatus(!model.isSparked)
        adapter?.notifyItemChanged(position, "spark")
        SparkManager.spark(requireActivity(), model, id, SparkContentType.CONVERSATION_VIDEO.value, model.isSparked, eventRecordScreen, epIdentityModel)
    }

    /** The video's options: report, for a signed-in user or where [showReportOptionWithoutLogin]. */
    private fun openMoreOptions(model: MessageModel) {
        val view = layoutInflater.inflate(R.layout.alert_more_options, null)
        val sheet = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        // The details row is always hidden.
        view.findViewById<View>(R.id.tvRTDetails).visibility = View.GONE
        view.findViewById<View>(R.id.txtReport).run {
            visibility = if (showReportOptionWithoutLogin || SDKSettings.isLoggedIn(context)) View.VISIBLE else View.GONE
            // The sheet closes before the report sheet opens.
            setOnClickListener { sheet.dismiss(); VideoReportSheet.show(requireActivity(), model.messageId) }
        }
        view.findViewById<View>(R.id.cardCancel).setOnClickListener { sheet.dismiss() }
        sheet.setContentView(view)
        sheet.show()
    }

    /** Shows the link-out cards of [messageModel]. */
    fun showLinkOuts(messageModel: MessageModel) {
        // Both link-out views share one visibility.
        val show = if (messageModel.containsLinkOuts()) View.VISIBLE else View.GONE
        cardPreviewLayout?.visibility = show
        rlLinkOutLayout?.visibility = show
    }

    /** Adds a no-connection page at the end, unless the last page is one already. */
    fun insertNoInternetItem() = insertCell(ExploreVideoType.NO_INTERNET)

    /** Adds a loading page at the end, unless the last page is one already. */
    fun insertShimmerItem() = insertCell(ExploreVideoType.LAZY_LOADING)

    /** Removes every placeholder page of [type]. */
    fun removeCell(type: ExploreVideoType) {
        // Walks from the end, so a removal never shifts an index still to visit. For example,
        // placeholders at 3 and 5 are removed as 5 then 3, each announced at its own index.
        for (i in feeds.indices.reversed()) {
            if (feeds[i].type == type) {
                feeds.removeAt(i)
                adapter?.notifyItemRemoved(i)
            }
        }
    }

    private fun insertCell(type: ExploreVideoType) {
        // Only the last page is checked for a duplicate.
        if (feeds.lastOrNull()?.type == type) return
        feeds.add(ExploreViewModel<Any>().apply { this.type = type })
        // Without an adapter the pager is set up instead, which shows the whole list.
        if (adapter == null) setAdapter() else adapter?.notifyItemInserted(feeds.size - 1)
    }

    private fun sendPlayEvent(name: String, source: PlayBackSource) {
        // Nothing is sent without a playing page, NO_POSITION included.
        val item = feeds.getOrNull(playingPosition) ?: return
        val properties = HashMap<String, Any?>()
        properties["content_id"] = item.convId
        properties["event_record_screen"] = eventRecordScreen
        // For example, FIRST_TIME is sent as first_time.
        properties["playback_source"] = source.name.lowercase()
        GenuInApplication.getInstance()?.sendEventLogs(context, name, properties)
    }
}
