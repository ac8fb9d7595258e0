/*
 * Only the start of the animation acts, setting unwatchedCountView to VISIBLE. End and cancel do
 * nothing, so a cancelled slide still leaves the banner visible.
 */
package com.lanmedor.ui.ui.fragment

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener

/**
 * Slide-in of the unwatched-posts banner: the banner is made visible as the slide starts.
 */
class UnwatchedVideosAnimatorListener(private val fragment: FeedLoopFragment) : ViewPropertyAnimatorListener {
    override fun onAnimationStart(view: View) {
        fragment.unwatchedCountView?.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(view: View) {}

    override fun onAnimationCancel(view: View) {}
}
