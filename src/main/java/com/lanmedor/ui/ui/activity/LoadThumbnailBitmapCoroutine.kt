/*
 * Downloads the message thumbnail, decodes it and rounds its corners, then hands the result to
 * ThumbnailLoader on the main thread. The decoded bitmap is also stored in the shared bitmapRef so
 * the caller can read it. Any IOException, including a malformed or empty URL, switches to
 * LoadThumbnailFallbackCoroutine on Main. The download runs on whatever dispatcher the caller
 * uses, because run does not switch dispatchers for it.
 */
package com.lanmedor.ui.ui.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lanmedor.ui.common.UIUtility
import com.lanmedor.ui.databinding.IncludeTranscriptionTypeCardBinding
import java.io.IOException
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class LoadThumbnailBitmapCoroutine(
    private val activity: TranscriptionShareActivity,
    private val bitmapRef: Ref.ObjectRef<Bitmap?>,
    private val binding: IncludeTranscriptionTypeCardBinding
) {
    suspend fun run() {
        try {
            // A null message or thumbnail URL becomes "", so URL("") throws MalformedURLException,
            // an IOException, and the fallback runs.
            val thumbUrl = activity.messageModel?.thumbnailUrl ?: ""
            val url = URL(thumbUrl)
            // The decoded bitmap is written into the caller's Ref before rounding, so the caller
            // sees it even if later steps fail.
            bitmapRef.element = BitmapFactory.decodeStream(url.openConnection().getInputStream())
            // decodeStream returns null for undecodable data; that is reported as an IOException
            // so the fallback runs.
            val thumbnail = UIUtility.getRoundedCornerBitmap(activity, bitmapRef.element ?: throw IOException("Thumbnail data could not be decoded"), 0, 8, 0)
            // Switches to Main before passing the binding on, since view bindings belong to the
            // main thread.
            withContext(Dispatchers.Main) {
                ThumbnailLoader(activity, thumbnail, binding)
            }
        } catch (e: IOException) {
            // The fallback touches views, so it also runs on Main and receives the caught
            // exception.
            withContext(Dispatchers.Main) {
                LoadThumbnailFallbackCoroutine(activity, binding, e).run()
            }
        }
    }
}
