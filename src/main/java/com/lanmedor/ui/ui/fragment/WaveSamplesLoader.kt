/*
 * Loads waveform samples for the comment at the head of the fragment's audioUrls queue. It tries
 * the local file path first, then the file URL, and otherwise uses a single-zero IntArray. Each
 * branch removes the head and calls loadCommentsAsync while items remain, so the queue drains one
 * comment per run. The samples are stored on the matching comment and pushed to its row on the UI
 * thread.
 */
package com.lanmedor.ui.ui.fragment

import android.text.TextUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.ui.custommodules.ankocommons.AnkoAsyncContext
import com.lanmedor.ui.custommodules.ankocommons.uiThread
import com.lanmedor.ui.ui.adapter.CommentsAdapter
import com.lanmedor.ui.ui.customview.waveformseekbar.utils.WaveformOptions

class WaveSamplesLoader(private val fragment: CommentsFragment) : kotlin.Function1<AnkoAsyncContext<CommentsFragment>, Unit> {
    override fun invoke(asyncContext: AnkoAsyncContext<CommentsFragment>) {
        // Precondition: audioUrls must be non-empty, because reading index 0 of an empty list
        // throws.
        if (!TextUtils.isEmpty(fragment.audioUrls[0].getFileLocalVideoPath())) {
            WaveformOptions.getSampleFrom(fragment.context, fragment.audioUrls[0].getFileLocalVideoPath() ?: "") { samples ->
                val commentModel = fragment.audioUrls[0]
                // The head is removed before chaining, so the next loadCommentsAsync run reads the
                // following queued comment.
                fragment.audioUrls.removeAt(0)
                if (fragment.audioUrls.size > 0) {
                    fragment.loadCommentsAsync()
                }
                asyncContext.uiThread {
                    // The comment is found again by indexOf, and an index of -1 skips the update
                    // entirely.
                    val index = fragment.comments.indexOf(commentModel)
                    if (index >= 0) {
                        fragment.comments[index].setAudioSamples(samples)
                        // findViewHolderForAdapterPosition returns null for rows that are not laid
                        // out, so only a bound AudiosViewHolder gets its waveform redrawn here.
                        val holder = fragment.binding?.rvComments?.findViewHolderForAdapterPosition(index)
                        if (holder is CommentsAdapter.AudiosViewHolder) fragment.commentsAdapter?.setWaveAudioSamples(holder, samples)
                    }
                }
            }
        } else {
            // The remote URL is sampled only if Utility.exists accepts it.
            if (Utility.exists(fragment.audioUrls[0].getFileURL())) {
                WaveformOptions.getSampleFrom(fragment.context, fragment.audioUrls[0].getFileURL() ?: "") { samples ->
                    val commentModel = fragment.audioUrls[0]
                    fragment.audioUrls.removeAt(0)
                    if (fragment.audioUrls.size > 0) {
                        fragment.loadCommentsAsync()
                    }
                    asyncContext.uiThread {
                        val index = fragment.comments.indexOf(commentModel)
                        if (index >= 0) {
                            fragment.comments[index].setAudioSamples(samples)
                            val holder = fragment.binding?.rvComments?.findViewHolderForAdapterPosition(index)
                            if (holder is CommentsAdapter.AudiosViewHolder) fragment.commentsAdapter?.setWaveAudioSamples(holder, samples)
                        }
                    }
                }
            } else {
                // With no local path and no usable URL, the queue still advances and the comment
                // gets a single-zero sample array, so the chain never stalls on it.
                val commentModel = fragment.audioUrls[0]
                fragment.audioUrls.removeAt(0)
                if (fragment.audioUrls.size > 0) {
                    fragment.loadCommentsAsync()
                }
                asyncContext.uiThread {
                    val index = fragment.comments.indexOf(commentModel)
                    if (index >= 0) {
                        fragment.comments[index].setAudioSamples(IntArray(1))
                        val holder = fragment.binding?.rvComments?.findViewHolderForAdapterPosition(index)
                        if (holder is CommentsAdapter.AudiosViewHolder) fragment.commentsAdapter?.setWaveAudioSamples(holder, IntArray(1))
                    }
                }
            }
        }
    }
}
