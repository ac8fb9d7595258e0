/*
 * Fills a video comment's transcript card: on success the card shows the transcript, and on
 * failure a localized no-transcript message. Both paths set the same localized heading label.
 */
package com.lanmedor.ui.ui.adapter

import android.view.View
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.core.interfaces.TranscriptListener

class VideosTranscriptListener(
    private val holder: CommentsAdapter.VideosViewHolder,
    private val adapter: CommentsAdapter
) : TranscriptListener {
    override fun onTranscriptionSuccess(transcript: String) {
        holder.cardTranscript?.visibility = View.VISIBLE
        holder.tvTapToSeeTranscript?.text =
            LanguageManager.getStringFromKeyResourceId(adapter.activity.resources,
                R.string.tp_hi
            )
        holder.tvTranscribedText?.text = transcript
    }

    /**
     * The card is still made visible on failure, so the user sees the fallback message in the
     * transcript text view.
     */
    override fun onTranscriptionFailure() {
        holder.cardTranscript?.visibility = View.VISIBLE
        holder.tvTapToSeeTranscript?.text =
            LanguageManager.getStringFromKeyResourceId(adapter.activity.resources, R.string.tp_hi)
        holder.tvTranscribedText?.text =
            LanguageManager.getStringFromKeyResourceId(adapter.activity.resources,
                R.string.no_tra_ava
            )
    }
}
