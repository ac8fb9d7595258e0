package com.lanmedor.ui.ui.customview.carousel

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Horizontal list whose items shrink with their distance from the centre (to MIN_SCALE at one
 * item width away). When scrolling stops, the item nearest the centre is the selected one: the
 * listener hears onItemSelected when it changed, onItemReselected when it stayed the same.
 */
class CarouselLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    interface OnSelected {
        fun onItemSelected(position: Int)
        fun onItemReselected(position: Int)
    }

    var onSelected: OnSelected? = null
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        scaleChildren()
        return scrolled
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        val centre = centreChild() ?: return
        val position = getPosition(centre)
        if (position == selectedPosition) {
            onSelected?.onItemReselected(position)
        } else {
            selectedPosition = position
            onSelected?.onItemSelected(position)
        }
    }

    private fun centreChild(): View? {
        val centre = width / 2f
        return (0 until childCount).mapNotNull { getChildAt(it) }
            .minByOrNull { abs(childCentre(it) - centre) }
    }

    private fun childCentre(child: View): Float = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f

    private fun scaleChildren() {
        val centre = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val itemWidth = child.width.coerceAtLeast(1)
            val distance = (abs(childCentre(child) - centre) / itemWidth).coerceAtMost(1f)
            val scale = 1f - (1f - MIN_SCALE) * distance
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    private companion object {
        const val MIN_SCALE = 0.8f
    }
}
