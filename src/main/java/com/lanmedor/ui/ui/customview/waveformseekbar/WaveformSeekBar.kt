package com.lanmedor.ui.ui.customview.waveformseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * An audio seek bar drawn as the waveform of its samples: one bar per sample, the played part
 * (progress / maxProgress, both in milliseconds) in white and the rest in grey.
 */
class WaveformSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var currentProgress = 0f
    private var max = 0.0
    private var samples = IntArray(0)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barGap = resources.displayMetrics.density

    var onProgressChanged: SeekBarOnProgressChanged? = null

    val progress: Float
        get() = currentProgress

    val maxProgress: Double
        get() = max

    fun setProgress(progress: Float) {
        currentProgress = progress
        onProgressChanged?.onProgressChanged(this, progress, false)
        invalidate()
    }

    fun setMaxProgress(maxProgress: Long) {
        max = maxProgress.toDouble()
        invalidate()
    }

    /** The amplitudes to draw, e.g. from WaveformOptions.getSampleFrom. */
    fun setSampleFrom(samples: IntArray) {
        this.samples = samples
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (samples.isEmpty() || width == 0) return
        val peak = (samples.maxOrNull() ?: 0).coerceAtLeast(1)
        val barWidth = width.toFloat() / samples.size
        val playedX = if (max > 0) (currentProgress / max * width).toFloat() else 0f
        val middle = height / 2f
        for (i in samples.indices) {
            val left = i * barWidth
            val half = (samples[i].toFloat() / peak * middle).coerceAtLeast(1f)
            paint.color = if (left < playedX) Color.WHITE else Color.GRAY
            canvas.drawRect(left, middle - half, left + (barWidth - barGap).coerceAtLeast(1f), middle + half, paint)
        }
    }
}
