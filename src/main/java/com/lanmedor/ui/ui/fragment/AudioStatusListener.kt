/*
 * Handles an integer audio status by moving to the fragment's activity UI thread and then
 * adjusting the feed's mute state. Nothing changes while the fragment's ignoreAudioFocusChanges
 * flag is set.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.common.GenuinAudioManager
import com.lanmedor.core.core.enums.FeedAudioStatus

class AudioStatusListener(private val fragment: FeedLoopFragment) : (Int) -> Unit {

    override fun invoke(p1: Int) {
        postAudioStatusUpdate(p1)
    }

    fun postAudioStatusUpdate(status: Int) {
        // If the fragment has no activity, the update is dropped without running.
        fragment.activity?.runOnUiThread({
            updateAudioMuteState(fragment, status)
        })
    }

    companion object {
        fun updateAudioMuteState(fragment: FeedLoopFragment, status: Int) {
            if (!fragment.ignoreAudioFocusChanges) {
                // Status 0 calls setMutedState(false) only when the manager reports UNMUTED. Any
                // other status toggles mute only from MUTED or MUTED_BY_AUDIO_FOCUS, and passes
                // false to mark the change as not manual.
                if (status == 0) {
                    if (GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.UNMUTED) {
                        fragment.setMutedState(false)
                    }
                } else if (GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED ||
                    GenuinAudioManager.getCurrentAudioStatus() == FeedAudioStatus.MUTED_BY_AUDIO_FOCUS
                ) {
                    fragment.toggleAudioMute(isAudioManuallyChanged = false)
                }
            }
        }
    }
}
