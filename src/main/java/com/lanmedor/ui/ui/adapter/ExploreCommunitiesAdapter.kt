/*
 * Binds a list of community models into recycler rows, using either a search row layout or an
 * explore row layout depending on a constructor flag. Each bind fills in the display picture,
 * name, member count, privacy icon, brand line and description, plus an optional role button. The
 * bound model is stored as the tag of the card and of the role area. The click listeners, which
 * are set once per view holder, read that tag and pass the model to the listener, so each bind
 * must set the tags before the user can click.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.lanmedor.core.R.color
import com.lanmedor.core.R.drawable
import com.lanmedor.core.R.string
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.core.core.interfaces.CommunityAdapterListener
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.ui.R
import com.google.android.material.card.MaterialCardView

/**
 * Both flags apply to every row: isFromSearch fixes which layout is inflated, and shouldShowRole
 * decides whether the role button is shown at all.
 */
class ExploreCommunitiesAdapter(val context: Activity, private val communities: ArrayList<CommunityModel>, val communityAdapterListener: CommunityAdapterListener,
                                private val isFromSearch: Boolean, private val shouldShowRole: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType is not overridden, so viewType is ignored and all rows share one holder
     * class; only the inflated layout differs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder = if(isFromSearch) {
            CommunitiesViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_search_community_list, parent, false))
        } else {
            CommunitiesViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_explore_community_list, parent, false))
        }
        return view
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This check always passes, because onCreateViewHolder only ever creates
        // CommunitiesViewHolder.
        if (holder is CommunitiesViewHolder) {
            val communityModel = communities[position]
            // The tags are reset on every bind because holders are recycled; a stale tag would
            // make a click report the community that was bound earlier.
            holder.cardCommunity.tag = communityModel
            holder.llRole.tag = communityModel

            // A null or empty picture falls back to initials drawn with the model's own background
            // and text colours.
            if(TextUtils.isEmpty(communityModel.dp)) {
                holder.llCommunityDp.setDpWithInitials(context, communityModel.name, communityModel.colorCode, communityModel.textColorCode)
            } else {
                holder.llCommunityDp.setDpWithImage(context, false, communityModel.dp, communityModel.dpS, false)
            }

            // Writing an empty string explicitly clears the name left over from a recycled row.
            if (!TextUtils.isEmpty(communityModel.name))
                holder.tvCommunityHandle.text = communityModel.name
            else holder.tvCommunityHandle.text = ""

            // The singular string is picked by comparing the formatted text with "1": a count of 1
            // uses num_mem, while 0 or 2 use num_mems. The formatted text is then inserted into
            // the string.
            val text: String = Utility.formatNumber(communityModel.noOfMembers)
            if (text == "1") {
                holder.tvNoOfCommunityMembers.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.num_mem, arrayOf(text))
            } else {
                holder.tvNoOfCommunityMembers.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.num_mems, arrayOf(text))
            }

            // The lock icon appears only when the type equals the private community value; every
            // other type hides it.
            if (communityModel.type == CommunityType.PRIVATE_COMMUNITY.value) {
                holder.ivCommunityPrivacy.visibility = View.VISIBLE
            } else {
                holder.ivCommunityPrivacy.visibility = View.GONE
            }

            // The dot separator is shown and hidden together with the brand name, so it never
            // appears on its own.
            if (communityModel.brand != null) {
                holder.tvBrandName.visibility = View.VISIBLE
                holder.ivDot.visibility = View.VISIBLE
                holder.tvBrandName.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.on_br, arrayOf(communityModel.brand))
            } else {
                holder.tvBrandName.visibility = View.GONE
                holder.ivDot.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(communityModel.description)) {
                holder.tvCommunityDesc.visibility = View.VISIBLE
                holder.tvCommunityDesc.text = communityModel.description
            } else {
                holder.tvCommunityDesc.visibility = View.GONE
                holder.tvCommunityDesc.text = ""
            }

            // Roles 1 and 2 share the bordered background and the primary text colour and differ
            // only in their label. Any other role value gets the filled join background with white
            // text.
            if(shouldShowRole) {
                holder.llRole.visibility = View.VISIBLE

                // The tint is applied before the background is swapped inside the branch, so it
                // tints whichever drawable that branch sets.
                holder.llRole.backgroundTintList = ColorStateList.valueOf(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
                when(communityModel.role) {
                    1 -> {
                        holder.llRole.background = AppCompatResources.getDrawable(context, drawable.edit_option_border_bg)
                        holder.tvRoleAction.setTextColor(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
                        holder.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.en_ed)
                    }
                    2 -> {
                        holder.llRole.background = AppCompatResources.getDrawable(context, drawable.edit_option_border_bg)
                        holder.tvRoleAction.setTextColor(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
                        holder.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.jnd_cta)
                    }
                    else -> {
                        holder.llRole.background = AppCompatResources.getDrawable(context, drawable.join_option_bg)
                        holder.tvRoleAction.setTextColor(context.resources.getColor(color.colorWhite, null))
                        holder.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.jn_cta)
                    }
                }
            } else {
                // A hidden role area still holds its tag, but it cannot receive clicks while it is
                // gone.
                holder.llRole.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return communities.size
    }
    /**
     * The class is inner so that the click listeners can reach the adapter's
     * communityAdapterListener.
     */
    inner class CommunitiesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cardCommunity: MaterialCardView
        var llCommunityDp: DisplayPictureView
        var tvCommunityHandle: TextView
        var tvNoOfCommunityMembers: TextView
        var llRole: LinearLayout
        var tvRoleAction: TextView
        var tvCommunityDesc: TextView
        var ivCommunityPrivacy: ImageView
        var tvBrandName: TextView
        var ivDot: ImageView

        init {
            // Child views are looked up once per holder and reused on every later bind.
            cardCommunity = itemView.findViewById(R.id.cardCommunity)
            llCommunityDp = itemView.findViewById(R.id.llCommunityDp)
            tvCommunityHandle = itemView.findViewById(R.id.tvCommunityHandle)
            tvNoOfCommunityMembers = itemView.findViewById(R.id.tvNoOfCommunityMembers)
            llRole = itemView.findViewById(R.id.llRole)
            tvRoleAction = itemView.findViewById(R.id.tvRoleAction)
            tvCommunityDesc = itemView.findViewById(R.id.tvCommunityDesc)
            ivCommunityPrivacy = itemView.findViewById(R.id.ivCommunityPrivacy)
            tvBrandName = itemView.findViewById(R.id.tvBrandName)
            ivDot = itemView.findViewById(R.id.ivDot)

            // The cast relies on onBindViewHolder having set the tag to a CommunityModel before
            // any click reaches this listener.
            cardCommunity.setOnClickListener {
                val communityModel = it.tag as CommunityModel
                communityAdapterListener.onCommunityClicked(communityModel)
            }

            // Role clicks go to a separate callback, so the card and the role button can act
            // differently on the same model.
            llRole.setOnClickListener {
                val communityModel = it.tag as CommunityModel
                communityAdapterListener.onRoleClicked(communityModel)
            }
        }
    }
}
