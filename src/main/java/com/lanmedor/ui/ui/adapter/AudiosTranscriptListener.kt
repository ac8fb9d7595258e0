package com.lanmedor.ui.ui.adapter

import android.view.View
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.core.interfaces.TranscriptListener

/**
 * [AudiosTranscriptListener] is an implementation of [TranscriptListener] interface. It is used
 * to handle the UI interaction based on the audio transcription's success/failure.
 * @param holder ViewHolder: Holds the audio transcript views
 * @param adapter CommentsAdapter: Holds adapter variables and methods
 */
class AudiosTranscriptListener(
    private val holder: CommentsAdapter.AudiosViewHolder,
    private val adapter: CommentsAdapter
) :
    TranscriptListener {
    /**
     * Both outcomes reveal the transcript card, so a failed transcription still shows a message in
     * place of leaving the card hidden.
     */
    override fun onTranscriptionSuccess(transcript: String) {
        holder.cardTranscript?.visibility = View.VISIBLE
        holder.tvTapToSeeTranscript?.text =
            LanguageManager.getStringFromKeyResourceId(adapter.activity.resources, R.string.tp_hi)
        // The transcript is shown as given; an empty string leaves the body blank with the card
        // still visible.
        holder.tvTranscribedText?.text = transcript
    }

    /**
     * Failure keeps the same header text as success and replaces the body with the localized
     * no-transcript string.
     */
    override fun onTranscriptionFailure() {
        holder.cardTranscript?.visibility = View.VISIBLE
        holder.tvTapToSeeTranscript?.text =
            LanguageManager.getStringFromKeyResourceId(adapter.activity.resources, R.string.tp_hi)
        holder.tvTranscribedText?.text =
            LanguageManager.getStringFromKeyResourceId(adapter.activity.resources, R.string.no_tra_ava)
    }

}
