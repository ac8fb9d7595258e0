/*
 * Binds each category row and fills its flexbox with one chip per topic, built anew on every bind.
 * The selection lives in the SubCategoryModel objects themselves, so a toggled chip keeps its
 * state when the row scrolls away and is bound again.
 */
package com.lanmedor.core.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.lanmedor.core.R
import com.lanmedor.core.data.model.CategoryModel
import com.lanmedor.core.data.model.SubCategoryModel

/**
 * Interest categories, each with its topics as chips. A tap on a chip flips the topic's
 * isSelected and reports the topic to [onTopicToggled].
 */
class CategoryAdapter(
    private val context: Context,
    private val categories: List<CategoryModel>,
    private val onTopicToggled: (SubCategoryModel) -> Unit,
) : RecyclerView.Adapter<CategoryAdapter.CategoryHolder>() {

    class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.tvCategoryName)!!
        val topics: FlexboxLayout = view.findViewById<FlexboxLayout>(R.id.llTopics)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryHolder(
        LayoutInflater.from(context).inflate(R.layout.row_category, parent, false)
    )

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val category = categories[position]
        holder.name.text = category.title
        // Holders are recycled, so chips left from the category last bound here must go before the
        // new ones are added.
        holder.topics.removeAllViews()
        // A category with null topics gets an empty chip area.
        category.topics?.forEach { topic ->
            val chip = LayoutInflater.from(context).inflate(R.layout.item_topic, holder.topics, false) as TextView
            chip.text = topic.title
            showSelection(chip, topic)
            chip.setOnClickListener {
                // The chip is restyled in place; no notify call is made, so the row is not
                // rebound.
                topic.isSelected = !topic.isSelected
                showSelection(chip, topic)
                onTopicToggled(topic)
            }
            holder.topics.addView(chip)
        }
    }

    private fun showSelection(chip: TextView, topic: SubCategoryModel) {
        // isSelected drives any state-based drawable of the chip, and the background is swapped as
        // well.
        chip.isSelected = topic.isSelected
        chip.setBackgroundResource(if (topic.isSelected) R.drawable.category_selected_bg else R.drawable.category_unselected_bg)
    }
}
