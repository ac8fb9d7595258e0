/*
 * PagerSnapHelper chooses where a scroll settles. The inner PageLayoutManager lays items out
 * vertically, keeps extra pages ready and paces smooth scrolls. currentItem is set by setAdapter
 * and scrollToPosition and announced after the next layout that has children; it moves when a
 * scroll goes idle on a different snapped child. Each dispatch iterates a copy of its listener
 * list, so a listener may remove itself while being called.
 */
package com.lanmedor.core.customscrollview

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.sign

/**
 * A vertical list that shows one item per page and always settles on a whole item (a pager built on
 * RecyclerView). [currentItem] is the item on screen; listeners hear when a scroll starts, moves and
 * ends, and when the current item changes.
 */
class DiscreteScrollView(context: Context?, attrs: AttributeSet?) : RecyclerView(requireNotNull(context), attrs) {

    constructor(context: Context?) : this(context, null)

    interface ScrollStateChangeListener<T : ViewHolder> {
        fun onScrollStart(currentItemHolder: T, adapterPosition: Int)
        fun onScrollEnd(currentItemHolder: T, adapterPosition: Int)

        /** [scrollPosition] runs from 0 to 1 (or -1) as [newPosition] moves in for [currentPosition]. */
        fun onScroll(scrollPosition: Float, currentPosition: Int, newPosition: Int, currentHolder: T?, newCurrent: T?)
    }

    interface OnItemChangedListener<T : ViewHolder> {
        fun onCurrentItemChanged(viewHolder: T?, adapterPosition: Int)
    }

    /** The adapter position of the item on screen, or -1 while there is none. */
    var currentItem = NO_POSITION
        private set

    private val scrollStateListeners = ArrayList<ScrollStateChangeListener<ViewHolder>>()
    private val itemChangedListeners = ArrayList<OnItemChangedListener<ViewHolder>>()
    private val snapHelper = PagerSnapHelper()
    /**
     * Pages kept laid out on each side of the screen; 0 adds none.
     */
    private var offscreenItems = 0
    private var transitionTimeMillis = 150
    /**
     * Set when a new adapter or a jump must be announced; the next layout with children clears it
     * and posts the notice.
     */
    private var notifyOnLayout = false
    /**
     * Lets onScrollStart fire only on leaving idle, not again when dragging turns into settling.
     */
    private var lastScrollState = SCROLL_STATE_IDLE

    init {
        layoutManager = PageLayoutManager(requireNotNull(context))
        // The snap helper works through the layout manager set just above. Replacing that layout
        // manager later would drop the extra pages and the paced smooth scroll.
        snapHelper.attachToRecyclerView(this)
    }

    fun addScrollStateChangeListener(listener: ScrollStateChangeListener<ViewHolder>) {
        scrollStateListeners.add(listener)
    }

    fun removeScrollStateChangeListener(listener: ScrollStateChangeListener<ViewHolder>) {
        scrollStateListeners.remove(listener)
    }

    fun addOnItemChangedListener(listener: OnItemChangedListener<ViewHolder>) {
        itemChangedListeners.add(listener)
    }

    fun removeItemChangedListener(listener: OnItemChangedListener<ViewHolder>) {
        itemChangedListeners.remove(listener)
    }

    /** Keeps [items] laid out beyond each side of the screen, so their players can be ready. */
    fun setOffscreenItems(items: Int) {
        offscreenItems = items
        requestLayout()
    }

    /** The time a scroll to the next item takes. */
    fun setItemTransitionTimeMillis(millis: Int) {
        transitionTimeMillis = millis
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        // A new adapter starts at its first item; an empty or null one has no current item yet.
        currentItem = if (adapter == null || adapter.itemCount == 0) NO_POSITION else 0
        notifyOnLayout = adapter != null
    }

    /** Jumps to [position] without animation; it becomes the current item once laid out. */
    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        // Set at once, so currentItem reads the target before layout, while listeners hear of it
        // only after the next layout.
        currentItem = position
        notifyOnLayout = true
        requestLayout()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (notifyOnLayout && childCount > 0) {
            notifyOnLayout = false
            // For example, when the adapter was empty at setAdapter and items came later, the
            // snapped child becomes current.
            if (currentItem == NO_POSITION) currentItem = snappedPosition()
            // Posted so that listeners run after this layout pass returns, not from inside it.
            post { notifyItemChanged() }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // The holder of the item that was current before this change. It is null when that item is
        // not laid out, and then start and end go unreported.
        val holder = if (currentItem == NO_POSITION) null else findViewHolderForAdapterPosition(currentItem)
        if (state == SCROLL_STATE_IDLE) {
            val position = snappedPosition()
            // End is reported for the old item first. A fling from 3 to 4 gives onScrollEnd for 3,
            // then onCurrentItemChanged for 4.
            holder?.let { h -> scrollStateListeners.toList().forEach { it.onScrollEnd(h, currentItem) } }
            if (position != NO_POSITION && position != currentItem) {
                currentItem = position
                notifyItemChanged()
            }
        } else if (lastScrollState == SCROLL_STATE_IDLE) {
            holder?.let { h -> scrollStateListeners.toList().forEach { it.onScrollStart(h, currentItem) } }
        }
        lastScrollState = state
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        val current = findViewHolderForAdapterPosition(currentItem) ?: return
        if (height == 0) return
        // Share of a page by which the current item has left the screen. With height 1000, a top
        // of -250 gives 0.25 with the next item coming in. A top of 400 gives -0.4 with the
        // previous item coming in.
        val progress = (-current.itemView.top.toFloat() / height).coerceIn(-1f, 1f)
        if (progress == 0f) return
        val newPosition = currentItem + sign(progress).toInt()
        val next = findViewHolderForAdapterPosition(newPosition)
        scrollStateListeners.toList().forEach { it.onScroll(progress, currentItem, newPosition, current, next) }
    }

    private fun snappedPosition(): Int {
        // PagerSnapHelper picks the child nearest the list's centre; with no children this gives
        // -1.
        val view = snapHelper.findSnapView(layoutManager) ?: return NO_POSITION
        return getChildAdapterPosition(view)
    }

    private fun notifyItemChanged() {
        // A change posted before the list shrank may name a position the adapter no longer has.
        if (currentItem >= (adapter?.itemCount ?: 0)) return
        // A currentItem of -1 passes the check above and reaches listeners with a null holder.
        val holder = if (currentItem == NO_POSITION) null else findViewHolderForAdapterPosition(currentItem)
        itemChangedListeners.toList().forEach { it.onCurrentItemChanged(holder, currentItem) }
    }

    private inner class PageLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {
        override fun calculateExtraLayoutSpace(state: State, extraLayoutSpace: IntArray) {
            // Extra pixels both above and below: 2 offscreen items on a 1000 px list keep 2000 px,
            // two pages, laid out each way.
            val extra = offscreenItems * height
            extraLayoutSpace[0] = extra
            extraLayoutSpace[1] = extra
        }

        override fun smoothScrollToPosition(recyclerView: RecyclerView, state: State?, position: Int) {
            val scroller = object : LinearSmoothScroller(recyclerView.context) {
                // Milliseconds per pixel, so a one-page scroll of height pixels takes about
                // transitionTimeMillis; 150 ms over 1500 px gives 0.1 ms per pixel. The coercion
                // avoids dividing by a zero height before layout.
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                    transitionTimeMillis.toFloat() / height.coerceAtLeast(1)
            }
            scroller.targetPosition = position
            startSmoothScroll(scroller)
        }
    }
}
