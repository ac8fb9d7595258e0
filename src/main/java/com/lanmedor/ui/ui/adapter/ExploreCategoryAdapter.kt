/*
 * Lists community categories as clickable cards that show each category's name. Binding stores the
 * row's model in the card's tag. The click listener is set once per holder and reads that tag
 * back, so a recycled card reports the category it currently shows to the
 * ExploreCategoryClickInterface.
 */
package com.lanmedor.ui.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.data.model.CommunityCategoryModel
import com.lanmedor.ui.R
import com.lanmedor.ui.ui.activity.LayoutInflaterProvider
import com.google.android.material.card.MaterialCardView

class ExploreCategoryAdapter(
    val context: Context,
    private val categoryDisplayList: ArrayList<CommunityCategoryModel>,
    val categoryClickInterface: ExploreCategoryClickInterface
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ExploreCategoryViewHolder(LayoutInflaterProvider.layoutInflaterFrom(parent, "parent").inflate(R.layout.row_explore_categories, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ExploreCategoryViewHolder) {
            val model = categoryDisplayList[position]
            // The tag is rewritten on every bind so that the listener created in init, which never
            // changes, picks up the model of the current row.
            holder.cardMain.tag = model
            holder.tvCategoryName.text = model.getName()
        }
    }

    override fun getItemCount(): Int {
        return categoryDisplayList.size
    }


    inner class ExploreCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCategoryName: TextView = itemView.findViewById(R.id.tvCategoryName)
        var cardMain: MaterialCardView = itemView.findViewById(R.id.cardMain)

        init {
            cardMain.setOnClickListener {
                // Reads the model stored at bind time instead of looking it up by adapter
                // position.
                val categoryModel = it.tag as CommunityCategoryModel
                categoryClickInterface.onCategoryItemClick(categoryModel)
            }
        }
    }
}
