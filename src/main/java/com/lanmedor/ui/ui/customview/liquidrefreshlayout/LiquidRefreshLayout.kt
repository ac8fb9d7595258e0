package com.lanmedor.ui.ui.customview.liquidrefreshlayout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.min

/**
 * Pull-up container for the end of a list: while the last item is reached (setLastItemReached),
 * an upward drag is taken from the content and reported to the callback as a start, the pulled
 * fraction (0 to 1 over PULL_DISTANCE_DP) and a release.
 */
class LiquidRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    interface LiquidPullCallback {
        fun onPullStart()
        fun onPull(offset: Float)
        fun onPullRelease()
    }

    private var callback: LiquidPullCallback? = null
    private var lastItemReached = false
    private var downY = 0f
    private var pulling = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val pullDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PULL_DISTANCE_DP, resources.displayMetrics)

    fun setCallback(callback: LiquidPullCallback?) {
        this.callback = callback
    }

    /** Pulls are only taken while this is true; turning it off ends a running pull. */
    fun setLastItemReached(lastItemReached: Boolean) {
        this.lastItemReached = lastItemReached
        if (!lastItemReached) endPull()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> if (lastItemReached && downY - ev.y > touchSlop) {
                startPull()
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                return lastItemReached
            }
            MotionEvent.ACTION_MOVE -> {
                if (!lastItemReached) return false
                val distance = downY - event.y
                if (!pulling && distance > touchSlop) startPull()
                if (pulling) callback?.onPull(min(1f, distance.coerceAtLeast(0f) / pullDistance))
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val wasPulling = pulling
                endPull()
                return wasPulling
            }
        }
        return super.onTouchEvent(event)
    }

    private fun startPull() {
        if (pulling) return
        pulling = true
        callback?.onPullStart()
    }

    private fun endPull() {
        if (!pulling) return
        pulling = false
        callback?.onPullRelease()
    }

    private companion object {
        const val PULL_DISTANCE_DP = 120f
    }
}
