/*
 * Shows community guidelines as numbered rows whose descriptions expand and collapse on tap.
 * onBindViewHolder fills a row through the holder's bind, then sets the arrow icon and the row
 * number. Tapping a row that has a description flips the model's isExpanded flag and asks the
 * adapter to rebind that row. The expanded state lives on each GuideLineModel, so it outlasts view
 * recycling, and it is the one value that bind and the click handler share.
 */
package com.lanmedor.ui.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R.drawable
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.data.model.GuideLineModel
import com.lanmedor.ui.R

class AboutCommunityGuidelineAdapter(private val guidelines: List<GuideLineModel>?) : RecyclerView.Adapter<AboutCommunityGuidelineAdapter.GuidelineViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidelineViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.community_guidelines_list_item, parent, false)
        return GuidelineViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: GuidelineViewHolder, position: Int) {
        // The list is non-null whenever getItemCount reported rows, because a null list yields
        // zero items.
        val model =  guidelines!![position]
        holder.bind(model)
        if(model.isExpanded) {
            holder.guidelineExpandArrow.setImageResource(R.drawable.ic_arrow_up)
        }else {
            holder.guidelineExpandArrow.setImageResource(drawable.ic_drop_arrow)
            holder.guidelineExpandArrow.setColorFilter(BEColorType.parsedColor(
                BEColorType.TERTIARY_MAIN.value))
        }
        // Numbering is one-based, so the first row shows "1.".
        holder.guidelineSrNo.text = "${holder.absoluteAdapterPosition +1}."
        // This reads the description that bind has just set, so rows without a description get no
        // toggle listener.
        if(holder.guidelineDescr.text.isEmpty()){
            holder.itemView.isClickable = false
        }else {
            holder.itemView.setOnClickListener {
                model.isExpanded = !model.isExpanded
                // Rebinding the row re-runs bind and the arrow logic with the flipped flag.
                notifyItemChanged(position)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list shows as an empty list.
        return guidelines?.size ?: 0
    }

    // Holds the views of a single guideline row
    inner class GuidelineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val guidelineTitle: TextView = itemView.findViewById(R.id.guideline_title) as TextView
        val guidelineDescr: TextView = itemView.findViewById(R.id.guideline_descr) as TextView
        val guidelineExpandArrow: AppCompatImageView = itemView.findViewById(R.id.guideline_expand_arrow) as AppCompatImageView
        val guidelineSrNo: TextView = itemView.findViewById(R.id.guideline_sr_no) as TextView

        fun bind(model: GuideLineModel) {
            val isExpanded = model.isExpanded
            guidelineDescr.visibility = if (isExpanded) View.VISIBLE else View.GONE
            // Hide the arrow if there is no description
            guidelineExpandArrow.visibility = if (model.description.isEmpty()) View.GONE else View.VISIBLE
            guidelineTitle.text = model.title
            guidelineDescr.text = model.description
        }
    }
}
