/*
 * Draws the mark as an eight-point star path, which is rebuilt whenever the size changes. onDraw
 * picks the paint style and colour from isSparked. setSpark and setUnSpark both go through
 * setState, which sets the flag, asks for a redraw and can play a scale pop.
 */
package com.lanmedor.core.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.lanmedor.core.R
import com.lanmedor.core.core.enums.BEColorType

/**
 * The spark (like) mark: a four-pointed star, outlined when not sparked (white, or the colour code
 * of BEStrokeColorType, for a light background) and filled with the primary colour when sparked. Changing the state can play a short pop.
 */
class SparkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var isSparked = false
    /**
     * The unsparked colour is read once from the BEStrokeColorType attribute, defaulting to
     * WHITE's code, and the TypedArray is recycled right after.
     */
    private val unSparkColor = context.obtainStyledAttributes(attrs, R.styleable.SparkView).run {
        BEColorType.parsedColor(getInt(R.styleable.SparkView_BEStrokeColorType, BEColorType.WHITE.value)).also { recycle() }
    }
    private val star = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, resources.displayMetrics)
        strokeJoin = Paint.Join.ROUND
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val cx = w / 2f
        val cy = h / 2f
        // Subtracting the full stroke width keeps the outline inside the view, since the stroke
        // straddles the path.
        val outer = minOf(w, h) / 2f - paint.strokeWidth
        val inner = outer * 0.3f
        star.reset()
        // Points alternate between the four tips (top, right, bottom, left) and inner corners at
        // 0.3 of the reach. For a 48px view with a 3px stroke, outer is 21 and the top tip is at
        // (24, 3).
        star.moveTo(cx, cy - outer)
        star.lineTo(cx + inner, cy - inner)
        star.lineTo(cx + outer, cy)
        star.lineTo(cx + inner, cy + inner)
        star.lineTo(cx, cy + outer)
        star.lineTo(cx - inner, cy + inner)
        star.lineTo(cx - outer, cy)
        star.lineTo(cx - inner, cy - inner)
        star.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isSparked) {
            // Fill and stroke share one colour, so the filled star covers the same extent as the
            // outlined one.
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.color = BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value)
        } else {
            paint.style = Paint.Style.STROKE
            paint.color = unSparkColor
        }
        canvas.drawPath(star, paint)
    }

    /** Shows the sparked state, with a pop when [animate]. */
    fun setSpark(animate: Boolean) {
        setState(true, animate)
    }

    /** Shows the not-sparked state, with a pop when [animate]. */
    fun setUnSpark(animate: Boolean) {
        setState(false, animate)
    }

    private fun setState(sparked: Boolean, animate: Boolean) {
        isSparked = sparked
        invalidate()
        if (animate) {
            // Cancelling a running pop lets a quick second change restart cleanly from 0.6. The
            // pop plays even when the state did not change.
            animate().cancel()
            scaleX = 0.6f
            scaleY = 0.6f
            animate().scaleX(1f).scaleY(1f).setDuration(200).start()
        }
    }
}
