/*
 * Callbacks for repost taps and loop select or unselect toggles, addressed by section and item
 * index.
 */
package com.lanmedor.ui.ui.adapter

open interface RepostListener {
    fun onRepostClick(sectionIndex: Int, itemIndex: Int)
    fun onLoopSelectUnSelectClick(sectionIndex: Int, itemIndex: Int, isSelected : Boolean)
}
