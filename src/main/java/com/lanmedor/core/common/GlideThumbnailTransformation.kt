/*
 * Glide transformation that crops one tile out of a video's preview sprite sheet. The constructor
 * turns a playback position into a tile index. transform cuts that tile from the decoded sheet.
 * The disk cache key, equals and hashCode depend only on that index, so two positions within the
 * same second share one cached result.
 */
package com.lanmedor.core.common

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Cuts the preview frame for [positionMillis] out of a video's sprite image: a grid of
 * [COLUMNS] x [ROWS] frames, one every [FRAME_INTERVAL_MILLIS], read row by row.
 */
class GlideThumbnailTransformation(positionMillis: Long) : BitmapTransformation() {
    /**
     * 37_500 ms gives tile 37. A negative position clamps to tile 0, and anything past 99 seconds
     * clamps to the last tile, 99.
     */
    private val frame = (positionMillis / FRAME_INTERVAL_MILLIS).toInt().coerceIn(0, COLUMNS * ROWS - 1)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width / COLUMNS
        val height = toTransform.height / ROWS
        // A sheet under 10 pixels on a side would give zero-size tiles, so it is returned
        // uncropped.
        if (width == 0 || height == 0) return toTransform
        // Tile 37 of a 1600x900 sheet is 160x90 at column 7, row 3, so x = 1120 and y = 270.
        return Bitmap.createBitmap(toTransform, (frame % COLUMNS) * width, (frame / COLUMNS) * height, width, height)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
        messageDigest.update(ByteBuffer.allocate(4).putInt(frame).array())
    }

    override fun equals(other: Any?) = other is GlideThumbnailTransformation && other.frame == frame

    override fun hashCode() = ID.hashCode() * 31 + frame

    companion object {
        private const val ID = "com.lanmedor.core.common.GlideThumbnailTransformation"
        const val COLUMNS = 10
        const val ROWS = 10
        const val FRAME_INTERVAL_MILLIS = 1000L
    }
}
