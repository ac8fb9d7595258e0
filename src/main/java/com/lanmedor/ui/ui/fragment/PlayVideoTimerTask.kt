/*
 * On each timer tick, the player's current position is copied on the UI thread into the wave seek
 * bar and shown as seconds. Nothing happens when there is no player.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.common.Utility
import java.util.TimerTask

/**
 * Timer to update audio progress
 */
class PlayVideoTimerTask(private val commentsFragment: CommentsFragment) : TimerTask() {
    override fun run() {
        commentsFragment.context.runOnUiThread {
            try {
                val progress = commentsFragment.player?.currentPosition?.toFloat()
                if (progress != null) {
                    commentsFragment.binding?.waveSeekBar?.setProgress(progress)
                    // For example, 2500 ms shows as 2.5.
                    commentsFragment.setRecordText(progress / 1000)
                }
            }catch (e:Exception){
                Utility.showLogException(e)
            }
        }
    }
}
