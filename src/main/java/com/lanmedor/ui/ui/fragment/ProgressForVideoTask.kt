/*
 * Runs on every timer tick and cancels itself once the fragment has no activity. Otherwise it
 * moves to the UI thread to copy the current item's player duration and position into progressBar.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.common.Utility
import java.util.TimerTask

/**
 * Polled by the feed's timer: moves the progress bar to the current video's play position. The
 * task stops itself once the fragment has left its activity.
 */
class ProgressForVideoTask(private val fragment: FeedLoopFragment) : TimerTask() {
    override fun run() {
        val activity = fragment.activity
        if (activity == null || !fragment.isAdded) {
            cancel()
            return
        }
        // TimerTask runs on a background thread; the player and views are read on the UI thread.
        activity.runOnUiThread {
            try {
                val position = fragment.scrollView?.currentItem ?: return@runOnUiThread
                val player = fragment.getTextureVideoView(position)?.player ?: return@runOnUiThread
                val duration = player.duration
                // The duration is not positive while it is unknown, so the bar is left alone until
                // it is known; for example, a duration of 30000 ms with position 12000 fills the
                // bar to 40%.
                if (duration > 0) {
                    fragment.progressBar?.max = duration.toInt()
                    fragment.progressBar?.progress = player.currentPosition.toInt()
                }
            } catch (e: Exception) {
                Utility.showLogException(e)
            }
        }
    }
}
