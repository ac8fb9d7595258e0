/*
 * Keeps videos and views paired by index and at most one ExoPlayer, tracked by activeIndex and
 * activePlayer. insertPlaylistAndViews swaps in new lists and drops the player.
 * configureAutoplayForNestedList resumes when its target index is unchanged; otherwise it releases
 * the old player and builds one on the new PlayerView. pause and resume only flip playWhenReady
 * and report through PlayCallback, and reset empties everything.
 */
package com.lanmedor.core.common

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.data.eventbus.PlayCallback
import com.lanmedor.core.data.model.AutoplayConfig
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.MessageModel

/**
 * Plays, muted and looping, the first fully visible video of a list of small players (a video and
 * its PlayerView at the same index); one player at a time. Call configureAutoplayForNestedList when
 * the list settles after a scroll.
 */
@OptIn(markerClass = [UnstableApi::class])
class VideoAutoPlayManager(
    private val context: Context,
    private val isAspectCrop: Boolean,
    private val autoplayConfig: AutoplayConfig,
    private val activity: Activity,
    private val epIdentityModel: EPIdentityModel? = null
) {
    private val videos = ArrayList<MessageModel>()
    private val views = ArrayList<View?>()
    private var activeIndex = -1

    var activePlayer: ExoPlayer? = null
        private set

    fun insertPlaylistAndViews(videoList: ArrayList<MessageModel>, viewList: ArrayList<View?>) {
        videos.clear()
        views.clear()
        videos.addAll(videoList)
        views.addAll(viewList)
        activeIndex = -1
        release()
    }

    fun configureAutoplayForNestedList() {
        if (activity.isFinishing) return
        // First index whose view is fully visible and whose video has a non-empty mediaUrl, else
        // -1. For example, view 0 clipped, view 1 visible without a URL and view 2 visible with
        // one gives 2.
        val index = views.indices.firstOrNull { isFullyVisible(views[it]) && !videos.getOrNull(it)?.mediaUrl.isNullOrEmpty() } ?: -1
        // An unchanged index, -1 included, keeps the current player. resume does nothing when
        // there is no player or while it already plays.
        if (index == activeIndex) {
            resume(PlayBackSource.NONE)
            return
        }
        release()
        // Set before the PlayerView check, so a plain View at this index leaves no player, and
        // later settles on it only attempt a resume.
        activeIndex = index
        if (index < 0) return
        val playerView = views[index] as? PlayerView ?: return
        val player = ExoPlayer.Builder(context).build().apply {
            volume = 0f
            repeatMode = Player.REPEAT_MODE_ONE
            // The index search already skipped empty URLs, so the unwrap holds.
            setMediaItem(MediaItem.fromUri(videos[index].mediaUrl!!))
            prepare()
            playWhenReady = true
        }
        playerView.resizeMode =
            if (isAspectCrop) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIT
        playerView.player = player
        activePlayer = player
        PlayCallback.sendPlayCallback(epIdentityModel, PlayBackSource.NONE, false)
    }

    fun pause(source: PlayBackSource) {
        val player = activePlayer ?: return
        // Unlike resume, this reports a pause even when the player was already paused.
        player.playWhenReady = false
        PlayCallback.sendPauseCallback(epIdentityModel, source, false)
    }

    fun resume(source: PlayBackSource) {
        val player = activePlayer ?: return
        if (player.playWhenReady) return
        player.playWhenReady = true
        PlayCallback.sendPlayCallback(epIdentityModel, source, false)
    }

    fun reset() {
        release()
        activeIndex = -1
        videos.clear()
        views.clear()
    }

    /**
     * Reads activeIndex to find the view to detach, so reset calls it before clearing the index.
     */
    private fun release() {
        (views.getOrNull(activeIndex) as? PlayerView)?.player = null
        activePlayer?.release()
        activePlayer = null
    }

    private fun isFullyVisible(view: View?): Boolean {
        if (view == null || !view.isShown || view.height == 0) return false
        val rect = Rect()
        // Only the vertical extent is compared: a 400 px tall view with 100 px clipped gives a 300
        // px rect and counts as not visible.
        return view.getGlobalVisibleRect(rect) && rect.height() == view.height
    }
}
