/*
 * Shows a list of members grouped into sections for picking collaborators, with a header only for
 * sections that have a title and no footers. Each row binds one MembersModel: the selection tick,
 * the brand badge, the picture, the nickname or contact name, and an "already added" label that
 * also dims the row. At bind time the member is stored in the row's view tag. The click listener,
 * set once when the holder is created, reads that tag and passes the member to
 * MemberSelectInterface.onMemberSelect unless it is already added. The sections list is held by
 * reference, and nothing here calls notify when it changes.
 */
package com.lanmedor.ui.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R.color
import com.lanmedor.core.R.string
import com.lanmedor.core.common.BrandProfileBadgeView
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.ui.customview.CustomMaterialCardView
import com.lanmedor.core.ui.customview.stickyheaders.SectioningAdapter
import com.lanmedor.ui.R
import com.lanmedor.ui.data.model.MembersSectionModel

class AddLoopCollaboratorsAdapter(
    private val context: Activity,
    private val sections: ArrayList<MembersSectionModel>,
    private val  listener: MemberSelectInterface,
    private val isAutoCreate: Boolean
) : SectioningAdapter() {

    init {
        // The pool is created and configured but never attached to a RecyclerView
        RecyclerView.RecycledViewPool().setMaxRecycledViews(0, 100)
    }

    override fun getNumberOfSections(): Int {
        return sections.size
    }

    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        return sections[sectionIndex].memberList.size
    }

    override fun doesSectionHaveHeader(sectionIndex: Int): Boolean {
        // A null or empty title means no header, so that section's members follow straight after
        // the previous section's rows.
        return !TextUtils.isEmpty(sections[sectionIndex].sectionTitle)
    }

    public override fun doesSectionHaveFooter(sectionIndex: Int): Boolean {
        return false
    }

    public override fun onCreateItemViewHolder(parent: ViewGroup, itemType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_collaborator, parent, false))
    }

    public override fun onCreateHeaderViewHolder(parent: ViewGroup, headerType: Int): HeaderViewHolder {
        return HeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.raw_community_section, parent, false)
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    public override fun onBindItemViewHolder(
        ivh: SectioningAdapter.ItemViewHolder,
        sectionIndex: Int,
        itemIndex: Int,
        itemType: Int
    ) {
        val holder = ivh as ItemViewHolder

        // The divider appears only under the last member of the first section, and only when
        // another section follows. For example, if section 0 has 3 members, only itemIndex 2 shows
        // it.
        if (sections.size > 1 && sectionIndex == 0 && itemIndex == sections[0].memberList.size - 1) {
            holder.viewDivider.visibility = View.VISIBLE
        } else {
            holder.viewDivider.visibility = View.GONE
        }
        // The divider colour is set on every bind, including rows where the divider is hidden.
        if (isAutoCreate){
            holder.viewDivider.setBackgroundColor(context.resources.getColor(color.tertiary300, null))
        }else{
            holder.viewDivider.setBackgroundColor(context.resources.getColor(color.tertiary200, null))
        }
        val member = sections[sectionIndex].memberList[itemIndex]

        // The tag must be refreshed on each bind because holders are recycled. The click listener
        // reads the member from this tag at click time.
        holder.itemView.tag = member
        if(member.isSelected) {
            holder.ivBlueTick.visibility = View.VISIBLE
        } else {
            holder.ivBlueTick.visibility = View.GONE
        }

        if (member.getBrand() != null) {
            holder.llProfileBadge.visibility = View.VISIBLE
            holder.llProfileBadge.setBrandBadge(member.getBrand())
        } else {
            holder.llProfileBadge.visibility = View.GONE
        }

        // With no nickname, the member is shown as a contact. It gets a placeholder picture, its
        // contact name goes in the nickname slot, and the second line appears only to say "already
        // added".
        if(member.nickname.isNullOrEmpty()) {
            holder.llDp.setPlaceHolderContactDp()
            if (member.isAlreadyAdded) {
                holder.tvMemberName.visibility = View.VISIBLE
                holder.tvMemberName.text = LanguageManager.getStringFromKeyResourceId(context.resources,
                    string.already_added)
            } else {
                holder.tvMemberName.visibility = View.GONE
            }
            holder.tvMemberNickname.text = member.getNonGenuinContactName()
        } else {
            holder.llDp.setDpWithImage(context, member.isAvatar,
                member.profileImage, member.profileImage,false)

            // The nickname is shown with a "@" prefix. The name line shows "already added" in
            // place of the name when applicable, and it is hidden when there is neither a name nor
            // that label.
            holder.tvMemberNickname.text = "@" + member.nickname
            if(member.name.isNullOrEmpty()) {
                if (member.isAlreadyAdded) {
                    holder.tvMemberName.visibility = View.VISIBLE
                    holder.tvMemberName.text = LanguageManager.getStringFromKeyResourceId(context.resources,
                        string.already_added)
                } else {
                    holder.tvMemberName.visibility = View.GONE
                }
            } else {
                holder.tvMemberName.visibility = View.VISIBLE
                if (member.isAlreadyAdded) {
                    holder.tvMemberName.text = LanguageManager.getStringFromKeyResourceId(context.resources,
                        string.already_added)
                } else {
                    holder.tvMemberName.text = member.name
                }
            }
        }

        // The alpha is reset to 1 in the other branch so that a recycled holder does not keep the
        // half-opacity of an already-added member.
        if (member.isAlreadyAdded) {
            ivh.itemView.alpha = 0.5f
        } else {
            ivh.itemView.alpha = 1f
        }
    }

    public override fun onBindHeaderViewHolder(
        viewHolder: SectioningAdapter.HeaderViewHolder,
        sectionIndex: Int,
        headerType: Int
    ) {
        val headerItem = sections[sectionIndex]
        // This cast holds because onCreateHeaderViewHolder only creates this HeaderViewHolder
        // type.
        val holder = viewHolder as HeaderViewHolder
        holder.tvSectionTitle.text = headerItem.sectionTitle
    }

    class HeaderViewHolder(itemView: View) : SectioningAdapter.HeaderViewHolder(itemView) {
        var tvSectionTitle: TextView
        init {
            tvSectionTitle = itemView.findViewById(R.id.tvSectionTitle)
        }
    }

    inner class ItemViewHolder(itemView: View) : SectioningAdapter.ItemViewHolder(itemView) {
        val llDp: DisplayPictureView
        val tvMemberNickname: TextView
        val tvMemberName: TextView
        val viewDivider: View
        val ivBlueTick: CustomMaterialCardView
        val llProfileBadge: BrandProfileBadgeView
        init {
            llDp = itemView.findViewById(R.id.llDp)
            tvMemberNickname = itemView.findViewById(R.id.tvMemberNickname)
            tvMemberName = itemView.findViewById(R.id.tvMemberName)
            viewDivider = itemView.findViewById(R.id.viewDivider)
            ivBlueTick = itemView.findViewById(R.id.ivBlueTick)
            llProfileBadge = itemView.findViewById(R.id.llProfileBadge)
            // The handler is attached once per holder, so it must look up the current member
            // through the tag rather than capture one.
            itemView.setOnClickListener { view: View? ->
                val member = itemView.tag as MembersModel
                // Already-added members are not reported, which leaves dimmed rows unresponsive to
                // taps.
                if (!member.isAlreadyAdded ) {
                    listener.onMemberSelect(member)
                }
            }
        }
    }
}
