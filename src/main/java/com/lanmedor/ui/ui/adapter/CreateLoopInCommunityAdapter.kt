/*
 * Shows community templates as cards labelled with each template's title, and passes the tapped
 * template to a CommunityTemplateListner. updateData replaces the whole list and redraws every
 * row.
 */
package com.lanmedor.ui.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanmedor.ui.R
import com.lanmedor.ui.data.model.CommunityTemplateModel
import com.lanmedor.ui.ui.activity.LayoutInflaterProvider
import com.google.android.material.card.MaterialCardView

class CreateLoopInCommunityAdapter(
    private var templateList: List<CommunityTemplateModel>?,
    private val communityTemplateListner: CommunityTemplateListner
) :
    RecyclerView.Adapter<CreateLoopInCommunityAdapter.CreateLoopTemplateViewHolder?>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreateLoopTemplateViewHolder {
        val view = LayoutInflaterProvider.layoutInflaterFrom(parent, "parent").inflate(R.layout.community_template_layout, parent, false)
        return CreateLoopTemplateViewHolder(view)
    }

    override fun onBindViewHolder(holder: CreateLoopTemplateViewHolder, position: Int) {
        val model = templateList?.get(position)
        holder.templateName?.text = model?.title

    }

    override fun getItemCount(): Int {
        // The !! makes this throw when templateList is null. The constructor and updateData must
        // therefore supply a list before RecyclerView queries the adapter.
        return templateList!!.size
    }

    inner class CreateLoopTemplateViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var cardTemplate: MaterialCardView? = null
        var templateName: TextView? = null

        init {
            cardTemplate = itemView.findViewById(R.id.cardTemplate)
            templateName = itemView.findViewById(R.id.tvTemplateName)
            cardTemplate?.setOnClickListener {onTemplateClick(this@CreateLoopInCommunityAdapter, this, it)  }

        }

        private fun onTemplateClick(
            createLoopTemplateAdapter: CreateLoopInCommunityAdapter,
            viewHolder: CreateLoopTemplateViewHolder,
            view: View) {

            // Looks the template up by the holder's position at click time. A null list or null
            // entry here throws rather than passing null to the listener.
            communityTemplateListner.templateClick(templateList?.get(viewHolder.position)!!)
        }

    }


    /**
     * Keeps the given list reference without copying it, and notifyDataSetChanged rebinds every
     * row rather than animating individual changes.
     */
    fun updateData(templateUpdateData: List<CommunityTemplateModel>?) {
        this.templateList = templateUpdateData
        notifyDataSetChanged()
    }
}
