/*
 * Decodes picked photos at a bounded size and upright, and writes bitmaps into the app's private
 * files directory. The decode opens the content Uri up to three times: once for the bounds, once
 * for the pixels, and a third time for EXIF only when no existing file path is given. The save
 * methods share name and save, which choose the file name and write the JPEG.
 */
package com.lanmedor.core.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Image files the app keeps. */
object ImageUtils {
    private const val QR_CODE_FILE = "qr_code.png"

    /** Longest side of a picked or taken photo once decoded. */
    private const val MAX_SIDE = 1024

    /** Deletes the saved QR code of the user's profile, which shows the old name or picture. */
    @JvmStatic
    fun removeQRCodeFromInternalStorage(context: Context) {
        // The result of delete is ignored, so a missing file is not an error.
        File(context.filesDir, QR_CODE_FILE).delete()
    }

    /**
     * Decodes the photo at [uri] scaled down by a power of two until its longest side is at most
     * 1024 pixels, and turns it upright as its EXIF orientation says (read from the file at [path],
     * else from [uri]). Null when there is nothing to decode.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun handleSamplingAndRotationBitmap(context: Context?, uri: Uri?, path: String?): Bitmap? {
        if (context == null || uri == null) return null
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        // A stream that cannot be opened or holds no decodable image leaves no positive size, so
        // the method returns null.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sampleSize = 1
        // The sample size doubles until the longest side fits. For 4000x3000 the longest side goes
        // 4000, 2000, then 1000 at a sample size of 4, which decodes to about 1000x750.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) sampleSize *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return null

        // An existing file at path is preferred. Otherwise EXIF comes from a fresh stream, and if
        // that stream cannot be opened the decoded bitmap is returned unrotated.
        val exif = if (!path.isNullOrEmpty() && File(path).exists()) ExifInterface(path)
        else resolver.openInputStream(uri)?.use { ExifInterface(it) } ?: return bitmap
        // Only the three pure rotations are applied. Mirrored, transposed, normal or unknown
        // orientations return the bitmap as decoded.
        val degrees = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // createBitmap can return the source itself when nothing changes, so the source is
        // recycled only when a new bitmap was made.
        if (rotated != bitmap) bitmap.recycle()
        return rotated
    }

    /** Saves a profile or community picture in the app's files as [fileName]; returns its path. */
    @JvmStatic
    @Throws(IOException::class)
    fun saveImage(bitmap: Bitmap, fileName: String?, context: Context?): String =
        save(bitmap, File(context?.filesDir ?: throw IOException("No context to save in"), name(fileName)))

    /** Saves a link-out's own preview image in the app's files ("link_images"); returns its path. */
    @JvmStatic
    @Throws(IOException::class)
    fun saveLinkImage(bitmap: Bitmap, fileName: String?, context: Context?): String {
        val dir = File(context?.filesDir ?: throw IOException("No context to save in"), "link_images")
        // mkdirs creates link_images on first use and does nothing when it already exists.
        dir.mkdirs()
        return save(bitmap, File(dir, name(fileName)))
    }

    /**
     * Without a name, the current time in milliseconds followed by .jpg names the file.
     */
    private fun name(fileName: String?) =
        if (fileName.isNullOrEmpty()) "${System.currentTimeMillis()}.jpg" else fileName

    private fun save(bitmap: Bitmap, file: File): String {
        // The output is always JPEG at quality 90, whatever extension the name has. An existing
        // file of that name is overwritten, and use closes the stream even if compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }
}
