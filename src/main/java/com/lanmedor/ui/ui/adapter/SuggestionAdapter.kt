/*
 * Displays a fixed list of GuideLineModel suggestions, each with a title, an optional description
 * and an icon, and passes the tapped item to the itemClickListener lambda. Rows are read directly
 * from the constructor list by position, and the adapter never changes that list.
 */
package com.lanmedor.ui.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R.drawable
import com.lanmedor.core.data.model.GuideLineModel
import com.lanmedor.ui.R

class SuggestionAdapter(private val items: List<GuideLineModel>, val itemClickListener: (GuideLineModel)->Unit) :
    RecyclerView.Adapter<SuggestionAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.suggestion_layout, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val currentItem = items[position]
        holder.bind(currentItem)
    }

    override fun getItemCount() = items.size

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSuggestionTitle: TextView = itemView.findViewById(R.id.tvsuggestionTitle)
        val tvSuggestionDesc: TextView = itemView.findViewById(R.id.tvsuggestionDesc)
        val ivSuggestion: ImageView = itemView.findViewById(R.id.ivsuggestion)


        /**
         * The click listener is reattached on every bind, so it captures the item now shown at
         * this position rather than one from an earlier bind.
         */
        fun bind(item: GuideLineModel) {
            if(item.title.isNotEmpty()) {
                tvSuggestionTitle.text = item.title
            }
            if(item.description.isNotEmpty()) {
                tvSuggestionDesc.text = item.description
            }else{
                tvSuggestionDesc.visibility = View.GONE
            }
            // A drawable id of 0 means no icon was given, so the shared add_black_round drawable
            // is shown instead.
            if(item.drawable == 0){
                ivSuggestion.setImageResource(drawable.add_black_round)
            }
            else{
                ivSuggestion.setImageResource(item.drawable)
            }

            itemView.setOnClickListener {
                itemClickListener(item)
            }
        }
    }
}
