/*
 * Shows a bitmap in the card's thumbnail with Glide, using tertiary200 as the placeholder. Nothing
 * in the body suspends, and Glide finishes the load asynchronously.
 */
package com.lanmedor.ui.ui.activity

import android.graphics.Bitmap
import com.lanmedor.core.R.color
import com.lanmedor.ui.databinding.IncludeTranscriptionTypeCardBinding
import com.bumptech.glide.Glide

object ThumbnailLoader {
    suspend operator fun invoke(
        activity: TranscriptionShareActivity,
        bitmap: Bitmap,
        binding: IncludeTranscriptionTypeCardBinding
    ) {
        Glide.with(activity)
            .asBitmap()
            .placeholder(color.tertiary200)
            .load(bitmap)
            .into(binding.ivThumbnail)
    }
}
