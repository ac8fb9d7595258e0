/*
 * Turns each message of one loop into a full-screen page that owns a single ExoCustomPlayer. The
 * player is created prepared but paused on bind, and released on rebind or recycle. Every bound
 * holder is kept in a set, so mute changes, stop, resume and volume-key seeks reach each live
 * player, while the fragment starts playback and finds views by their position-suffixed tags. Page
 * controls call the FeedLoopFragment or the interface listener. Completion, ad and link-click
 * analytics are sent from here, and ad viewable impressions are timed per holder with a posted
 * Runnable that is cancelled on recycle.
 */
package com.lanmedor.ui.ui.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanmedor.core.R
import com.lanmedor.core.common.ExoCustomPlayer
import com.lanmedor.core.common.GenuinAudioManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.AdRudderEventType
import com.lanmedor.core.core.enums.AdRudderQuartileType
import com.lanmedor.core.core.interfaces.FeedAdapterListener
import com.lanmedor.core.customscrollview.DiscreteScrollView
import com.lanmedor.core.data.model.CommentWordModel
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.LinkOutModel
import com.lanmedor.core.data.model.LinksModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.databinding.DiscoverVideoItemBinding
import com.lanmedor.core.ui.adapter.LinksPreviewAdapter
import com.lanmedor.core.ui.customview.SparkView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.ui.ui.fragment.FeedLoopFragment

/**
 * The pages of the full-screen loop player: one page per video of the loop, each with its own
 * player. The list is the loop's latestMessages, which the fragment shares as its messages;
 * "-102" (start) and "-1001" (loading) entries are placeholder pages that show the loader.
 * Each page tags its views with a name plus its position ("video3", "iv_mute3"...), the way the
 * fragment finds them.
 */
