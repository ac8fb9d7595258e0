package com.lanmedor.ui.ui.customview.waveformseekbar.utils

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import java.nio.ByteOrder
import kotlin.math.abs

/**
 * Reads the waveform of an audio file for WaveformSeekBar.
 */
object WaveformOptions {
    private const val BAR_COUNT = 60
    private const val TIMEOUT_US = 10_000L

    /**
     * Decodes the audio at [path] (a local file path or a URL) and hands [onSuccess] BAR_COUNT
     * amplitudes (the peak of each equal slice of 16-bit PCM), on the calling thread. A file that
     * cannot be decoded gives one zero sample. Blocks while decoding: call it off the main thread.
     */
    fun getSampleFrom(context: Context?, path: String, onSuccess: (IntArray) -> Unit) {
        val peaks = try {
            decodePeaks(context, path)
        } catch (e: Exception) {
            null
        }
        onSuccess(if (peaks == null || peaks.isEmpty()) IntArray(1) else toBars(peaks))
    }

    private fun decodePeaks(context: Context?, path: String): List<Int>? {
        val extractor = MediaExtractor()
        var codec: MediaCodec? = null
        try {
            if (context != null && path.startsWith("content:")) extractor.setDataSource(context, Uri.parse(path), null)
            else extractor.setDataSource(path)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return null
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            codec.configure(format, null, null, 0)
            codec.start()
            val peaks = ArrayList<Int>()
            val info = MediaCodec.BufferInfo()
            var inputDone = false
            while (true) {
                if (!inputDone) {
                    val inIndex = codec.dequeueInputBuffer(TIMEOUT_US)
                    if (inIndex >= 0) {
                        val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                val outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US)
                if (outIndex >= 0) {
                    val shorts = codec.getOutputBuffer(outIndex)!!.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                    var peak = 0
                    while (shorts.hasRemaining()) peak = maxOf(peak, abs(shorts.get().toInt()))
                    peaks.add(peak)
                    codec.releaseOutputBuffer(outIndex, false)
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                }
            }
            return peaks
        } finally {
            codec?.let { it.stop(); it.release() }
            extractor.release()
        }
    }

    private fun toBars(peaks: List<Int>): IntArray {
        val bars = IntArray(minOf(BAR_COUNT, peaks.size))
        for (i in bars.indices) {
            val from = i * peaks.size / bars.size
            val to = maxOf(from + 1, (i + 1) * peaks.size / bars.size)
            bars[i] = peaks.subList(from, to).maxOrNull() ?: 0
        }
        return bars
    }
}
