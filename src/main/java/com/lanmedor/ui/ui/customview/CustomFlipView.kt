/*
 * Shows one child of a FrameLayout at a time and switches to another with a two-phase rotation.
 * First the shown child turns edge-on and a refresh callback runs on it, then the target child
 * turns in from the opposite edge. The animating flag covers both phases, so any flip requested in
 * between is dropped. On API 28 and up, ElevationHelper saves both children's elevations before a
 * flip and restores them after it.
 */
package com.lanmedor.ui.ui.customview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import com.lanmedor.core.R

class CustomFlipView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    var flipDirection: Int = 0
    var flipAxis: Int = 0
    var duration: Long = DEFAULT_DURATION_MILLIS
    var tapToFlip: Boolean = true
    var displayIndex: Int = 0
    private lateinit var displayView: View
    private var initialized: Boolean = false
    private var animating: Boolean = false

    /**
     * Yields 2 when flipAxis is AXIS_Y and 1 for any other value, and is passed as the first
     * argument of each RotationAnimation.
     */
    private val rotationForAxis: Int
        get() = if (flipAxis == AXIS_Y) 2 else 1

    /**
     * Wraps past the last child: with 3 children and displayIndex 2, the target 3 is not below
     * childCount, so it becomes 0.
     */
    fun next() {
        if (!initialized) {
            initChildren()
        }
        if (animating) {
            return
        }
        var nextIndex = displayIndex + 1
        if (nextIndex >= childCount) {
            nextIndex = 0
        }
        if (nextIndex < 0) {
            nextIndex = childCount - 1
        }
        next(nextIndex)
    }

    fun previous() {
        if (!initialized) {
            initChildren()
        }
        if (animating) {
            return
        }
        // Stepping back from index 0 gives -1, which wraps to childCount - 1, for example 2 with
        // three children.
        var nextIndex = displayIndex - 1
        if (nextIndex >= childCount) {
            nextIndex = 0
        }
        if (nextIndex < 0) {
            nextIndex = childCount - 1
        }
        next(nextIndex)
    }

    /**
     * Flips the shown child out and back in to itself, passing it to refreshBlock while it is
     * edge-on. Since this replaces the default hiding action, the view stays visible.
     */
    fun refreshCurrent(refreshBlock: (View) -> Unit) {
        next(displayIndex, refreshBlock = refreshBlock)
    }

    /**
     * Requires displayView to be set, so initChildren must already have run. displayIndex changes
     * at once, but displayView changes only when the enter phase ends.
     */
    fun next(
        nextIndex: Int,
        animate: Boolean = true,
        refreshBlock: (View) -> Unit = defaultRefreshAction,
        endBlock: ((View) -> Unit)? = null,
    ) {
        if (animating) {
            return
        }
        displayIndex = nextIndex
        val nextView = getChildAt(nextIndex)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ElevationHelper.save(nextView)
            ElevationHelper.save(displayView)
        }
        // endBlock is only invoked on the animated path.
        if (!animate) {
            // no animation
            refreshBlock(displayView)
            nextView.visibility = VISIBLE
            displayView = nextView
            return
        }
        // With BACK_TO_FRONT the target turns from 90 to 0 degrees, mirroring the exit phase's end
        // at -90. Any other direction turns it from -90 to 0.
        val enterAnimation = RotationAnimation(
            rotationForAxis,
            if (this.flipDirection == FLIP_DIRECTION_BACK_TO_FRONT) 90 else -90,
            0,
            duration,
        ).apply {
            setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationStart(animation: Animation?) {
                    nextView.visibility = VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ElevationHelper.restore(nextView)
                        ElevationHelper.restore(displayView)
                        ElevationHelper.clear()
                    }
                    // Only here is the flip finished: displayView swaps and new flips are accepted
                    // again.
                    displayView = nextView
                    animating = false
                    nextView.clearAnimation()
                    endBlock?.invoke(displayView)
                }
            })
        }

        val exitAnimation = RotationAnimation(
            rotationForAxis,
            0,
            if (this.flipDirection == FLIP_DIRECTION_BACK_TO_FRONT) -90 else 90,
            duration,
        ).apply {
            setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    // Runs on the old child while it is edge-on, then starts the enter phase, so
                    // the two phases never overlap.
                    refreshBlock(displayView)
                    displayView.clearAnimation()
                    nextView.startAnimation(enterAnimation)
                }
            })
        }
        // Set before starting, so next(), previous() and this method all return early until the
        // enter phase ends.
        animating = true
        displayView.startAnimation(exitAnimation)
    }

    private val defaultRefreshAction: (View) -> Unit = { view ->
        view.visibility = INVISIBLE
    }

    /**
     * tapToFlip's initial true is always overwritten here by the attribute, which falls back to
     * false.
     */
    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomFlipView,
        )
        displayIndex = attributes.getInt(R.styleable.CustomFlipView_defaultIndex, 0)
        flipDirection = attributes.getInt(
            R.styleable.CustomFlipView_flipDirection,
            FLIP_DIRECTION_BACK_TO_FRONT,
        )
        flipAxis = attributes.getInt(
            R.styleable.CustomFlipView_flipAxis,
            AXIS_X,
        )
        duration = attributes.getInt(
            R.styleable.CustomFlipView_duration,
            DEFAULT_DURATION_MILLIS.toInt(),
        ).toLong()
        tapToFlip = attributes.getBoolean(
            R.styleable.CustomFlipView_tapToFlip,
            false,
        )
        attributes.recycle()
        init()
    }

    /**
     * Children rotate past their bounds mid-flip, so clipping is turned off. The click listener is
     * installed only at construction, so changing tapToFlip later has no effect.
     */
    private fun init() {
        clipToPadding = false
        clipChildren = false

        if (tapToFlip) {
            setOnClickListener {
                next()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // make sure parent doesn't clip its children
        val parentView = parent
        if (parentView is ViewGroup) {
            parentView.clipToPadding = false
            parentView.clipChildren = false
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initChildren()
    }

    /**
     * displayIndex must be a valid child index when this runs, because the child it names becomes
     * displayView.
     */
    private fun initChildren() {
        // hide all children
        val views = mutableListOf<View>()
        for (i in 0 until childCount) {
            views.add(getChildAt(i))
            getChildAt(i).visibility = INVISIBLE
        }

        // show default child
        displayView = getChildAt(displayIndex)
        displayView.visibility = VISIBLE
        initialized = true
    }

    companion object {

        const val FLIP_DIRECTION_BACK_TO_FRONT: Int = 0

        const val FLIP_DIRECTION_FRONT_TO_BACK: Int = 1

        const val AXIS_X: Int = 0

        const val AXIS_Y: Int = 1

        const val DEFAULT_DURATION_MILLIS: Long = 300L
    }
}
