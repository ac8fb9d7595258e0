/*
 * Sets up drag-to-reorder for a RecyclerView through ItemTouchHelper. A long press starts a drag,
 * and swiping is off. Only guidelines and links rows can move, vertically, plus rows that the
 * camera navigator reports as video trim rows, horizontally. Each move, selection and release is
 * passed on to the contract, which holds the data. The same three-way type check appears in
 * getMovementFlags, onSelectedChanged and clearView, so a new draggable row type must be added to
 * all three.
 */
package com.lanmedor.ui.core.interfaces

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.ui.ui.adapter.CreateLinksAdapter
import com.lanmedor.ui.ui.adapter.EditGuidelinesAdapter

class ItemMoveCallback
    (private val contract: ItemTouchHelperContract) : ItemTouchHelper.Callback() {
    // Receives the move positions and the selected or released holders. This callback changes no
    // data itself.
    interface ItemTouchHelperContract {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(myViewHolder: RecyclerView.ViewHolder?)
        fun onRowClear(myViewHolder: RecyclerView.ViewHolder?)
        fun onRowAdjustedAfterTouchUp()
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val flags: Int
        // For example, a guidelines row gets UP or DOWN drag flags and no swipe flags.
        flags = if (viewHolder is EditGuidelinesAdapter.MyViewHolder || viewHolder is CreateLinksAdapter.ViewHolder) {
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)
        } else {
            // If the navigator is absent, the null-safe check is false and the row gets zero
            // flags, so it cannot be dragged.
            val cameraNavigator = NavigatorRegistry.cameraNavigator
            if (cameraNavigator?.checkIsVideoTrimViewHolder(viewHolder) == true) {
                val dragFlags = ItemTouchHelper.START or ItemTouchHelper.END
                ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)
            } else {
                val swipeFlags = 0
                ItemTouchHelper.Callback.makeMovementFlags(0, swipeFlags)
            }
        }
        return flags
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Both rows are given by their absoluteAdapterPosition. Returning true tells
        // ItemTouchHelper that the move was accepted.
        contract.onRowMoved(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // A non-idle state means a drag has begun. The idle state follows the touch release and
        // always reaches onRowAdjustedAfterTouchUp, whatever the row type.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder is EditGuidelinesAdapter.MyViewHolder)
                contract.onRowSelected(viewHolder)
            else if (viewHolder is CreateLinksAdapter.ViewHolder) {
                contract.onRowSelected(viewHolder)
            } else {
                val cameraNavigator = NavigatorRegistry.cameraNavigator
                if (viewHolder != null && cameraNavigator?.checkIsVideoTrimViewHolder(viewHolder) == true) {
                    contract.onRowSelected(viewHolder)
                }
            }
        } else {
            contract.onRowAdjustedAfterTouchUp()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Runs after super resets the row's view. The contract hears of it only for the same row
        // types that may be dragged.
        if (viewHolder is EditGuidelinesAdapter.MyViewHolder) contract.onRowClear(viewHolder) else if (viewHolder is CreateLinksAdapter.ViewHolder) {
            contract.onRowClear(viewHolder)
        } else {
            val cameraNavigator = NavigatorRegistry.cameraNavigator
            if (cameraNavigator?.checkIsVideoTrimViewHolder(viewHolder) == true) {
                contract.onRowClear(viewHolder)
            }
        }
    }
}
