/*
 * Handles taps and media events raised by the comment list and turns them into actions on
 * CommentsFragment, such as sparking, expanding a media comment, pausing or resuming it,
 * reporting, deleting and opening profiles or links. Each callback reads or changes the fragment's
 * list, binding and layout manager, and the flags stored on each CommentModel (isExpanded,
 * isMediaPlay, videoProgress, seekPos). Expand and pause/resume share one order of steps: find the
 * row's view holder, scroll it into full view if needed, then post the playback change so it runs
 * after that scroll is laid out.
 */
package com.lanmedor.ui.ui.fragment

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.lanmedor.SDKSettings
import com.lanmedor.core.common.KSLoginFlow
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.CommentModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.core.interfaces.CommentsAdapterListener
import com.lanmedor.ui.ui.adapter.CommentsAdapter
import com.lanmedor.ui.ui.adapter.CommentsAdapter.AudiosViewHolder
import com.lanmedor.ui.ui.adapter.CommentsAdapter.VideosViewHolder

class CommentsAdapterListenerImpl(
    private val fragment: CommentsFragment
) : CommentsAdapterListener {

    override fun onSparkClicked(comment: CommentModel) {
        // The login flow starts only when no app navigator is registered and the user is not
        // logged in; in every other case the spark toggles straight away.
        if (NavigatorRegistry.appNavigator == null &&
            !SDKSettings.isLoggedIn(fragment.context)
        ) {
            // Receives the outcome of the login flow started next, together with the comment that
            // was tapped.
            val loginCallback = SparkLoginResultListener(fragment, comment)
            // fragment.selectedPosition must be a valid index into fragment.messages or this line
            // throws; a null commentId is passed as an empty string.
            KSLoginFlow(fragment.context, loginCallback, "comment", "SPARK", fragment.messages[fragment.selectedPosition],
                AppCompatEmbedActivity.getEPIdentityModel(fragment.requireContext()), comment.commentId ?: "")
        } else {
            fragment.manageSparkUnSpark(comment)
        }
    }

    override fun onItemExpandCollapsed(position: Int, comment: CommentModel) {
        fragment.pauseThingsAfterUserInteraction()
        // Read before the audio branch sets isExpanded on this comment, so it finds the row that
        // was open before this tap, or this same row if it was already expanded.
        val previouslyExpandedComment = fragment.comments.firstOrNull { it.isExpanded }
        // Null when the row is not laid out, and then neither branch runs, so nothing plays.
        val holder = fragment.binding?.rvComments?.findViewHolderForLayoutPosition(position)
        
        when (holder) {
            is VideosViewHolder -> {
                fragment.commentsAdapter?.showAnimationForVideo(holder, comment)
                previouslyExpandedComment?.let { fragment.collapseItemIfExpanded(it) }
                
                val handler = Handler(Looper.getMainLooper())
                // Scrolling and playback wait 150 ms after the expand animation and the collapse
                // are requested, and reuse the holder captured here.
                handler.postDelayed({ scrollAndPlayHolder(fragment, position, holder) }, 150)
            }
            
            is AudiosViewHolder -> {
                comment.isMediaPlay = true
                comment.isExpanded = true
                previouslyExpandedComment?.let { fragment.collapseItemIfExpanded(it) }
                
                val layoutManager = fragment.layoutManager
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                
                // For example, with rows 3 to 6 fully visible, position 7 scrolls. If no row is
                // fully visible, both lookups give -1, so any position scrolls.
                if (position < firstVisible || position > lastVisible) {
                    fragment.binding?.rvComments?.scrollToPosition(position)
                }
                
                // Posting defers playback until after the scroll just requested has been handled
                // by the list.
                fragment.binding?.rvComments?.post { playAudioHolder(holder, fragment) }
            }
        }
    }

    private fun scrollAndPlayHolder(fragment: CommentsFragment, position: Int, holder: RecyclerView.ViewHolder) {
        val layoutManager = fragment.layoutManager
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
        
        if (position < firstVisible || position > lastVisible) {
            fragment.binding?.rvComments?.scrollToPosition(position)
        }
        
        fragment.binding?.rvComments?.post { playVideoHolder(holder, fragment) }
    }

    private fun playVideoHolder(holder: RecyclerView.ViewHolder, fragment: CommentsFragment) {
        // A holder that is not a video row is ignored.
        val videoViewHolder = holder as? CommentsAdapter.VideosViewHolder
        videoViewHolder?.run {
            // The holder is marked as playing before the list is asked to start playback.
            shouldPlay = true
            paused = false
            fragment.binding?.rvComments?.playAvailableVideos(0)
        }
    }

    private fun playAudioHolder(holder: RecyclerView.ViewHolder, fragment: CommentsFragment) {
        (holder as? CommentsAdapter.AudiosViewHolder)?.run {
            shouldPlay = true
            paused = false
            fragment.binding?.rvComments?.playAvailableVideos(0)
        }
    }

    /**
     * Whether this pauses or resumes is decided from comment.isMediaPlay when the posted toggle
     * runs, not from the holder.
     */
    override fun onMediaPauseResume(position: Int, comment: CommentModel) {
        fragment.pauseThingsAfterUserInteraction()
        val holder = fragment.binding?.rvComments?.findViewHolderForLayoutPosition(position)
        
        when (holder) {
            is VideosViewHolder -> {
                val layoutManager = fragment.layoutManager
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                
                if (position < firstVisible || position > lastVisible) {
                    fragment.binding?.rvComments?.scrollToPosition(position)
                }
                
                fragment.binding?.rvComments?.post { togglePlaybackForVideo(comment, holder, fragment) }
            }
            
            is AudiosViewHolder -> {
                val layoutManager = fragment.layoutManager
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                
                if (position < firstVisible || position > lastVisible) {
                    fragment.binding?.rvComments?.scrollToPosition(position)
                }
                
                fragment.binding?.rvComments?.post { togglePlaybackForAudio(comment, holder) }
            }
        }
    }

    private fun togglePlaybackForVideo(comment: CommentModel, holder: RecyclerView.ViewHolder, fragment: CommentsFragment) {
        if (comment.isMediaPlay) {
            (holder as? CommentsAdapter.VideosViewHolder)?.run {
                shouldPlay = true
                paused = false
                // With no player yet, one is built from the holder's URLs. Otherwise the current
                // progress is copied into the comment before playback resumes.
                if (aah_vi.videoPlayer == null) {
                    initVideoView(videoUrl, videoM3U8URL, fragment.context)
                } else {
                    comment.videoProgress = squareProgressView.progress.toDouble()
                    comment.maxVideoProgress = squareProgressView.maxProgress.toDouble()
                }
                playVideo()
            }
        } else {
            (holder as? CommentsAdapter.VideosViewHolder)?.run {
                shouldPlay = false
                paused = true
                // The position is saved on the model before pausing, so it is still there if the
                // row is rebound.
                comment.videoProgress = squareProgressView.progress.toDouble()
                comment.maxVideoProgress = squareProgressView.maxProgress.toDouble()
                pauseVideo()
            }
        }
    }

    private fun togglePlaybackForAudio(comment: CommentModel, holder: RecyclerView.ViewHolder) {
        if (comment.isMediaPlay) {
            (holder as? CommentsAdapter.AudiosViewHolder)?.run {
                shouldPlay = true
                paused = false
                // Mirrors the video toggle. A missing seek bar records 0.0 for both progress
                // values.
                if (player == null) {
                    initAudioView()
                } else {
                    comment.videoProgress = waveListSeekBar?.progress?.toDouble() ?: 0.0
                    comment.maxVideoProgress = waveListSeekBar?.maxProgress ?: 0.0
                }
                playVideo()
            }
        } else {
            (holder as? CommentsAdapter.AudiosViewHolder)?.run {
                shouldPlay = false
                paused = true
                comment.videoProgress = waveListSeekBar?.progress?.toDouble() ?: 0.0
                comment.maxVideoProgress = waveListSeekBar?.maxProgress ?: 0.0
                pauseVideo()
            }
        }
    }

    override fun onMediaCompleted(comment: CommentModel) {
        // The model's position is reset before the lookup, so it is cleared even when the comment
        // is no longer in the list and the method returns early.
        comment.seekPos = 0
        comment.videoProgress = 0.0
        val position = fragment.comments.indexOf(comment)
        if (position < 0) return
        
        val viewHolder = fragment.binding?.rvComments?.findViewHolderForLayoutPosition(position)
        when (viewHolder) {
            is VideosViewHolder -> {
                // Only an expanded video reacts. It runs the adapter's video animation and logs a
                // watch, using the player's duration as both the watched and total values.
                if (comment.isExpanded) {
                    fragment.commentsAdapter?.showAnimationForVideo(viewHolder, comment)
                    fragment.commentsAdapter?.sendVideoWatchedLogs(
                        viewHolder.aah_vi.videoPlayer.duration.toFloat(),
                        viewHolder.aah_vi.videoPlayer.duration,
                        comment.commentId ?: ""
                    )
                }
            }
            is AudiosViewHolder -> {
                // An audio row is reset in full and its player is stopped and released. It is set
                // to null so the next toggle builds a new one through initAudioView.
                comment.isMediaPlay = false
                comment.isExpanded = false
                viewHolder.seekPos = 0
                viewHolder.shouldPlay = false
                viewHolder.paused = true
                viewHolder.waveListSeekBar?.setProgress(0f)
                if (viewHolder.player != null) {
                    viewHolder.player?.stop()
                    viewHolder.player?.clearMediaItems()
                    viewHolder.player?.release()
                    viewHolder.player = null
                }
            }
            else -> {
                // When the row is off screen or of another type, the item is rebound so it picks
                // up the reset model.
                fragment.commentsAdapter?.notifyItemChanged(position)
            }
        }
    }

    override fun onCommentDeleted(comment: CommentModel) {
        fragment.removeComment(comment, false)
    }

    override fun onReportComment(comment: CommentModel) {
        // Repeated taps that Utility.isMultipleTimeClicked flags are dropped, so the sheet and the
        // analytics event fire once.
        if (Utility.isMultipleTimeClicked()) {
            return
        }
        fragment.showReportSheet(comment)
        fragment.sendAnalyticsEvent("Report Comment Clicked", comment.commentId ?: "","")
    }

    override fun onDeleteComment(comment: CommentModel) {
        fragment.showDeleteDialog(comment)
    }

    override fun onCopyComment(comment: CommentModel) {
        fragment.copyCommentToClipboard(comment)
    }

    override fun onProfileClicked(comment: CommentModel) {
        fragment.openProfileWithCheck(comment.owner, comment.commentId ?: "")
    }

    override fun onMemberMentionClicked(member: MembersModel?, commentId: String) {
        fragment.openProfileWithCheck(member, commentId)
    }

    override fun onCommunityMentionClicked(communityId: String, commentId: String) {
        fragment.openCommunity(communityId)
    }

    override fun onHyperlinkClicked(url: String, commentId: String) {
        fragment.openLink(url)
    }

    override fun onMoreOptionClicked() {
        Utility.hideKeyboard(fragment.context)
    }
}
