package com.lanmedor.ui.ui.customview

import android.view.animation.Animation

/**
 * Animation listener with empty callbacks, so users override only the ones they need.
 */
open class SimpleAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
