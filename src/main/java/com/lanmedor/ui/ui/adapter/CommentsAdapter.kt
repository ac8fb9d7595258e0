/*
 * Binds CommentModel rows into three holder types chosen by fileType, and any unknown type is
 * shown as text. Play and expand state lives in the model (isExpanded, isMediaPlay,
 * videoProgress), so a rebound row redraws from it. The holders own the players and timers, which
 * onViewRecycled releases. Clicks change only model flags and then hand the position and the
 * comment to the listener.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.PopupMenu
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.CommentModel
import com.lanmedor.core.data.model.CommentWordModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.ui.core.enums.CommentFileType
import com.lanmedor.ui.core.interfaces.CommentsAdapterListener
import com.lanmedor.ui.databinding.RowCommentAudioListBinding
import com.lanmedor.ui.databinding.RowCommentHeaderBinding
import com.lanmedor.ui.databinding.RowCommentTextListBinding
import com.lanmedor.ui.databinding.RowCommentVideoListBinding
import com.lanmedor.ui.ui.customview.autovideoplay.AAH_CustomViewHolder
import com.lanmedor.ui.ui.customview.autovideoplay.AAH_VideoImage
import java.util.Timer

/**
 * The rows of the comments screen: text, audio and video comments (by CommentModel.fileType), each
 * under a header with the owner, the time and a more-options menu (copy, report, delete). Taps go
 * to [audiosAdapterListener]; the media rows play when CommentRecyclerView finds them on screen.
 * [canDelete] says whether the signed-in user may delete others' comments (the loop's creator).
 */
