/*
 * Shows a list of community type options, each with a title and description built from its
 * ModToolsSettingsModel. Each row also shows a tick or untick icon based on isSelected, an
 * optional icon, and a divider under every row except the last. Binding stores the model in the
 * row's tag, and a tap reads it back and passes its type, as an Int, to
 * CommunityTypeSelectListener. The adapter never changes isSelected itself, so a new selection
 * only appears after the models are updated and the list is refreshed.
 */
package com.lanmedor.ui.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R.drawable
import com.lanmedor.ui.R
import com.lanmedor.ui.core.interfaces.CommunityTypeSelectListener
import com.lanmedor.ui.data.model.ModToolsSettingsModel

class CommunityPrivacyOptionsAdapter(
    private val context: Context,
    private val actionTypeList: List<ModToolsSettingsModel>,
    private val communityTypeSelectListener: CommunityTypeSelectListener
) : RecyclerView.Adapter<CommunityPrivacyOptionsAdapter.ModToolsOptionsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModToolsOptionsViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_mod_tools, parent, false)

        return ModToolsOptionsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ModToolsOptionsViewHolder, position: Int) {
        val modToolsSettingsModel = actionTypeList[position]
        // The click handler reads the model from this tag, so the tag must be set on each bind; a
        // recycled row then reports the option it currently shows.
        holder.rlMain?.tag = modToolsSettingsModel
        holder.tvOptionTitle?.text = modToolsSettingsModel.prepareTitle(context)
        holder.tvOptionDesc?.text = modToolsSettingsModel.prepareDescription(context)

        if (modToolsSettingsModel.isSelected) {
            holder.ivTick?.setImageResource(drawable.ic_tick)
        } else {
            holder.ivTick?.setImageResource(drawable.ic_untick)
        }
        // icon holds a drawable resource ID, converted with toInt. With no icon, the card is
        // hidden and ic_everyone is set as a fallback image.
        if (modToolsSettingsModel.icon != null) {
            modToolsSettingsModel.icon?.let { icon ->
                holder.cardIcon?.visibility = View.VISIBLE
                holder.ivIcon?.setImageResource(icon.toInt())
            }
        } else {
            holder.cardIcon?.visibility = View.GONE
            holder.ivIcon?.setImageResource(R.drawable.ic_everyone)
        }
        // The last row drops its divider, so a list with one option shows no divider at all.
        if (position == actionTypeList.size - 1) {
            holder.viewDivider?.visibility = View.GONE
        } else {
            holder.viewDivider?.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return actionTypeList.size
    }

    inner class ModToolsOptionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rlMain: RelativeLayout? = itemView.findViewById(R.id.rlMain)
        var cardIcon: CardView? = itemView.findViewById(R.id.cardIcon)
        var ivIcon: ImageView? = itemView.findViewById(R.id.ivIcon)
        var tvOptionTitle: TextView? = itemView.findViewById(R.id.tvOptionTitle)
        var tvOptionDesc: TextView? = itemView.findViewById(R.id.tvOptionDesc)
        var ivTick: ImageView? = itemView.findViewById(R.id.ivTick)
        var viewDivider: View? = itemView.findViewById(R.id.viewDivider)

        init {
            rlMain?.setOnClickListener { v ->
                handleOptionClick(v)
            }
        }

        /**
         * Options whose type is null are ignored when tapped.
         */
        private fun handleOptionClick(v: View) {
            val modToolsSettingsModel = v.tag as ModToolsSettingsModel
            val type = modToolsSettingsModel.type
            if (type != null) {
                communityTypeSelectListener.onCommunityTypeSelected(type.toInt())
            }
        }
    }
}
