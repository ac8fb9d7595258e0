/*
 * Used after a failed thumbnail download: it asks UIUtility.displayVideoThumb to load the
 * message's thumbnail URL into ivThumbnail, then prints the stack trace of the caught exception.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.databinding.IncludeTranscriptionTypeCardBinding
import java.io.IOException

internal class LoadThumbnailFallbackCoroutine(
    private val activity: TranscriptionShareActivity,
    private val binding: IncludeTranscriptionTypeCardBinding,
    private val exception: IOException
) {
    fun run() {
        // Passes the same URL that failed, or "" when the message or URL is null.
        UIUtility.displayVideoThumb(
            activity,
            activity.messageModel?.thumbnailUrl ?: "",
            binding.ivThumbnail
        )
        exception.printStackTrace()
    }
}
