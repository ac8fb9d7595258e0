/*
 * Binds a list of community sections into a sticky-header sectioned list. Each non-empty section
 * gets a title header and one row per community. Each row takes one of three states chosen by its
 * community id: a shimmer placeholder, a fully hidden row, or a filled row with picture, name,
 * member count, privacy icon, brand and a role button. The row and role views carry the bound
 * model as their tag. Click listeners set once per holder read that tag and forward to the
 * CommunityAdapterListener. The role listener is swapped on each bind between forwarding and
 * ignoring, so every bind of a filled row must set one or the other.
 */
package com.lanmedor.ui.ui.adapter

import android.annotation.SuppressLint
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
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.core.core.interfaces.CommunityAdapterListener
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.ui.customview.stickyheaders.SectioningAdapter
import com.lanmedor.ui.R
import com.lanmedor.ui.data.model.CommunitySectionModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.lanmedor.core.R as CoreR

/**
 * Keeps the caller's sections list itself rather than a copy of it. Every count and bind reads it
 * by index, so the section and item indexes the base class passes must stay within it.
 */
class ProfileCommunitySectionAdapter(private val context: Activity, private val sections: ArrayList<CommunitySectionModel>, val communityAdapterListener: CommunityAdapterListener) : SectioningAdapter() {

