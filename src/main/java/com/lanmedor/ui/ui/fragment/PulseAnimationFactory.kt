/*
 * Builds a new pulse animation on each call: the view scales from 1x to 1.2x around its centre
 * over 300 ms, then reverses once, so one pulse lasts 600 ms.
 */
package com.lanmedor.ui.ui.fragment

import android.view.animation.Animation
import android.view.animation.ScaleAnimation

internal object PulseAnimationFactory : () -> Animation {
    override fun invoke(): Animation {
        return ScaleAnimation(
            1f, 1.2f,     // fromX, toX
            1f, 1.2f,     // fromY, toY
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 300
            repeatMode = Animation.REVERSE
            repeatCount = 1
        }
    }
}
