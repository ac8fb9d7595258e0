/*
 * Callbacks through which the link-editing adapter reports edits, clicks, focus loss and row
 * moves.
 */
package com.lanmedor.ui.ui.adapter

interface CreateLinksListener {
    fun onRowMovementComplete()
    fun onExpandCollapse(pos: Int)
    fun onFocusLoss(value: String, isUrl: Boolean)
    fun onUrlUpdate(pos: Int)
    fun onTitleUpdate(pos: Int)
    fun onDelete(pos: Int)
    fun onAddThumbnail(pos: Int)
}
