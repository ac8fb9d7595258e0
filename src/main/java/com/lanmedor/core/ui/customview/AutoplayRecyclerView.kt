/*
 * Keeps a copy of the playlist and the player views found for it, and hands both to a
 * VideoAutoPlayManager, which does the playing. initAutoplay clears any earlier setup and
 * registers a scroll listener; releaseAutoplay undoes all of it. Every settle of scrolling, plus
 * one pass after the first layout, re-runs configureAutoplay; the paused flag gates only these
 * passes and resumeAutoplay, while pauseAutoplay always reaches the manager.
 */
package com.lanmedor.core.ui.customview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.common.VideoAutoPlayManager
import com.lanmedor.core.core.enums.PlayBackSource
import com.lanmedor.core.data.model.AutoplayConfig
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.MessageModel

/**
 * A list whose rows hold small players tagged "player_view_auto_play<position>": after initAutoplay
 * it plays the first fully visible one (VideoAutoPlayManager) whenever scrolling settles, unless
 * autoplay is paused.
 */
class AutoplayRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var autoPlayManager: VideoAutoPlayManager? = null
    private val videos = ArrayList<MessageModel>()
    private var views = ArrayList<View?>()
    private var isAutoplayPaused = false

    private val idleListener = object : OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == SCROLL_STATE_IDLE) configureAutoplay()
        }
    }

    fun initAutoplay(isAspectCrop: Boolean, videoList: ArrayList<MessageModel>, autoplayConfig: AutoplayConfig,
                     epIdentityModel: EPIdentityModel?, activity: Activity) {
        // Without this, a second call would add the listener twice and append to the old playlist.
        releaseAutoplay()
        videos.addAll(videoList)
        autoPlayManager = VideoAutoPlayManager(context, isAspectCrop, autoplayConfig, activity, epIdentityModel)
        addOnScrollListener(idleListener)
        // After the first layout, the rows exist
        post { configureAutoplay() }
    }

    fun setAutoplayPaused(isPaused: Boolean) {
        // Only sets the flag; a video already playing keeps playing until pauseAutoplay.
        isAutoplayPaused = isPaused
    }

    fun pauseAutoplay(source: PlayBackSource) {
        autoPlayManager?.pause(source)
    }

    fun resumeAutoplay(source: PlayBackSource) {
        if (isAutoplayPaused) return
        val manager = autoPlayManager ?: return
        if (manager.activePlayer != null) manager.resume(source) else configureAutoplay()
    }

    fun releaseAutoplay() {
        removeOnScrollListener(idleListener)
        autoPlayManager?.reset()
        autoPlayManager = null
        videos.clear()
        // A fresh empty list, so the next configure pass sees the views as changed and hands them
        // over.
        views = ArrayList()
    }

    private fun configureAutoplay() {
        val manager = autoPlayManager ?: return
        if (isAutoplayPaused) return
        // Rows are recycled: look the players up again, and hand them over only when they changed
        val current = ArrayList(videos.indices.map { findViewWithTag<View?>("player_view_auto_play$it") })
        // Compared element by element, by view identity; the same views in the same slots skip the
        // hand-over.
        if (current != views) {
            views = current
            manager.insertPlaylistAndViews(videos, current)
        }
        manager.configureAutoplayForNestedList()
    }
}
