/*
 * Drag-to-dismiss container. onInterceptTouchEvent watches touches meant for the children and
 * claims the gesture once detectPull sees a pull; after that, onTouchEvent moves every child with
 * the finger and reports progress to the Callback. Both paths share downX, downY and dragging,
 * which reset on each ACTION_DOWN, and a gesture ends on ACTION_UP or ACTION_CANCEL.
 */
package com.lanmedor.core.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.max

/**
 * A layout whose content can be pulled down (and sideways, unless turned off) to close the
 * screen. Content that can still scroll up keeps the gesture. Released past a quarter of the
 * layout's size the pull completes; otherwise the content springs back and the pull is cancelled.
 */
class PullBackLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * In each gesture onPullStart fires once when the pull is detected and onPull fires on each
     * later move. Then onPullComplete or onPullCancel fires when the finger lifts or the gesture
     * is cancelled.
     */
    interface Callback {
        fun onPullStart()

        /** [progress] runs from 0 (at rest) to 1 (far enough to complete). */
        fun onPull(progress: Float)

        fun onPullCancel()

        fun onPullComplete()
    }

    private var callback: Callback? = null
    private var xDragEnable = true
    /**
     * The minimum travel, in pixels, before a move counts as a pull, so taps and small jitters
     * still reach the children.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /** Whether the content can also be pulled sideways. */
    fun setXDragEnable(enable: Boolean) {
        xDragEnable = enable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> detectPull(ev)
        }
        // Returning true once dragging takes the rest of the gesture from the children, which
        // receive ACTION_CANCEL, and sends later events to onTouchEvent.
        return dragging
    }

    /** Starts the pull once the finger has moved far enough down (or sideways) from where it went down. */
    private fun detectPull(ev: MotionEvent) {
        if (dragging) return
        val dx = ev.x - downX
        val dy = ev.y - downY
        // A downward pull must be mostly vertical and must start over content that cannot scroll
        // further up. For example, dx 5 and dy 20 with a slop of 16 qualify. A sideways pull may
        // go in either direction.
        val pullDown = dy > touchSlop && dy > abs(dx) && !canScrollUp(this, downX, downY)
        val pullSideways = xDragEnable && abs(dx) > touchSlop && abs(dx) > abs(dy)
        if (pullDown || pullSideways) {
            dragging = true
            callback?.onPullStart()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                detectPull(event)
                if (!dragging) return true
                // Upward movement is clamped to 0 so the content never rises above its resting
                // place, while the sideways offset keeps its sign.
                val dy = max(0f, event.y - downY)
                val dx = if (xDragEnable) event.x - downX else 0f
                moveContent(dx, dy)
                callback?.onPull(progress(dx, dy))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                val dy = max(0f, event.y - downY)
                val dx = if (xDragEnable) event.x - downX else 0f
                // A cancelled gesture springs back even past the threshold; on completion the
                // content is left where it was released.
                if (event.actionMasked == MotionEvent.ACTION_UP && progress(dx, dy) >= 1f) {
                    callback?.onPullComplete()
                } else {
                    for (i in 0 until childCount) {
                        getChildAt(i).animate().translationX(0f).translationY(0f).setDuration(200).start()
                    }
                    callback?.onPullCancel()
                }
            }
        }
        return true
    }

    private fun moveContent(dx: Float, dy: Float) {
        for (i in 0 until childCount) {
            getChildAt(i).translationX = dx
            getChildAt(i).translationY = dy
        }
    }

    private fun progress(dx: Float, dy: Float): Float {
        if (width == 0 || height == 0) return 0f
        // Whichever axis is further along wins. With height 2000 and dy 250, progress is 250 / 500
        // = 0.5; width 1000 and dx -300 gives 1.2, capped to 1. A view with no size reports 0
        // instead of dividing by zero.
        return minOf(1f, max(dy / (height / 4f), abs(dx) / (width / 4f)))
    }

    /** Whether a view under the point (x, y, in [view]'s coordinates) can scroll its content up. */
    private fun canScrollUp(view: View, x: Float, y: Float): Boolean {
        // The layout itself is not asked, only the views inside it; canScrollVertically(-1) asks
        // whether the content can still move toward its top.
        if (view !== this && view.canScrollVertically(-1)) return true
        if (view is ViewGroup) {
            // Children are tried from the last drawn to the first, and any visible child under the
            // point that can scroll, at any depth, keeps the gesture.
            for (i in view.childCount - 1 downTo 0) {
                val child = view.getChildAt(i)
                if (child.visibility != VISIBLE) continue
                // Moves the point into the child's coordinates by adding the parent's scroll
                // offset and subtracting the child's position and translation.
                val cx = x + view.scrollX - child.left - child.translationX
                val cy = y + view.scrollY - child.top - child.translationY
                if (cx >= 0 && cy >= 0 && cx < child.width && cy < child.height && canScrollUp(child, cx, cy)) {
                    return true
                }
            }
        }
        return false
    }
}