class CommentsAdapter(
    val activity: Activity,
    private val comments: ArrayList<CommentModel>,
    val audiosAdapterListener: CommentsAdapterListener,
    private val canDelete: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view type is the raw fileType number, matched against the CommentFileType values in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = comments[position].fileType

    override fun getItemCount(): Int = comments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than video or audio, text included, gets the text row.
        return when (viewType) {
            CommentFileType.VIDEO.value -> VideosViewHolder(RowCommentVideoListBinding.inflate(inflater, parent, false))
            CommentFileType.AUDIO.value -> AudiosViewHolder(RowCommentAudioListBinding.inflate(inflater, parent, false))
            else -> TextViewHolder(RowCommentTextListBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val comment = comments[position]
        when (holder) {
            is TextViewHolder -> bindText(holder, comment)
            is AudiosViewHolder -> bindAudio(holder, comment)
            is VideosViewHolder -> bindVideo(holder, comment)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // A recycled media row must not keep playing or hold a player: audio is released together
        // with its timer, and video is paused, released and cleared from the image view.
        super.onViewRecycled(holder)
        if (holder is AudiosViewHolder) holder.releasePlayer()
        if (holder is VideosViewHolder) {
            holder.pauseVideo()
            holder.aah_vi.videoPlayer?.release()
            holder.aah_vi.setVideoPlayerNull()
        }
    }

    private fun bindHeader(header: RowCommentHeaderBinding, comment: CommentModel, spark: View, sparks: TextView) {
        val owner = comment.owner
        // When owner data is missing, the avatar flag is false and the name shows as a bare "@".
        header.llDp.setDpWithImage(activity, owner?.isAvatar ?: false, owner?.profileImage, owner?.profileImageS, false)
        header.tvUserName.text = "@" + (owner?.nickname ?: "")
        // createdAt is read as milliseconds in a string and divided by 1000 for timeFormat, so
        // "1500000" becomes 1500; a value that is not a number shows no time.
        header.tvTime.text = comment.createdAt?.toLongOrNull()?.let { Utility.timeFormat(it / 1000) } ?: ""
        header.tvPosting.visibility = if (comment.isPendingUpload) View.VISIBLE else View.GONE
        // Retry is always hidden in these rows.
        header.ivHeaderRetry.visibility = View.GONE
        header.llDp.setOnClickListener { audiosAdapterListener.onProfileClicked(comment) }
        header.tvUserName.setOnClickListener { audiosAdapterListener.onProfileClicked(comment) }
        header.llMoreOptions.setOnClickListener { showMoreOptions(it, comment) }
        sparks.text = comment.noOfSparks.toString()
        spark.isSelected = comment.isSparked
        spark.setOnClickListener { audiosAdapterListener.onSparkClicked(comment) }
    }

    /** Copy (text comments), report (others' comments) and delete (own, or any for the creator). */
    private fun showMoreOptions(anchor: View, comment: CommentModel) {
        audiosAdapterListener.onMoreOptionClicked()
        // A comment counts as the user's own only when both ids are non-null and equal, so a
        // comment without an owner id can be reported.
        val isOwn = comment.owner?.userId != null && comment.owner?.userId == Utility.getLoggedInUserId(activity)
        val menu = PopupMenu(activity, anchor)
        // Item ids 1, 2 and 3 match copy, report and delete in the click handler below, and the
        // order argument keeps them in that order.
        if (comment.fileType == CommentFileType.TEXT.value) menu.menu.add(0, 1, 0, string(R.string.cta_copy))
        if (!isOwn) menu.menu.add(0, 2, 1, string(R.string.en_rep))
        if (isOwn || canDelete) menu.menu.add(0, 3, 2, string(R.string.cta_del))
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                1 -> audiosAdapterListener.onCopyComment(comment)
                2 -> audiosAdapterListener.onReportComment(comment)
                3 -> audiosAdapterListener.onDeleteComment(comment)
            }
            true
        }
        menu.show()
    }

    private fun string(id: Int) = LanguageManager.getStringFromKeyResourceId(activity.resources, id)

    private fun bindText(holder: TextViewHolder, comment: CommentModel) {
        bindHeader(holder.binding.layoutCommentHeader, comment, holder.binding.llSpark, holder.binding.tvSparks)
        // The word list is built from commentData the first time a text row binds.
        if (comment.commentDataList.isEmpty() && !comment.commentData.isNullOrEmpty()) comment.prepareCommentDataList()
        val fullText = SpannableStringBuilder()
        for (word in comment.commentDataList) {
            // Items that are not CommentWordModel are skipped.
            if (word !is CommentWordModel) continue
            when (val content = word.content) {
                is MembersModel -> spansAppend(fullText, word.contentText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    MentionSpan { audiosAdapterListener.onMemberMentionClicked(content, comment.commentId ?: "") })
                is CommunityModel -> spansAppend(fullText, word.contentText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    MentionSpan { audiosAdapterListener.onCommunityMentionClicked(content.communityId ?: "", comment.commentId ?: "") })
                else -> fullText.append(word.contentText)
            }
        }
        // If the words give only blank text, the plain commentText is shown instead.
        if (fullText.isBlank()) fullText.append(comment.commentText ?: "")
        // LinkMovementMethod makes the ClickableSpans respond to taps.
        holder.tvTextComment?.movementMethod = LinkMovementMethod.getInstance()
        // A 250-character comment, for example, shows its first 200 characters, "..." and the
        // localised view-more label in grey.
        if (fullText.length > MAX_COLLAPSED_LENGTH) {
            // A long comment shows its start and "... (View more)"; the span swaps in the full text
            // with "(View less)", which swaps this short text back.
            val shortText = SpannableStringBuilder(fullText.subSequence(0, MAX_COLLAPSED_LENGTH)).append("...")
            // The span holds the full text, this adapter, the holder and the short text, so it can
            // swap between both texts without a rebind.
            val viewMore = ViewMoreClickableSpan(fullText, this, holder, shortText)
            spansAppend(shortText, " (" + string(R.string.cta_v_m) + ")", Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                viewMore, ForegroundColorSpan(Color.parseColor("#949494")))
            holder.tvTextComment?.setText(shortText, TextView.BufferType.SPANNABLE)
        } else {
            holder.tvTextComment?.setText(fullText, TextView.BufferType.SPANNABLE)
        }
    }

    private fun bindAudio(holder: AudiosViewHolder, comment: CommentModel) {
        // Stored so that the holder's player setup can read the file path and the URL.
        holder.comment = comment
        bindHeader(holder.binding.layoutCommentHeader, comment, holder.binding.llSpark, holder.binding.tvSparks)
        // Transcript, retry and upload progress are hidden on every bind, and the play button is
        // always shown.
        holder.cardTranscript?.visibility = View.GONE
        holder.binding.llRetry.visibility = View.GONE
        holder.ivUploadProgress?.visibility = View.GONE
        holder.ivAudioPlay?.visibility = View.VISIBLE
        // The pause icon shows only while the model says playing and this holder has a player; a
        // recycled holder without a player shows play.
        holder.ivAudioPlay?.setImageResource(
            if (comment.isMediaPlay && holder.player != null) com.lanmedor.ui.R.drawable.ic_audio_pause else com.lanmedor.ui.R.drawable.ic_audio_play
        )
        comment.getAudioSamples()?.let { setWaveAudioSamples(holder, it) }
        holder.waveListSeekBar?.setProgress(comment.videoProgress.toFloat())
        // videoProgress is in milliseconds, so 65000 passes 65 seconds to formatSeconds.
        holder.tvAudioPlayerText?.text = Utility.formatSeconds((comment.videoProgress / 1000).toInt())
        holder.binding.rlAudioPlay.setOnClickListener {
            // The position is read at click time, and a row being removed (NO_POSITION) ignores
            // the click.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // The first tap on a collapsed audio row only expands it; later taps flip isMediaPlay
            // and report pause or resume.
            if (!comment.isExpanded) {
                audiosAdapterListener.onItemExpandCollapsed(position, comment)
            } else {
                comment.isMediaPlay = !comment.isMediaPlay
                audiosAdapterListener.onMediaPauseResume(position, comment)
            }
        }
    }

    private fun bindVideo(holder: VideosViewHolder, comment: CommentModel) {
        holder.comment = comment
        holder.activity = activity
        bindHeader(holder.binding.layoutCommentHeader, comment, holder.binding.llSpark, holder.binding.tvSparks)
        holder.cardTranscript?.visibility = View.GONE
        holder.binding.llRetry.visibility = View.GONE
        holder.binding.ivUploadProgress.visibility = View.GONE
        // A non-empty local path takes precedence over the remote URL.
        holder.videoUrl = comment.getFileLocalVideoPath()?.takeIf { it.isNotEmpty() } ?: comment.getFileURL()
        holder.squareProgressView.maxProgress = comment.maxVideoProgress.toFloat()
        holder.squareProgressView.setProgress(comment.videoProgress)
        // The video surface is invisible while collapsed and fully visible when expanded.
        holder.aah_vi.customVideoView.alpha = if (comment.isExpanded) 1f else 0f
        // On completion, the listener is told which comment ended.
        holder.videoCompleteListener = com.lanmedor.ui.core.interfaces.OnExoPlayerVideoComplete {
            audiosAdapterListener.onMediaCompleted(comment)
        }
        holder.binding.cardViewVideo.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            if (!comment.isExpanded) {
                // Unlike audio, expanding a video also marks it to play straight away.
                comment.isMediaPlay = true
                audiosAdapterListener.onItemExpandCollapsed(position, comment)
            } else {
                comment.isMediaPlay = !comment.isMediaPlay
                audiosAdapterListener.onMediaPauseResume(position, comment)
            }
        }
    }

    /**
     * Expands a collapsed video row or collapses an expanded one (flipping comment.isExpanded); the
     * end of a collapse stops and releases the player (VideoAnimationListener).
     */
    fun showAnimationForVideo(holder: VideosViewHolder, comment: CommentModel) {
        comment.isExpanded = !comment.isExpanded
        // Expanding scales from 1 to 1.6 and collapsing from 1.6 to 1, with the pivot at the
        // top-left corner (relative 0,0).
        val from = if (comment.isExpanded) 1f else EXPANDED_SCALE
        val to = if (comment.isExpanded) EXPANDED_SCALE else 1f
        val animation = ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        animation.duration = 150
        // fillAfter keeps the final scale after the 150 ms run, so an expanded card stays
        // enlarged.
        animation.fillAfter = true
        animation.setAnimationListener(VideoAnimationListener(comment, holder, this))
        holder.binding.cardViewVideo.startAnimation(animation)
    }

    fun setWaveAudioSamples(holder: AudiosViewHolder, samples: IntArray) {
        holder.waveListSeekBar?.setSampleFrom(samples)
    }

    /** Logs how much of a video comment was watched (times in milliseconds). */
    fun sendVideoWatchedLogs(videoDuration: Float, watchedDuration: Long, commentId: String) {
        val properties = HashMap<String, Any?>()
        properties["comment_id"] = commentId
        // Both durations become seconds: 12000 and 9000 give 12.0 and 9.0.
        properties["duration"] = videoDuration / 1000
        properties["watched_duration"] = watchedDuration / 1000f
        properties["event_record_screen"] = "comment"
        GenuInApplication.getInstance()?.sendEventLogs(activity, "Comment Video Watched", properties)
    }

    /** Appends [text] to [builder] with each of [spans] over it. */
    fun spansAppend(builder: SpannableStringBuilder, text: CharSequence, flags: Int, vararg spans: Any) {
        // The spans cover exactly the appended range, and with SPAN_EXCLUSIVE_EXCLUSIVE, text
        // appended later is not covered.
        val start = builder.length
        builder.append(text)
        for (span in spans) builder.setSpan(span, start, builder.length, flags)
    }

    /**
     * Runs the given action on click and is drawn bold without an underline, instead of the
     * default link look.
     */
    private class MentionSpan(private val onClick: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) = onClick()

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.isFakeBoldText = true
        }
    }

    class TextViewHolder(val binding: RowCommentTextListBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvTextComment: TextView? = binding.tvTextComment
    }

    /** An audio comment: it plays into [player] while shown, the timer moving the wave seek bar. */
    inner class AudiosViewHolder(val binding: RowCommentAudioListBinding) : RecyclerView.ViewHolder(binding.root) {
        val rlMain = binding.rlMain
        val ivUploadProgress: View? = binding.ivUploadProgress
        val ivAudioPlay = binding.ivAudioPlay
        val tvAudioPlayerText: TextView? = binding.tvAudioPlayerText
        val waveListSeekBar = binding.waveListSeekBar
        val cardTranscript: View? = binding.layoutCommentTranscript.cardTranscript
        val tvTapToSeeTranscript: TextView? = binding.layoutCommentTranscript.tvTapToSeeTranscript
        val tvTranscribedText: TextView? = binding.layoutCommentTranscript.tvTranscribedText
        /**
         * Set on every bind, before any player setup.
         */
        lateinit var comment: CommentModel
        /**
         * Null until initAudioView succeeds, and null again after releasePlayer.
         */
        var player: ExoPlayer? = null
        var shouldPlay = false
        var paused = false
        val isPaused: Boolean
            get() = paused
        /**
         * Playback position in milliseconds, saved by pauseVideo and used by the next
         * initAudioView.
         */
        var seekPos = 0
        private var timer: Timer? = null

        /** Prepares the player for the comment's audio: the local file when there is one, else its URL. */
        fun initAudioView() {
            val source = comment.getFileLocalVideoPath()?.takeIf { it.isNotEmpty() } ?: comment.getFileURL()
            // With no local file and no URL, no player is built.
            if (source.isNullOrEmpty()) return
            val audioPlayer = ExoPlayer.Builder(activity).build()
            // The player's listener receives both this holder and the adapter.
            audioPlayer.addListener(AudiosPlayerListener(this, this@CommentsAdapter))
            audioPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(source)))
            audioPlayer.prepare()
            // Resumes from where an earlier pause stopped.
            if (seekPos > 0) audioPlayer.seekTo(seekPos.toLong())
            player = audioPlayer
        }

        fun playVideo() {
            // Does nothing before initAudioView.
            val audioPlayer = player ?: return
            audioPlayer.playWhenReady = true
            ivAudioPlay?.setImageResource(com.lanmedor.ui.R.drawable.ic_audio_pause)
            // Any earlier timer is cancelled first, so at most one ticks for this holder; the new
            // timer fires at once and then every 100 ms.
            cancelTimerCounter()
            timer = Timer().also { it.schedule(AudiosTimerTask(this@CommentsAdapter, this), 0, 100) }
        }

        fun pauseVideo() {
            cancelTimerCounter()
            player?.let {
                it.playWhenReady = false
                // The position is saved before the icon switches back to play.
                seekPos = it.currentPosition.toInt()
            }
            ivAudioPlay?.setImageResource(com.lanmedor.ui.R.drawable.ic_audio_play)
        }

        fun cancelTimerCounter() {
            // A cancelled Timer cannot schedule again, which is why playVideo creates a new one
            // each time.
            timer?.cancel()
            timer = null
        }

        fun releasePlayer() {
            cancelTimerCounter()
            player?.release()
            player = null
        }
    }

    /** A video comment: its video plays in aah_vi, added to the row's video area. */
    inner class VideosViewHolder(val binding: RowCommentVideoListBinding) : AAH_CustomViewHolder(binding.root) {
        val cardTranscript: View? = binding.layoutCommentTranscript.cardTranscript
        val tvTapToSeeTranscript: TextView? = binding.layoutCommentTranscript.tvTapToSeeTranscript
        val tvTranscribedText: TextView? = binding.layoutCommentTranscript.tvTranscribedText
        var comment: CommentModel? = null

        init {
            // Each holder creates its own AAH_VideoImage and adds it at index 0 of videoParent,
            // filling it and drawn beneath the row's other views.
            aah_vi = AAH_VideoImage(binding.root.context)
            binding.videoParent.addView(aah_vi, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // The progress views and activity of the base holder are filled from this row's
            // binding.
            squareProgressView = binding.squareProgressBar
            progressBarVideo = binding.progressBarVideo
            activity = this@CommentsAdapter.activity
        }
    }

    companion object {
        /**
         * Text rows longer than this many characters are collapsed; an expanded video card is
         * scaled by EXPANDED_SCALE.
         */
        private const val MAX_COLLAPSED_LENGTH = 200
        private const val EXPANDED_SCALE = 1.6f
    }
}
