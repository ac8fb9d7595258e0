/*
 * Counts down a recording, ticking every 100 ms to show elapsed seconds and update the recording
 * view, and presses the done button when time runs out.
 */
package com.lanmedor.ui.ui.fragment

import android.os.CountDownTimer
import com.lanmedor.core.common.Utility

/**
 * Timer to update recording progress on UI
 */
class RecordTimerCounter(private val commentsFragment: CommentsFragment, milliSeconds: Long) : CountDownTimer(milliSeconds, 100) {
    override fun onTick(millisUntilFinished: Long) {
        // Elapsed time is recordDuration minus the time left; with 60000 and 45000 left it gives
        // 15.0 seconds.
        val duration = (commentsFragment.recordDuration - millisUntilFinished) / 1000.0f
        commentsFragment.setRecordText(duration)
        try {
            commentsFragment.binding?.audioRecordView?.update(commentsFragment.mediaType)
        }catch (e:Exception){
            Utility.showLogException(e)
        }
    }

    override fun onFinish() {
        commentsFragment.binding?.ivAudioRecordDone?.performClick()
    }
}