    /**
     * Pool that allows up to 100 recycled views of view type 0, configured in init.
     */
    var viewPool: RecyclerView.RecycledViewPool
    init {
        viewPool = RecyclerView.RecycledViewPool()
        viewPool.setMaxRecycledViews(0, 100)
    }
    /**
     * headerType is ignored, so every header uses the same layout; the cast in
     * onBindHeaderViewHolder depends on this.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerType: Int): HeaderViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.raw_community_section, parent, false)
        return HeaderViewHolder(view)
    }

    /**
     * itemType is ignored as well, so every row inflates the same layout that ItemViewHolder looks
     * up views in.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, itemType: Int): ItemViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_profile_community, parent, false)
        return ItemViewHolder(v)
    }

    override fun onBindHeaderViewHolder(viewHolder: SectioningAdapter.HeaderViewHolder, sectionIndex: Int, headerType: Int) {
        val section = sections[sectionIndex]
        val headerViewHolder = viewHolder as HeaderViewHolder
        headerViewHolder.tvSectionTitle.text = section.sectionTitle
    }

    /**
     * Each state branch sets the visibility of both shimmerCommunity and llRowCommunity, because a
     * reused holder would otherwise keep the previous row's state.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onBindItemViewHolder(viewHolder: SectioningAdapter.ItemViewHolder, sectionIndex: Int, itemIndex: Int, itemType: Int) {
        val section = sections[sectionIndex]
        val holder = (viewHolder as ItemViewHolder)
        val model = section.communityList[itemIndex]

        // Tags are refreshed on every bind, placeholders included. The click handlers installed in
        // init read the model from the tag, not from the adapter position.
        holder.llRowCommunity.tag = model
        holder.llRole.tag = model
        // -102 used for skeleton loader
        if (model.communityId.equals("-102", true)) {
            holder.shimmerCommunity.visibility = View.VISIBLE
            holder.llRowCommunity.visibility = View.GONE
        } else if (model.communityId.equals("-103", true)) { // -103 rows stay hidden
            holder.llRowCommunity.visibility = View.GONE
            holder.shimmerCommunity.visibility = View.GONE
        } else {
            holder.shimmerCommunity.visibility = View.GONE
            holder.llRowCommunity.visibility = View.VISIBLE

            // An empty or null dp shows initials built from the name and the two color codes;
            // otherwise the image path is used.
            if (TextUtils.isEmpty(model.dp)) {
                holder.llCommunityDp.setDpWithInitials(context, model.name, model.colorCode, model.textColorCode)
            } else {
                holder.llCommunityDp.setDpWithImage(context, false, model.dp, model.dpS, false)
            }

            if (!TextUtils.isEmpty(model.name)) {
                holder.tvCommunityHandle.text = model.name
            } else {
                holder.tvCommunityHandle.text = ""
            }

            // The singular string is chosen only when the formatted count is exactly "1". For
            // example, noOfMembers 1 gives "1" and num_mem, while 0 or any larger count goes to
            // num_mems.
            val members = Utility.formatNumber(model.noOfMembers)
            if (members == "1") {
                holder.tvNoOfCommunityMembers.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.num_mem, members)
            } else {
                holder.tvNoOfCommunityMembers.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.num_mems, members)
            }
            // The privacy icon shows only when type equals PRIVATE_COMMUNITY's value; every other
            // type hides it.
            if (model.type == CommunityType.PRIVATE_COMMUNITY.value) {
                holder.ivCommunityPrivacy.visibility = View.VISIBLE
            } else {
                holder.ivCommunityPrivacy.visibility = View.GONE
            }
            // A null brand hides both the brand text and the dot next to it, so no dangling
            // separator is left.
            if (model.brand != null) {
                holder.tvBrandName.visibility = View.VISIBLE
                holder.ivDot.visibility = View.VISIBLE
                holder.tvBrandName.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.on_br, model.brand)
            } else {
                holder.tvBrandName.visibility = View.GONE
                holder.ivDot.visibility = View.GONE
            }
            // The tint is set on every filled row, ahead of the branch that picks the background
            // drawable.
            holder.llRole.backgroundTintList = ColorStateList.valueOf(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
            // A pending join request with no role shows the requested label and installs the
            // ignoring listener. Every other case reinstalls the forwarding listener, which is
            // needed because a recycled holder may still carry the ignoring one from an earlier
            // row.
            if (model.isCommunityJoinRequested && (model.loggedInUserRole == CommunityMemberRole.NONE.value)) {
                holder.removeRoleClickListener()
                holder.llRole.background = AppCompatResources.getDrawable(context, CoreR.drawable.edit_option_border_bg)
                holder.tvRoleAction.setTextColor(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
                holder.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.reqd_cta)
            } else {
                holder.setRoleClickListener()
                // Roles 1 and 3 show the same label and styling, and role 2 gets a different
                // label. Any other value falls to the join styling with white text.
                when (model.loggedInUserRole) {
                    1 -> {
                        holder.llRole.background = AppCompatResources.getDrawable(context, CoreR.drawable.edit_option_border_bg)
                        holder.tvRoleAction.setTextColor(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
                        holder.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.cta_md_tls)
                    }
                    2 -> {
                        holder.llRole.background = AppCompatResources.getDrawable(context, CoreR.drawable.edit_option_border_bg)
                        holder.tvRoleAction.setTextColor(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
                        holder.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.jnd_cta)
                    }
                    3 -> {
                        holder.llRole.background = AppCompatResources.getDrawable(context, CoreR.drawable.edit_option_border_bg)
                        holder.tvRoleAction.setTextColor(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
                        holder.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.cta_md_tls)
                    }
                    else -> {
                        holder.llRole.background = AppCompatResources.getDrawable(context, CoreR.drawable.join_option_bg)
                        holder.tvRoleAction.setTextColor(context.resources.getColor(CoreR.color.colorWhite, null))
                        holder.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.jn_cta)
                    }
                }
            }
        }
    }

    override fun getNumberOfSections(): Int {
        return sections.size
    }

    /**
     * An empty communityList yields zero items, which also suppresses the header below.
     */
    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        val section = sections[sectionIndex]
        return section.communityList.size
    }

    /**
     * Only sections with at least one community get a header, so empty sections take no space.
     */
    override fun doesSectionHaveHeader(sectionIndex: Int): Boolean {
        return sections[sectionIndex].communityList.isNotEmpty()
    }

    class HeaderViewHolder(itemView: View) : SectioningAdapter.HeaderViewHolder(itemView) {
        var tvSectionTitle: TextView = itemView.findViewById(R.id.tvSectionTitle)
    }

    /**
     * Declared inner so its listeners can reach the outer adapter's communityAdapterListener.
     */
    inner class ItemViewHolder(itemView: View) : SectioningAdapter.ItemViewHolder(itemView) {
        var shimmerCommunity: ShimmerFrameLayout = itemView.findViewById(R.id.shimmerCommunity)
        var llCommunityDp: DisplayPictureView = itemView.findViewById(R.id.llCommunityDp)
        var tvCommunityHandle: TextView = itemView.findViewById(R.id.tvCommunityHandle)
        var tvNoOfCommunityMembers: TextView = itemView.findViewById(R.id.tvNoOfCommunityMembers)
        var llRole: LinearLayout = itemView.findViewById(R.id.llRole)
        var tvRoleAction: TextView = itemView.findViewById(R.id.tvRoleAction)
        var llRowCommunity: LinearLayout = itemView.findViewById(R.id.llRowCommunity)
        var ivCommunityPrivacy: ImageView = itemView.findViewById(R.id.ivCommunityPrivacy)
        var tvBrandName: TextView = itemView.findViewById(R.id.tvBrandName)
        var ivDot: ImageView = itemView.findViewById(R.id.ivDot)
        /**
         * Relies on onBindItemViewHolder having stored a CommunityModel in the view's tag.
         */
        private fun handleCommunityClick(adapter: ProfileCommunitySectionAdapter, view: View) {
            val model = view.tag as CommunityModel
            adapter.communityAdapterListener.onCommunityClicked(model)
        }
        private fun handleRoleClick(adapter: ProfileCommunitySectionAdapter, view: View) {
            val model = view.tag as CommunityModel
            adapter.communityAdapterListener.onRoleClicked(model)
        }

        // Swallows role clicks while a join request is pending
        private fun ignoreClick(view: View) {
        }

        /**
         * The row listener is set once for the holder's lifetime. The role listener starts as
         * forwarding and is then swapped on each bind.
         */
        init {
            llRowCommunity.setOnClickListener {
                handleCommunityClick(this@ProfileCommunitySectionAdapter, it)
            }
            setRoleClickListener()
        }

        fun setRoleClickListener() {
            llRole.setOnClickListener {
                handleRoleClick(this@ProfileCommunitySectionAdapter, it)
            }
        }

        /**
         * Replaces the listener rather than clearing it, so the view stays clickable but nothing
         * is forwarded.
         */
        fun removeRoleClickListener() {
            llRole.setOnClickListener {
                ignoreClick(it)
            }
        }
    }
}
