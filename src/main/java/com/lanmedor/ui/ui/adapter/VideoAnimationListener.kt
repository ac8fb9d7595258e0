/*
 * Reacts to the end of a collapse animation on a video comment: unless the model is expanded, it
 * reports watched time through the adapter, then hides the video, resets the holder's play state
 * and progress, and stops, clears and detaches the player. Start and repeat do nothing.
 */
package com.lanmedor.ui.ui.adapter

import android.view.View
import android.view.animation.Animation
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.CommentModel

class VideoAnimationListener(
    private val model: CommentModel,
    private val holder: CommentsAdapter.VideosViewHolder,
    private val adapter: CommentsAdapter
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (!model.isExpanded) {
            // Failures while reading the player or sending logs are only logged, so the teardown
            // below still runs.
            try {
                val videoCurrentDuration =
                    holder.aah_vi!!.videoPlayer.currentPosition
                val videoDuration =
                    holder.aah_vi!!.videoPlayer.duration.toFloat()
                // Both sides are Floats, so a duration such as Long.MIN_VALUE + 1 rounds to the
                // same value and also skips the log.
                if (videoDuration != Long.MIN_VALUE.toFloat()) {
                    val commentId: String =
                        if (model.commentId != null) model.commentId!! else ""
                    adapter.sendVideoWatchedLogs(videoDuration, videoCurrentDuration, commentId)
                }
            } catch (ex: Exception) {
                Utility.showLogException(ex)
            }

            if (holder.aah_vi != null) {
                holder.aah_vi!!.customVideoView.alpha = 0.0f
                holder.shouldPlay = false
                holder.isPaused = true
                holder.squareProgressView.setProgress(0.0)
                val player = holder.aah_vi!!.videoPlayer
                if (player != null) {
                    player.stop()
                    player.clearMediaItems()
                    holder.aah_vi!!.setVideoPlayerNull()
                }
            }
            if (holder.progressBarVideo != null) holder.progressBarVideo!!.visibility =
                View.GONE
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

}