class FeedLoopAdapter(
    val activity: FragmentActivity,
    val fragment: Fragment,
    private val loopsModel: LoopsModel,
    private val identityModel: EPIdentityModel?
) : RecyclerView.Adapter<FeedLoopAdapter.ViewLoopHolder>() {

    /** What the pages ask of the screen that shows them. */
    interface FeedLoopAdapterInterface {
        fun mediaPlayCallback(mediaUrl: String?)
        fun openProfile(messageModel: MessageModel?)
        fun onCustomReactionClick(messageModel: MessageModel)
        fun removeCustomReactionPopup()
        fun triggerCustomReactions(v: View, messagePosition: Int)
        fun stopVideo()
        fun submitPoll(messageModel: MessageModel, optionId: String, autoPlay: Boolean)
        fun triggerPlayback(messageModel: MessageModel?, fullScreen: Boolean, offsetTimeMillis: Long)
        fun prepareVideoWhenVisible(videoView: PlayerView)
        fun cancelTimer()
        fun playNextVideo(eventSource: String)
    }

    /**
     * The holder owns its player from setupPlayer until releasePlayer. The time bar is looked up
     * once from the PlayerView's layout and is null when that layout has no exo_progress.
     * impressionEvent keeps the pending Runnable so it can be removed again.
     */
    class ViewLoopHolder(val binding: DiscoverVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var player: ExoCustomPlayer? = null
        val previewTimeBar: DefaultTimeBar? = binding.videoView.findViewById(androidx.media3.ui.R.id.exo_progress)
        var impressionEvent: Runnable? = null
    }

    /**
     * Receives the call-to-action taps of a page's link-out card.
     */
    var listener: FeedAdapterListener? = null
    var autoPlayEnabled = true
    private var interfaceListener: FeedLoopAdapterInterface? = null
    /**
     * Read once from GenuinAudioManager at construction; new players take their volume from it,
     * and updateCellAudioControl re-reads it.
     */
    private var isMuted = GenuinAudioManager.isMuted()
    val muted: Boolean get() = isMuted
    /**
     * `?:` hands over the loop's own list object, not a copy, so removeAt also removes from
     * loopsModel.latestMessages until updateData replaces the list.
     */
    private var items: ArrayList<MessageModel> = loopsModel.latestMessages ?: ArrayList()
    private var loadedIds: ArrayList<String> = ArrayList()
    /**
     * Insertion-ordered and duplicate-free, so rebinding the same holder adds nothing; it is
     * filled on bind and emptied on recycle, and is the only way the bulk player methods reach the
     * pages.
     */
    private val boundHolders = LinkedHashSet<ViewLoopHolder>()

    fun setInterfaceListener(interfaceListener: FeedLoopAdapterInterface) {
        this.interfaceListener = interfaceListener
    }

    fun getIdentityModel(): EPIdentityModel? = identityModel

    /** The fragment's list changed: a quick edit rebinds the one page, anything else all pages. */
    fun updateData(messages: ArrayList<MessageModel>, position: Int, isQuickEdit: Boolean, loadedIds: ArrayList<String>, fromBubbleType: Int) {
        items = messages
        this.loadedIds = loadedIds
        // A quick edit with a valid position sends the "group_detail" payload, which redraws only
        // that page's info and keeps its player. Anything else fully rebinds every page and so
        // recreates every player. Example: a quick edit at position 5 with 3 messages falls
        // through to notifyDataSetChanged.
        if (isQuickEdit && position in messages.indices) notifyItemChanged(position, "group_detail") else notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewLoopHolder {
        val holder = ViewLoopHolder(DiscoverVideoItemBinding.inflate(LayoutInflater.from(activity), parent, false))
        holder.binding.root.accessibilityDelegate = FeedLoopAccessibilityDelegate(this, holder)
        // Controls are wired once per holder, so each tap reads absoluteAdapterPosition at tap
        // time instead of a position captured when the holder was bound.
        wireControls(holder)
        return holder
    }

    /** The page's controls act on the video on screen through the player that shows the pages. */
    private fun wireControls(holder: ViewLoopHolder) {
        // Under any other fragment type no control gets a click listener.
        val page = fragment as? FeedLoopFragment ?: return
        fun tap(id: Int, action: () -> Unit) = holder.binding.root.findViewById<View>(id).setOnClickListener { action() }
        // getOrNull turns NO_POSITION (-1), seen while a page is being removed, into a no-op.
        tap(R.id.llSparkOption) { items.getOrNull(holder.absoluteAdapterPosition)?.let { interfaceListener?.onCustomReactionClick(it) } }
        tap(R.id.llCommentOption) { page.openComments() }
        tap(R.id.tvShare) { page.shareClickManage() }
        tap(R.id.llRepostOption) { page.openRepost() }
        tap(R.id.tvMoreOptions) { page.openBottomSheetDialog() }
        tap(R.id.llWhoCanSee) { page.openBottomSheetDialogForPrivacyOptions() }
        tap(R.id.tvPageLoopName) { page.openLoopDrawer(holder.absoluteAdapterPosition) }
        tap(R.id.tvOwnerName) { interfaceListener?.openProfile(items.getOrNull(holder.absoluteAdapterPosition)) }
    }

    override fun onBindViewHolder(holder: ViewLoopHolder, position: Int, payloads: MutableList<Any>) {
        // A payload ("group_detail", "cta") asks only for the page's info, not a new player.
        if (payloads.isNotEmpty()) showGroupInfo(holder, items[position]) else onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: ViewLoopHolder, position: Int) {
        val binding = holder.binding
        val message = items[position]
        // These tags, and those from PAGE_TAGS, change with every bind, so a reused view always
        // answers to its current position, e.g. "video4".
        binding.videoView.tag = "video$position"
        binding.ivMuteIcon.tag = "iv_mute$position"
        binding.rlAdContainer.tag = "rl_ad_container$position"
        binding.cvFollowCTA.tag = "card_ih_cta$position"
        for ((id, name) in PAGE_TAGS) binding.root.findViewById<View>(id).tag = name + position
        // The controller stays hidden; seeks update the time bar directly (see
        // handleVolumeUpSeek).
        binding.videoView.useController = false
        binding.adCardView.visibility = View.GONE
        binding.rlAdContainer.visibility = View.GONE
        binding.cvFollowCTA.visibility = View.GONE
        // A reused holder drops its old player before a new one is made, so a page never holds two
        // players.
        releasePlayer(holder)
        boundHolders.add(holder)
        val thumbnail = message.videoThumbnailURL ?: message.thumbnailUrl
        binding.ivThumbnail.visibility = View.VISIBLE
        // The thumbnail stays visible under the video; with no URL the previous image is left in
        // place.
        if (!TextUtils.isEmpty(thumbnail)) Glide.with(activity).load(thumbnail).into(binding.ivThumbnail)
        // Placeholder pages show the loader until the real videos arrive.
        val isPlaceholder = message.messageId == "-102" || message.messageId == "-1001"
        binding.videoView.setShowBuffering(if (isPlaceholder) PlayerView.SHOW_BUFFERING_ALWAYS else PlayerView.SHOW_BUFFERING_NEVER)
        // Placeholder pages get no player and no info, only the thumbnail and the loader.
        if (isPlaceholder) return
        applyVideoResizeMode(binding)
        // The page stays hidden (alpha 0) until its player has a frame to show.
        Utility.setPlayerAlpha(binding.videoView, 0f)
        // The player comes before the info so the page's content is in place when the player's
        // listener starts reporting.
        setupPlayer(holder, message)
        showGroupInfo(holder, message)
    }

    override fun onViewRecycled(holder: ViewLoopHolder) {
        // The pending impression is removed first so it cannot fire for a view that is about to
        // show another message. Dropping the holder from the set keeps the bulk methods off it.
        stopImpressionEventTimer(holder)
        releasePlayer(holder)
        boundHolders.remove(holder)
        super.onViewRecycled(holder)
    }

    /** A player for the page's video, prepared but not started: the fragment starts playback. */
    fun setupPlayer(holder: ViewLoopHolder, model: MessageModel?) {
        val url = model?.mediaUrl
        // With no media URL, holder.player stays null after the release in onBindViewHolder, and
        // the page shows only its thumbnail.
        if (TextUtils.isEmpty(url)) return
        val player = ExoCustomPlayer(activity)
        player.setMediaItem(MediaItem.fromUri(url!!))
        player.volume = if (isMuted) 0f else GenuinAudioManager.getPlayerVolume()
        // Playback events of this page go to a FeedLoopPlayerListener bound to this holder and its
        // message.
        player.addListener(FeedLoopPlayerListener(holder, holder.binding, this, model))
        // prepare() then only buffers; nothing plays until the fragment sets playWhenReady.
        player.playWhenReady = false
        holder.player = player
        holder.binding.videoView.player = player
        player.prepare()
        // Reported after prepare, with the same URL the player loads.
        interfaceListener?.mediaPlayCallback(url)
    }

    fun releasePlayer(holder: ViewLoopHolder) {
        // The view is detached before release so it never renders a released player; nulling the
        // field makes later bulk loops skip this holder.
        holder.binding.videoView.player = null
        holder.player?.release()
        holder.player = null
    }

    /** The page's info from its message: the description is read out, and the mute icon follows the mute state. */
    fun showGroupInfo(holder: ViewLoopHolder, message: MessageModel) {
        // Falls back to the summary when there is no description text.
        holder.binding.root.contentDescription = message.descriptionText ?: message.messageSummary
        updateMuteIcon(holder.binding, message)
        val root = holder.binding.root
        root.findViewById<SparkView>(R.id.sparkView).run { if (message.isSparked) setSpark(false) else setUnSpark(false) }
        // Counts arrive as strings; a null or non-numeric value such as "12x" shows as 0.
        root.findViewById<TextView>(R.id.tvSpark).text = Utility.formatNumber(message.sparkCount?.toLongOrNull() ?: 0L)
        root.findViewById<TextView>(R.id.tvCommentCount).text = Utility.formatNumber(message.noOfComments?.toLongOrNull() ?: 0L)
        val description = describe(message)
        // Both description views get the same text, and LinkMovementMethod is what lets the
        // mention spans receive taps.
        for (id in intArrayOf(R.id.tvDescSingle, R.id.tvDesc)) root.findViewById<TextView>(id).run {
            text = description
            movementMethod = LinkMovementMethod.getInstance()
        }
        // A missing owner name clears the text instead of showing "@null".
        root.findViewById<TextView>(R.id.tvOwnerName).text = message.owner?.userName?.let { "@$it" }
        // The player's loop: its details arrive after the pages are made.
        val page = fragment as? FeedLoopFragment
        root.findViewById<TextView>(R.id.tvPageLoopName).text = page?.group?.name
        val loop = page?.loopsModel
        // Shown only when discoverable is explicitly false and the member role is "1"; missing
        // settings or memberInfo hide it.
        root.findViewById<View>(R.id.llWhoCanSee).visibility =
            if (loop?.settings?.discoverable == false && loop.memberInfo?.role == "1") View.VISIBLE else View.GONE
        showLinkOuts(root, message)
    }

    /** The description from its description_data, each mention a tap that MentionsClickLambda hands on. */
    private fun describe(message: MessageModel): CharSequence {
        // Without description data the plain text is shown, with no tappable mentions.
        if (TextUtils.isEmpty(message.descriptionData)) return message.descriptionText ?: ""
        val text = SpannableStringBuilder()
        val onMention = MentionsClickLambda(this)
        // Entries that are not CommentWordModel are skipped. Each span covers exactly its appended
        // word: after "Hi " (length 3), appending "@ann" spans 3 to 7.
        for (word in message.prepareDescriptionDataListForEdit()) {
            if (word !is CommentWordModel) continue
            val start = text.length
            text.append(word.contentText)
            if (word.isMention) text.setSpan(object : ClickableSpan() {
                // The tap hands on the word's content, not its displayed contentText.
                override fun onClick(widget: View) = onMention(word.content)
            }, start, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    /** The video's first link-out: its preview cards, whose taps go to the listener, and its call to action. */
    private fun showLinkOuts(root: View, message: MessageModel) {
        // Only the first link-out that has links is shown; the rest are ignored.
        val linkOut = message.linkOuts?.firstOrNull { !it.links.isNullOrEmpty() }
        root.findViewById<View>(R.id.rlLinkOut).visibility = if (linkOut == null) View.GONE else View.VISIBLE
        // With no link-out the container is hidden and its recycler and CTA keep whatever an
        // earlier bind set.
        linkOut ?: return
        val recycler = root.findViewById<RecyclerView>(R.id.rvLinkOutPreview)
        recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val click = LinkOutClickLambda(this, message.isLinkOutsInAppBrowser, message, linkOut)
        recycler.adapter = LinksPreviewAdapter(activity, linkOut.links, false, true, onLinkClick = { _, link -> click(link) })
        // The CTA card needs both text and link. Its click listener is set even when the card is
        // hidden, and a null link is passed as "".
        val hasCta = !TextUtils.isEmpty(linkOut.ctaText) && !TextUtils.isEmpty(linkOut.ctaLink)
        root.findViewById<TextView>(R.id.tvCtaText).text = linkOut.ctaText
        root.findViewById<View>(R.id.ctaCard).run {
            visibility = if (hasCta) View.VISIBLE else View.GONE
            setOnClickListener { listener?.onLinkOutClick(linkOut.ctaLink ?: "", true) }
        }
    }

    /** The follow and community pills follow the loop's membership: every page's info is redrawn. */
    fun updateCTAPills() {
        // The "cta" payload runs showGroupInfo on every page without touching their players.
        notifyItemRangeChanged(0, itemCount, "cta")
    }

    fun applyVideoResizeMode(binding: DiscoverVideoItemBinding) {
        // ZOOM fills the page and crops whatever does not fit the video's aspect ratio.
        binding.videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
    }

    fun setMuted(muted: Boolean) {
        // Only the flag changes: players already made keep their volume until
        // updateCellAudioControl, which replaces the flag with the manager's state.
        isMuted = muted
    }

    /** Every page's player and mute icon follow the current audio state. */
    fun updateCellAudioControl() {
        isMuted = GenuinAudioManager.isMuted()
        for (holder in boundHolders) {
            holder.player?.volume = if (isMuted) 0f else GenuinAudioManager.getPlayerVolume()
            // Volume is applied even to a holder with no valid position; only the icon update
            // needs a message.
            val position = holder.absoluteAdapterPosition
            if (position in items.indices) updateMuteIcon(holder.binding, items[position])
        }
    }

    private fun updateMuteIcon(binding: DiscoverVideoItemBinding, message: MessageModel) {
        // When the message has a clickable URL, the mute icon's visibility is left as it is.
        if (TextUtils.isEmpty(message.clickableURL)) {
            binding.ivMuteIcon.visibility = if (isMuted) View.VISIBLE else View.GONE
        }
    }

    /** Leaving the screen: every page's player stops. */
    fun updateStopPlayers() {
        for (holder in boundHolders) {
            holder.player?.playWhenReady = false
            // stop() moves the player to STATE_IDLE while keeping its media item, which is what
            // updateResumePlayers looks for.
            holder.player?.stop()
        }
    }

    /** Back on the screen: stopped players are prepared again. */
    fun updateResumePlayers() {
        for (holder in boundHolders) {
            val player = holder.player ?: continue
            // Only idle players are prepared again, and since playWhenReady stays false, starting
            // playback is still up to the fragment.
            if (player.playbackState == Player.STATE_IDLE) player.prepare()
        }
    }

    /** Shows (or ends) the loader on the loading page ("-1001"), if it is on screen. */
    fun manageTryAgainLoader(scrollView: DiscreteScrollView, show: Boolean) {
        // Only the first loading entry is considered.
        val position = items.indexOfFirst { it.messageId == "-1001" }
        if (position == -1) return
        // An off-screen loading page is left unchanged; it gets the loader again when it is bound.
        val holder = scrollView.findViewHolderForAdapterPosition(position) as? ViewLoopHolder ?: return
        holder.binding.videoView.setShowBuffering(if (show) PlayerView.SHOW_BUFFERING_ALWAYS else PlayerView.SHOW_BUFFERING_NEVER)
    }

    fun removeAt(position: Int) {
        if (position !in items.indices) return
        items.removeAt(position)
        notifyItemRemoved(position)
        // A range change without payload fully rebinds every page, renumbering their tags and
        // recreating their players.
        notifyItemRangeChanged(0, items.size)
    }

    /** The loader shows while the page's player buffers. */
    fun setBuffer(holder: ViewLoopHolder, playbackState: Int) {
        // Any state other than STATE_BUFFERING, including idle and ended, hides the loader.
        holder.binding.videoView.setShowBuffering(
            if (playbackState == Player.STATE_BUFFERING) PlayerView.SHOW_BUFFERING_ALWAYS else PlayerView.SHOW_BUFFERING_NEVER
        )
    }

    fun handleVolumeUpSeek(player: ExoCustomPlayer?, previewTimeBar: DefaultTimeBar?) {
        player ?: return
        // Steps forward 5000 ms, capped at the duration. Example: at 58000 with duration 60000,
        // min(63000, 60000) gives 60000. An unknown duration (C.TIME_UNSET, negative) becomes 0,
        // so the seek goes to the start.
        val position = minOf(player.currentPosition + SEEK_STEP_MILLIS, maxOf(player.duration, 0L))
        player.seekTo(position)
        previewTimeBar?.setPosition(position)
    }

    fun handleVolumeDownSeek(player: ExoCustomPlayer?, previewTimeBar: DefaultTimeBar?) {
        player ?: return
        // Steps back 5000 ms, floored at 0: at 3000, max(-2000, 0) gives 0.
        val position = maxOf(player.currentPosition - SEEK_STEP_MILLIS, 0L)
        player.seekTo(position)
        // The time bar is moved by hand because the controller is hidden and does not update it.
        previewTimeBar?.setPosition(position)
    }

    /** The page's video played to its end. */
    fun logVideoEvents(holder: ViewLoopHolder, model: MessageModel?) {
        val properties = Properties()
        properties.put("content_id", model?.messageId)
        properties.put("content_category", "loop")
        properties.put("event_record_screen", "feed_loop")
        properties.put("event_target_screen", "none")
        // The position at logging time, which is NO_POSITION (-1) if the page is being removed.
        properties.put("position", holder.absoluteAdapterPosition)
        // Extra common parameters come only when an identity model was given.
        identityModel?.addGenericParamsForEvent(properties, model)
        GenuInApplication.getInstance()?.sendEventLogs(activity, "Video Completed", properties)
    }

    fun sendAdEvent(eventName: String, message: MessageModel?, adClickPositionType: String? = null, quartileType: AdRudderQuartileType? = null) {
        // Every event from these pages is reported as an in-stream ad from the "feed" screen.
        Utility.logAdEvents(
            activity,
            eventName,
            AdRudderEventType.IN_STREAM,
            quartileType,
            message,
            "feed",
            adClickPositionType = adClickPositionType
        )
    }

    /** An ad that stays on screen for [IMPRESSION_DELAY_MILLIS] counts as viewed. */
    fun scheduleImpressionEvent(holder: ViewLoopHolder, message: MessageModel?) {
        // Any earlier pending event is removed so each holder has at most one impression
        // scheduled.
        stopImpressionEventTimer(holder)
        val event = Runnable { sendAdEvent("Ad Viewable Impression", message) }
        holder.impressionEvent = event
        // Runs on the main thread after 2000 ms unless stopImpressionEventTimer removes it first,
        // for example on recycle.
        holder.binding.root.postDelayed(event, IMPRESSION_DELAY_MILLIS)
    }

    fun stopImpressionEventTimer(holder: ViewLoopHolder) {
        holder.impressionEvent?.let { holder.binding.root.removeCallbacks(it) }
        holder.impressionEvent = null
    }

    fun sendLinkClickEvent(message: MessageModel, linksModel: LinksModel, linkOutModel: LinkOutModel?) {
        val eventDataMap = HashMap<String, Any?>()
        // Missing ids are sent as "" and 0 instead of null.
        eventDataMap["content_id"] = message.messageId ?: ""
        eventDataMap["content_category"] = "loop"
        eventDataMap["linkout_id"] = message.linkOutsId ?: 0
        eventDataMap["position"] = linksModel.position ?: 0
        eventDataMap["no_of_links"] = linkOutModel?.links?.size ?: 0
        eventDataMap["link"] = linksModel.link
        // "Yes" only when a link-out is given and its CTA is enabled.
        eventDataMap["cta_button"] = if (linkOutModel != null && linkOutModel.isCTAEnabled) "Yes" else "No"
        eventDataMap["event_record_screen"] = "feed_loop"
        eventDataMap["event_target_screen"] = "web"
        GenuInApplication.getInstance()?.sendEventLogs(activity, "Link Clicked", eventDataMap)
    }

    private companion object {
        /**
         * Distance of one volume-key seek, in milliseconds.
         */
        const val SEEK_STEP_MILLIS = 5000L
        /**
         * How long an ad page must stay before its viewable impression is sent, in milliseconds.
         */
        const val IMPRESSION_DELAY_MILLIS = 2000L

        /** The page's views under the names that the fragment finds them by (name + position). */
        val PAGE_TAGS = mapOf(
            R.id.sparkView to "ll_spark", R.id.tvSpark to "tv_spark", R.id.tvDesc to "tv_desc", R.id.tvDescSingle to "tv_desc_single",
            R.id.rlOverlay to "overlay", R.id.llIHPlay to "ll_ih_play", R.id.ivIHPlay to "iv_ih_play", R.id.llWhoCanSee to "who_can_see_ll",
            R.id.ivRepost to "ll_repost", R.id.shimmerFiller to "shimmer_filler", R.id.llVideoUnavailable to "ll_video_unavailable",
            R.id.cardLinkOutPreview to "card_link_out_preview", R.id.rvLinkOutPreview to "rv_link_out_preview", R.id.ctaCard to "card_cta",
            R.id.tvCtaText to "tv_cta_text", R.id.ivPreviewImage to "iv_preview_image", R.id.tvPreviewDuration to "tv_preview_duration",
            R.id.rlRTBottom to "ll_rt_bottom", R.id.rlLinkOut to "rl_link_out", R.id.llRTOptions to "ll_rt_options",
            R.id.llRTBottomInner to "ll_rt_bottom_inner", R.id.tvIHCustomBio to "tv_ih_custom_bio",
            R.id.llTypeCustomProfileInfo to "ll_type_custom_profile_info", R.id.tvCommentCount to "tv_comment_count"
        )
    }
}
