/*
 * Keeps a circular clip path sized to the view and applies it around the whole draw pass; the path
 * is rebuilt whenever the size changes.
 */
package com.lanmedor.core.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view that draws its image (and background colour) clipped to the largest centred circle. */
class CircleImageView : AppCompatImageView {
    private val circle = Path()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        circle.reset()
        // For a 200 by 100 view the circle is centred at (100, 50) with radius 50.
        circle.addCircle(w / 2f, h / 2f, minOf(w, h) / 2f, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(circle)
        super.draw(canvas)
        // Restoring drops the clip so it does not affect what is drawn after this view.
        canvas.restoreToCount(save)
    }
}
