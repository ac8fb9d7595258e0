package com.lanmedor.ui.ui.adapter

import com.lanmedor.core.common.Utility
import java.util.TimerTask
import kotlin.math.roundToInt

/**
 * [AudiosTimerTask] is a TimerTask that is used to update the audio player's UI.
 * It updates the audio player's progress bar and the time label on the UI thread.
 *
 * @param adapter [CommentsAdapter] holds the audios timer task variables and methods
 * @param holder [CommentsAdapter.AudiosViewHolder] holds the audios timer task views
 */
class AudiosTimerTask(private val adapter: CommentsAdapter, private val holder: CommentsAdapter.AudiosViewHolder) : TimerTask() {
    /**
     * Timer ticks arrive on a background thread, so view updates are posted to the UI thread;
     * posting failures are logged and the tick is dropped.
     */
    override fun run() {
        try {
            adapter.activity.runOnUiThread { updateProgress(holder) }
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }

    companion object {
        /**
         * [updateProgress] updates the audio player's progress bar and the time label.
         *
         * @param holder [CommentsAdapter.AudiosViewHolder] holds the audio player views
         */
        fun updateProgress(holder: CommentsAdapter.AudiosViewHolder) {
            // No player means nothing to read, so the seek bar and label keep their last values.
            if(holder.player!=null) {
                // Position is in milliseconds; 4600 ms becomes 4.6 s, rounded to 5 for the time
                // label.
                val currentPosition: Float = holder.player?.currentPosition?.toFloat() ?: 0f
                holder.waveListSeekBar?.setProgress(currentPosition)
                holder.tvAudioPlayerText?.text =
                    Utility.formatSeconds((currentPosition / 1000).roundToInt())
            }
        }
    }
}
