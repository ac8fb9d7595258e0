/*
 * Lists community categories as chips whose whole set is styled by one adapter-wide isSelected
 * flag: selected rows get the primary tint, the added icon and white text, while unselected rows
 * get the white tint, the add icon and the secondary text colour. filter and removeFilter swap in
 * a new backing list and redraw every row. Taps are forwarded to CategoryClickInterface with the
 * context, the row's current position and the flag.
 */
package com.lanmedor.ui.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R.color
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.data.model.CommunityCategoryModel
import com.lanmedor.ui.R

/**
 * isSelected is read on every bind and click, so changing it restyles rows only once they are
 * rebound, because nothing here notifies the adapter when it changes.
 */
public class CommunityCategoryAdapter(val context: Context, private var categoryDisplayList: ArrayList<CommunityCategoryModel>, var isSelected: Boolean, val categoryClickInterface: CategoryClickInterface) :
    RecyclerView.Adapter<CommunityCategoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_community_category, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Both branches set the same five properties, so a recycled holder never keeps styling
        // from the other state.
        if(isSelected)
        {
            holder.ivAddCategory.visibility = View.GONE
            holder.ivAddedCategory.visibility = View.VISIBLE

            holder.itemView.backgroundTintList = ColorStateList.valueOf(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
            holder.itemView.background = AppCompatResources.getDrawable(context,R.drawable.category_selected_bg)
            holder.tvCategoryName.setTextColor(context.resources.getColor(color.colorWhite,null))
        } else {

            holder.ivAddCategory.visibility = View.VISIBLE
            holder.ivAddedCategory.visibility = View.GONE
            holder.itemView.backgroundTintList = ColorStateList.valueOf(context.resources.getColor(color.colorWhite,null))
            holder.itemView.background = AppCompatResources.getDrawable(context,R.drawable.category_unselected_bg)
            holder.tvCategoryName.setTextColor(BEColorType.parsedColor(BEColorType.SECONDARY_MAIN.value))
        }

        holder.tvCategoryName.text = categoryDisplayList[position].name
    }

    override fun getItemCount(): Int {

        return categoryDisplayList.size
    }

    /**
     * filter and removeFilter behave the same way: the caller's list object itself becomes the
     * backing list, so later edits to that list show up after the next notify.
     */
    fun filter(filteredCategoryList: ArrayList<CommunityCategoryModel>) {
        categoryDisplayList = filteredCategoryList
        notifyDataSetChanged()
    }

    fun removeFilter(unselectedCategoryList: ArrayList<CommunityCategoryModel>) {
        categoryDisplayList = unselectedCategoryList
        notifyDataSetChanged()
    }

    public inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivAddCategory: ImageView = itemView.findViewById(R.id.ivAddCategory)
        var ivAddedCategory: ImageView = itemView.findViewById(R.id.ivAddedCategory)
        var tvCategoryName: TextView = itemView.findViewById(R.id.tvCategoryName)

        init {
            itemView.setOnClickListener {
                // Position is read at click time, so it follows the row's place after filtering;
                // during a pending layout update it can be NO_POSITION (-1), which is passed on
                // unchanged.
                categoryClickInterface.onCategoryItemClick(context, absoluteAdapterPosition,isSelected)
            }
        }
    }
}
