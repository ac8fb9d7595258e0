/*
 * Wraps a single content child and lets the user pull it down to reveal a header inflated from
 * row_pull_to_refresh. A downward drag is intercepted only while the child cannot scroll further
 * up. During the drag the child's translationY and the header height are updated together, with
 * two inner parts at one quarter and one sixth of that height. On release, a translation at or
 * past the refresh threshold notifies the listener and animates back to zero; anything shorter
 * simply animates back. mTouchDiffY, set on ACTION_DOWN in interception, is the reference every
 * later move is measured from.
 */
package com.lanmedor.ui.ui.customview.liquidrefreshlayout

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.lanmedor.core.R.styleable
import com.lanmedor.core.common.Utility
import com.lanmedor.ui.R
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.math.max
import kotlin.math.min

class TopLiquidRefreshLayout  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    private var mBackColor: Int = -0x746f51
    private var mForeColor = -0x1
    private var mCircleSmaller = 6

    /**
     * Set to 150dp in pixels in initialize; the drag offset is clamped to twice this, so the
     * child's translation never exceeds this value.
     */
    private var mMaxDistance = 0f
    /**
     * Set to 100dp in pixels in initialize. It is the translation at which a release counts as a
     * refresh, and the divisor for animation durations and interpolator input.
     */
    private var mRefreshDis = 0f
    private var mHeaderView: View? = null
    private var refreshView: View? = null
    private var viewUpper: View? = null
    private var viewMiddle: View? = null

    var tvPullToRefreshMessage: TextView? = null
    @JvmField
    var isEnabled = false
    private var mTouchDiffY = 0f
    /**
     * With factor 10, output is 1-(1-x)^20, so the curve rises steeply: at x=0.05 it gives about
     * 0.64 and from about x=0.3 it is practically 1. Multiplying by the raw value therefore damps
     * only the first few pixels.
     */
    private val interpolator: DecelerateInterpolator = DecelerateInterpolator(10f)
    private var mListener: OnRefreshListener? = null

    interface OnRefreshListener {
        fun refreshing()
        fun completeRefresh()
    }

    companion object {}


    init {
        initialize(context, attrs)
    }

    private fun setAttrs(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, styleable.TopLiquidRefreshLayout)
        mBackColor = a.getColor(styleable.TopLiquidRefreshLayout_AniBackColor, mBackColor)
        mForeColor = a.getColor(styleable.TopLiquidRefreshLayout_AniForeColor, mForeColor)
        mCircleSmaller = a.getInt(styleable.LiquidRefreshLayout_CircleSmaller, mCircleSmaller)
        a.recycle()
    }


    /**
     * Runs through post, so the content child from XML is already present as child 0. The header
     * is added after it and therefore draws on top, starting at zero height.
     */
    private fun inflateRefreshView() {
        mHeaderView = getChildAt(0)

        refreshView = inflate(context, R.layout.row_pull_to_refresh, null)
        val mHeaderLay = LayoutParams(
            LayoutParams.MATCH_PARENT,
            0
        )//let's give it height 0, initially we should not see it
        mHeaderLay.gravity = Gravity.TOP
       refreshView?.layoutParams = mHeaderLay

        tvPullToRefreshMessage = refreshView?.findViewById(R.id.tvPullToRefreshMessage)
        viewUpper = refreshView?.findViewById(R.id.viewUpper)
        viewMiddle = refreshView?.findViewById(R.id.viewMiddle)

        // Bypass the single-child check of the overridden addView
        super.addView(refreshView)
    }

    /**
     * Drives the revert animation and mirrors the drag formula. For example, with mRefreshDis at
     * 200px and a value of 100, the input is 0.5, which interpolates to about 1, giving 100px of
     * translation.
     */
    private fun animateLayoutHeights(animator: ValueAnimator) {
        // Get the current animation value
        val value = animator.animatedValue as Float

        // Adjust the value with an interpolator for smoothness
        val adjustedValue = interpolator.getInterpolation(value / mRefreshDis) * value

        // Update the header translation and the heights of the refresh view parts
        mHeaderView?.translationY = adjustedValue
        refreshView?.layoutParams?.height = adjustedValue.toInt()
        viewUpper?.layoutParams?.height = (adjustedValue / 4).toInt()
        viewMiddle?.layoutParams?.height = (adjustedValue / 6).toInt()
        refreshView?.requestLayout()
    }

    /**
     * Unlike animateLayoutHeights, this leaves viewUpper and viewMiddle at whatever heights the
     * last drag set.
     */
    private fun applyBounceAnimation(animator: ValueAnimator) {
        // Fetch the animated value from the AnimatorUpdateListener
        val animatedValue = animator.animatedValue as Float

        // Apply the interpolator for a smoother bounce effect
        val adjustedValue = interpolator.getInterpolation(animatedValue / mRefreshDis) * animatedValue

        // Update the view's heights (refreshView is the one that bounces)
        mHeaderView?.translationY = adjustedValue
        refreshView?.layoutParams?.height = adjustedValue.toInt()
        refreshView?.requestLayout() // Request a layout update
    }


    /**
     * Only this single-argument overload is guarded. Its first child becomes mHeaderView, and the
     * header itself is added through super.addView to skip this check.
     */
    override fun addView(child: View) {
        if (childCount < 1) {
            mHeaderView = child
            super.addView(child)
        } else {
            throw RuntimeException("you can only attach one child")
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mTouchDiffY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaY = ev.y - mTouchDiffY
                // && binds tighter than ||, so the scroll check applies only when mHeaderView is
                // non-null. An upward drag, a disabled layout or a child that can still scroll up
                // leaves the event to the child.
                if (deltaY <= 0 || !isEnabled || mHeaderView != null && mHeaderView!!.canScrollVertically(
                        -1
                    )
                ) {
                    return super.onInterceptTouchEvent(ev)
                }
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)

    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mHeaderView?.let {
                    // Compares the current translation rather than the raw finger distance.
                    if (it.translationY >= mRefreshDis) {
                     finishRefreshing()
                    } else {
                        // Revert animation
                        val initialLayoutPadding = it.translationY
                        val valueAnimator = ValueAnimator.ofFloat(initialLayoutPadding, 0f)

                        valueAnimator.addUpdateListener { animator ->

                            animateLayoutHeights(animator)
                        }
                        // Scales with distance: a translation equal to mRefreshDis takes 600ms,
                        // and half of it takes 300ms.
                        valueAnimator.duration = (initialLayoutPadding * 600 / mRefreshDis).toLong()
                        valueAnimator.start()
                    }
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetY = event.y - mTouchDiffY
                // Clamps the offset to [0, 2*mMaxDistance]. With mMaxDistance at 300px and a 400px
                // drag, the ratio is 400, the input is 200/300≈0.67, which interpolates to about
                // 1, giving about 200px of translation.
                val ratio: Float = max(0.0, min((mMaxDistance * 2).toDouble(), offsetY.toDouble()))
                    .toFloat()
                if (mHeaderView != null) {
                    // Adjust with interpolator for smoother animation
                    val newTranslationY = interpolator.getInterpolation(ratio / 2f / mMaxDistance) * (ratio / 2f)
                    mHeaderView?.translationY = newTranslationY
                    Utility.showLog("Liquid", "TranslationY: $newTranslationY")

                    // Update refresh view height
                    refreshView?.layoutParams?.height = newTranslationY.toInt()
                    // Update viewUpper to 1/4 of the translationY
                    viewUpper?.layoutParams?.height = (newTranslationY / 4).toInt()
                    viewMiddle?.layoutParams?.height = (newTranslationY / 6).toInt()
                    refreshView?.requestLayout()
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Calls completeRefresh first and only then starts the return animation.
     */
    fun finishRefreshing() {
        mListener?.completeRefresh()
        resetPosition()
    }




    fun setOnRefreshListener(listener: OnRefreshListener) {
        mListener = listener
    }

    private fun initialize(context: Context, set: AttributeSet?) {
        // Children from XML are added only after construction, so at this point the count is
        // normally 0.
        if (childCount <= 1) {
            // Initialize customized attributes from XML
            setAttrs(set)

            // Apply dimension values for distance thresholds
            mMaxDistance = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                150f, // Max distance before refresh
                context.resources.displayMetrics
            )
            mRefreshDis = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                100f, // Threshold to trigger the refresh
                context.resources.displayMetrics
            )

            // Post view inflation
            post { inflateRefreshView() }
        } else {
            throw RuntimeException("you can only attach one child")
        }
    }

    /**
     * Starts from the child's current translation; with no child the start is 0 and the duration
     * is 0ms.
     */
    private fun resetPosition() {
        val initialLayoutPadding = mHeaderView?.translationY ?: 0f
        val valueAnimator = ValueAnimator.ofFloat(initialLayoutPadding, 0f)
        valueAnimator.addUpdateListener { animator ->
            applyBounceAnimation(animator)
        }
        valueAnimator.duration = (initialLayoutPadding * 600 / mRefreshDis).toLong()
        valueAnimator.start()
    }
}
