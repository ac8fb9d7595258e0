package com.lanmedor.ui.ui.customview.audiorecordview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Live level meter of a recording: each update adds a bar for the amplitude given (0 to 32767, as
 * MediaRecorder.getMaxAmplitude reports) at the right edge, and older bars scroll left.
 */
class AudioRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val amplitudes = ArrayList<Int>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val barWidth = 3 * resources.displayMetrics.density
    private val barGap = 2 * resources.displayMetrics.density

    fun update(amplitude: Int) {
        amplitudes.add(amplitude.coerceIn(0, MAX_AMPLITUDE))
        val fits = ((width / (barWidth + barGap)).toInt()).coerceAtLeast(1)
        while (amplitudes.size > fits) amplitudes.removeAt(0)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val middle = height / 2f
        var right = width.toFloat()
        for (i in amplitudes.indices.reversed()) {
            val half = (amplitudes[i].toFloat() / MAX_AMPLITUDE * middle).coerceAtLeast(barWidth / 2)
            canvas.drawRect(right - barWidth, middle - half, right, middle + half, paint)
            right -= barWidth + barGap
        }
    }

    private companion object {
        const val MAX_AMPLITUDE = 32767
    }
}
