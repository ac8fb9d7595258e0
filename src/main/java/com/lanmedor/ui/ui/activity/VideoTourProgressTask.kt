/*
 * A timer task that copies the player's duration and position into the activity's progress bar on
 * the UI thread.
 */
package com.lanmedor.ui.ui.activity

import java.util.TimerTask

class VideoTourProgressTask(private val activity: VideoTourActivity) : TimerTask() {

    override fun run() {
        activity.runOnUiThread {
            updateProgress(activity)
        }

    }

    private fun updateProgress(activity: VideoTourActivity) {
        // Both values are in milliseconds, so a duration of 30000 at position 7500 shows the bar a
        // quarter full.
        activity.progressBar?.max = activity.player.duration.toInt()
        activity.progressBar?.progress = activity.player.currentPosition.toInt()
    }


}
