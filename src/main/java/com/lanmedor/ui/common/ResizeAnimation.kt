/*
 * Animates a view's size by interpolating the height and width of its layout params linearly
 * between the from and to values on each frame, then requesting layout. The constructor takes each
 * to value before its from value.
 */
package com.lanmedor.ui.common

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ResizeAnimation @kotlin.jvm.JvmOverloads constructor(
    private val view: View,
    private val toHeight: Float,
    private val fromHeight: Float,
    private val toWidth: Float,
    private val fromWidth: Float,
    duration: Long
) : Animation() {
    init {
        this.duration = duration
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // For example, going from 100 to 300 at interpolatedTime 0.25 gives 150. toInt then
        // truncates any fraction toward zero.
        val height = (toHeight - fromHeight) * interpolatedTime + fromHeight
        val width = (toWidth - fromWidth) * interpolatedTime + fromWidth
        val p: ViewGroup.LayoutParams = view.getLayoutParams()
        p.height = height.toInt()
        p.width = width.toInt()
        view.requestLayout()
    }

    /**
     * Returning true tells the framework that this animation changes the view's bounds.
     */
    override fun willChangeBounds(): Boolean {
        return true
    }
}
