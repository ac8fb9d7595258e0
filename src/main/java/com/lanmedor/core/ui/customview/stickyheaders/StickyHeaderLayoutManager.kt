/*
 * Lays out rows as a vertical LinearLayoutManager does, and adds a lookup of the header row latest
 * in child order whose decorated bounds lie within the list.
 */
package com.lanmedor.core.ui.customview.stickyheaders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The vertical list layout for a [SectioningAdapter]: headers scroll in line with their items. */
class StickyHeaderLayoutManager : LinearLayoutManager(null) {

    /**
     * The lowest header on screen, or null when none shows. With [fullyVisible], only a header
     * wholly inside the list counts.
     */
    fun getLastVisibleHeaderViewHolder(fullyVisible: Boolean): SectioningAdapter.HeaderViewHolder? {
        // Children are walked from the highest index down, and the first header that passes is
        // returned.
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i) ?: continue
            val holder = (child.parent as? RecyclerView)?.getChildViewHolder(child)
            // Ghost header holders are not HeaderViewHolders, so they are passed over.
            if (holder !is SectioningAdapter.HeaderViewHolder) continue
            val top = getDecoratedTop(child)
            val bottom = getDecoratedBottom(child)
            // Bounds include item decorations. For example, in a 500 px list, a header with top
            // -10 and bottom 20 is visible but not fully.
            val visible = if (fullyVisible) top >= 0 && bottom <= height else bottom > 0 && top < height
            if (visible) return holder
        }
        return null
    }
}
