/*
 * Lists one Action's access types as rows with title, description, tick state, an optional icon
 * and a divider. Rows come from action.accessTypes by position, and a null list gives zero rows.
 * Each row's AccessType is kept in rlMain's tag. Tapping a row that is not disabled sends the
 * action id and access id to ModToolsPrivacyOptionListener.onOptionSelected. The adapter never
 * changes isSelected itself, so the tick only moves once the caller updates the data and rebinds.
 */
package com.lanmedor.ui.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.ui.R
import com.lanmedor.ui.core.interfaces.ModToolsPrivacyOptionListener
import com.lanmedor.ui.data.model.AccessType
import com.lanmedor.ui.data.model.Action
import com.lanmedor.ui.ui.activity.LayoutInflaterProvider
import com.lanmedor.core.R as CoreR

class ModToolsOptionsAdapter(
    private val context: Context,
    private val action: Action,
    private val modToolsPrivacyOptionListener: ModToolsPrivacyOptionListener
) : RecyclerView.Adapter<ModToolsOptionsAdapter.ModToolsOptionsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModToolsOptionsViewHolder {
        val layoutInflater = LayoutInflaterProvider.layoutInflaterFrom(parent, "parent")
        val view = layoutInflater.inflate(R.layout.item_mod_tools, parent, false)
        return ModToolsOptionsViewHolder(view)
    }

    override fun onBindViewHolder(holder: ModToolsOptionsViewHolder, position: Int) {
        val accessType = action.accessTypes?.get(position)
        // The tag goes on rlMain because that is the view the click listener is attached to.
        holder.rlMain?.tag = accessType

        holder.tvOptionTitle?.text = accessType?.prepareTitle(context)
        holder.tvOptionDesc?.text = accessType?.prepareDescription(context)

        // The tick reflects isSelected as stored on the AccessType; a null entry shows as
        // unticked.
        if (accessType != null && accessType.isSelected) {
            holder.ivTick?.setImageResource(CoreR.drawable.ic_tick)
        } else {
            holder.ivTick?.setImageResource(CoreR.drawable.ic_untick)
        }

        val iconRes = accessType?.icon
        // When there is no icon, the card is hidden and ivIcon is still reset to ic_everyone, so a
        // recycled holder does not keep the previous row's icon.
        if (iconRes != null) {
            holder.cardIcon?.visibility = View.VISIBLE
            holder.ivIcon?.setImageResource(iconRes)
        } else {
            holder.cardIcon?.visibility = View.GONE
            holder.ivIcon?.setImageResource(R.drawable.ic_everyone)
        }

        // Disabled rows are only dimmed here; they still receive taps, which onOptionItemClick
        // then ignores.
        if (accessType != null && accessType.isDisabled) {
            holder.rlMain?.alpha = 0.4f
        } else {
            holder.rlMain?.alpha = 1f
        }

        // Only the last row hides its divider, e.g. with 3 access types, position 2. A null list
        // gives -1, which no position matches.
        if (position == (action.accessTypes?.size ?: 0) - 1) {
            holder.viewDivider?.visibility = View.GONE
        } else {
            holder.viewDivider?.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return action.accessTypes?.size ?: 0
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
            rlMain?.setOnClickListener { onOptionItemClick(it) }
        }

        private fun onOptionItemClick(view: View) {
            // The cast relies on onBindViewHolder having stored an AccessType in rlMain's tag.
            val accessType = view.tag as AccessType
            if (accessType.isDisabled) {
                return
            }
            // The callback fires only when both the action id and the access id are non-null;
            // otherwise the tap is dropped without notice.
            action.id?.let { actionId ->
                accessType.id?.let { accessId ->
                    modToolsPrivacyOptionListener.onOptionSelected(actionId, accessId)
                }
            }
        }
    }
}
