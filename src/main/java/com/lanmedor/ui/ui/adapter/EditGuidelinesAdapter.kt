/*
 * Shows an editable, reorderable list of guideline rows, taking each row's title and description
 * from the shared mutable list it is given and changing that list in place. A delete tap reports
 * the row's id to the callback and then removes the row. Drag moves arrive through the
 * ItemTouchHelperContract methods and shift the row within the list. After each delete or move,
 * orderList is refilled from the list so it mirrors the current order.
 */
package com.lanmedor.ui.ui.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.data.model.GuideLineModel
import com.lanmedor.ui.R
import com.lanmedor.ui.core.interfaces.ItemMoveCallback
import com.lanmedor.ui.ui.activity.LayoutInflaterProvider
import java.util.Collections

class EditGuidelinesAdapter(
    private val data: MutableList<GuideLineModel>,
    private val onDeleteClickListener: (Int) -> Unit
): RecyclerView.Adapter<EditGuidelinesAdapter.MyViewHolder>(), ItemMoveCallback.ItemTouchHelperContract{

    /**
     * Starts as a separate copy of data taken at construction, and stays in step only because the
     * delete handler and onRowMoved clear and refill it after changing data.
     */
    val orderList = data.toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflaterProvider.layoutInflaterFrom(parent, "parent").inflate(R.layout.edit_guidlines_layout, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(data[position].title.isNotEmpty()) {
            holder.mTitle.text = data[position].title
        }
        // An empty description hides the view, and any non-empty one shows it again, because a
        // recycled holder keeps the visibility from its last row.
        if(data[position].description.isNotEmpty()) {
            holder.mDesc.text = data[position].description
            holder.mDesc.visibility = View.VISIBLE
        } else {
            holder.mDesc.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class MyViewHolder(var rowView: View) : RecyclerView.ViewHolder(rowView){
        val mTitle: TextView = itemView.findViewById(R.id.titleCV)
        val mDesc: TextView = itemView.findViewById(R.id.desceCV)

        init {
            itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener{
                // absoluteAdapterPosition is NO_POSITION while a row is being removed or laid out,
                // so the check ignores such taps and any position past the end of the list.
                val position = absoluteAdapterPosition
                if(position != RecyclerView.NO_POSITION && absoluteAdapterPosition < data.size) {
                    // The id is read before removeAt, so the callback gets the id of the row that
                    // is being deleted.
                    onDeleteClickListener(data[position].id)
                    data.removeAt(position)
                    notifyItemRemoved(position)
                    orderList.clear()
                    orderList.addAll(data)
                }
            }

        }
    }

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        // Rows are located by their position field rather than by list index; each search below
        // takes the first row whose field matches.
        val unFilPos = data[fromPosition].position
        val lastPos = data[toPosition].position

        var unPosInList = -1
        for ((index, mapp) in data.withIndex()) {
            if(mapp.position == unFilPos) {
                unPosInList = index
                break
            }
        }
        var lastPosInList = -1
        for ((index, mapp) in data.withIndex()) {
            if(mapp.position == lastPos) {
                lastPosInList = index
                break
            }
        }

        if (unPosInList != -1 && lastPosInList != -1) {
            // Move the item one step at a time so the items in between keep their order
            if (unPosInList < lastPosInList) {
                // For example, moving index 1 to 3 swaps 1↔2 and then 2↔3, so the moved row lands
                // at 3 and the rows that were at 2 and 3 shift up to 1 and 2.
                for (k in unPosInList until lastPosInList) {
                    Collections.swap(data, k, k + 1)
                }
            } else {
                // Moving upward, for example from 3 to 1, swaps 3↔2 and then 2↔1, which pushes the
                // rows in between down by one.
                for (k in unPosInList downTo lastPosInList + 1) {
                    Collections.swap(data, k, k - 1)
                }
            }
            // The notification uses the adapter positions that were passed in, while data was
            // rearranged using the looked-up indices.
            notifyItemMoved(fromPosition, toPosition)
            orderList.clear()
            orderList.addAll(data)
        }
    }

    /**
     * Selected rows and released rows (see onRowClear) both get a white background.
     */
    override fun onRowSelected(myViewHolder: RecyclerView.ViewHolder?) {
        if (myViewHolder is MyViewHolder) {
            myViewHolder.rowView.setBackgroundColor(Color.WHITE)
        }
    }

    override fun onRowClear(myViewHolder: RecyclerView.ViewHolder?) {
        if (myViewHolder is MyViewHolder) {
            myViewHolder.rowView.setBackgroundColor(Color.WHITE)
        }
    }

    override fun onRowAdjustedAfterTouchUp() {

    }
}
