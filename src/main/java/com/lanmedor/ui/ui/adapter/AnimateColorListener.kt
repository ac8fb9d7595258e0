package com.lanmedor.ui.ui.adapter

import android.animation.Animator

/**
 * [AnimateColorListener] is a listener class for animate color using [Animator.AnimatorListener].
 * It implements the [Animator.AnimatorListener] interface and overrides the [onAnimationEnd] method.
 * The [onAnimationEnd] method calls the function [function] passed in the constructor.
 * The function is used to perform the action after the animation ends.
 * The [function] is a lambda function that takes no parameters and returns nothing.
 * The [function] is passed as a parameter in the constructor.
 *
 * @param function [function] function to be executed after the animation ends.
 */
class AnimateColorListener(private val function: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    /**
     * Only the end of the animation runs the callback; a cancelled animation runs nothing here.
     */
    override fun onAnimationEnd(animator: Animator) {
        function()
    }

    /**
     * Start, cancel and repeat are required by the interface and left empty.
     */
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
