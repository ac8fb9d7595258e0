/*
 * Handles a tap on a transcription row, given its position.
 */
package com.lanmedor.ui.ui.activity

class WordClickListener(private val activity: TranscriptionShareActivity) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        activity.manageSelection(position)
        activity.binding.rvTranscriptions.scrollToPosition(position)
        // Called after manageSelection so both refreshes below see the updated selection.
        activity.updateShareButtonState()
        activity.updateLinesCountText()
    }
}
