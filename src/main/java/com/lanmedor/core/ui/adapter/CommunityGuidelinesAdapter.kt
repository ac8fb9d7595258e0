/*
 * Shows a list of guideline models and keeps each row's expanded state in the model (isExpanded),
 * so it survives rebinding. Tapping the arrow flips that flag and rebinds the row; tapping
 * anywhere else on the row builds an editor intent and hands it to the caller to start.
 */
package com.lanmedor.core.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R
import com.lanmedor.core.data.model.GuideLineModel

/**
 * A community's guidelines as numbered rows. The arrow shows or hides a row's description; a tap on
 * the row hands [onEdit] an intent for the guideline editor with a copy of that guideline
 * ("passGuideLineObject"), which the editor returns edited.
 */
class CommunityGuidelinesAdapter(
    private val guidelines: List<GuideLineModel>,
    private val onEdit: (Intent) -> Unit,
) : RecyclerView.Adapter<CommunityGuidelinesAdapter.GuidelineHolder>() {

    class GuidelineHolder(view: View) : RecyclerView.ViewHolder(view) {
        val srNo: TextView = view.findViewById<TextView>(R.id.guideline_sr_no)!!
        val title: TextView = view.findViewById<TextView>(R.id.guideline_title)!!
        val description: TextView = view.findViewById<TextView>(R.id.guideline_descr)!!
        val arrow: ImageView = view.findViewById<ImageView>(R.id.guideline_expand_arrow)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GuidelineHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.community_guidelines_list_item, parent, false)
    )

    override fun getItemCount() = guidelines.size

    override fun onBindViewHolder(holder: GuidelineHolder, position: Int) {
        val model = guidelines[position]
        // Numbers follow list order, not the model's position field: the third row shows "3.".
        holder.srNo.text = "${position + 1}."
        holder.title.text = model.title
        holder.description.text = model.description
        holder.description.visibility = if (model.isExpanded) View.VISIBLE else View.GONE
        // With no description there is nothing to expand, so the arrow is hidden.
        holder.arrow.visibility = if (model.description.isEmpty()) View.GONE else View.VISIBLE
        holder.arrow.setImageResource(if (model.isExpanded) R.drawable.ic_arrow_up else R.drawable.ic_drop_arrow)
        holder.arrow.setOnClickListener {
            model.isExpanded = !model.isExpanded
            // The position is read at tap time, so it stays right after rows above are added or
            // removed.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        holder.itemView.setOnClickListener {
            // The editor is named by a class-name string in the package of the tapped view's
            // context, so this module needs no reference to the editor's class.
            val intent = Intent().setClassName(it.context, EDITOR)
            intent.putExtra(
                "passGuideLineObject",
                GuideLineModel(model.id, model.title, model.description, model.position, model.guideLineId)
            )
            onEdit(intent)
        }
    }

    private companion object {
        const val EDITOR = "com.lanmedor.ui.ui.activity.NewGuidelineActivity"
    }
}
