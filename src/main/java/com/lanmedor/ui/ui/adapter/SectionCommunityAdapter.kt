/*
 * Feeds a sticky-header list of communities grouped into sections, where each
 * CommunitySectionModel supplies one header title and one row per entry in its communityList.
 * SectioningAdapter calls the count methods to lay out the sections, then the create and bind
 * methods for headers and rows. onBindItemViewHolder picks one of four row looks from the
 * community id: a shimmer, an empty-state message, a create card, or a full community card with
 * picture, member count, privacy icon, brand, description and a role button. Click handlers in
 * ItemViewHolder read the CommunityModel stored in the view tags during binding and forward it to
 * the CommunityAdapterListener passed in by the caller.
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
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.core.core.interfaces.CommunityAdapterListener
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.ui.customview.CustomCardView
import com.lanmedor.core.ui.customview.CustomMaterialCardView
import com.lanmedor.core.ui.customview.stickyheaders.SectioningAdapter
import com.lanmedor.core.ui.customview.stickyheaders.SectioningAdapter.HeaderViewHolder as BaseHeaderViewHolder
import com.lanmedor.core.ui.customview.stickyheaders.SectioningAdapter.ItemViewHolder as BaseItemViewHolder
import com.lanmedor.ui.R
import com.lanmedor.ui.data.model.CommunitySectionModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView

/**
 * The adapter reads sections on every count and bind call, so the list's contents and indexes must
 * match what the adapter was last notified of. activity supplies the resources for the localized
 * strings, drawables and colors.
 */
class SectionCommunityAdapter(
    private val activity: Activity,
    private val sections: ArrayList<CommunitySectionModel>,
    private val communityListener: CommunityAdapterListener
) : SectioningAdapter() {

    init {
        RecyclerView.RecycledViewPool().setMaxRecycledViews(0, 100)
    }

    /**
     * Each section index handed back by SectioningAdapter is used directly as an index into
     * sections.
     */
    override fun getNumberOfSections(): Int {
        return sections.size
    }

    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        return sections[sectionIndex].communityList.size
    }

    /**
     * A section whose communityList is empty reports 0 items and no header, so it takes up no
     * space in the list at all.
     */
    override fun doesSectionHaveHeader(sectionIndex: Int): Boolean {
        return sections[sectionIndex].communityList.isNotEmpty()
    }

    /**
     * No section ever has a footer.
     */
    override fun doesSectionHaveFooter(sectionIndex: Int): Boolean {
        return false
    }

    /**
     * itemType is ignored, so every row inflates the same layout, which holds all four row
     * variants; binding decides which one is visible.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, itemType: Int): BaseItemViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.raw_community_list, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * headerType is ignored in the same way, so every section uses one header layout.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerType: Int): HeaderViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.raw_community_section, parent, false)
        return HeaderViewHolder(view)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindItemViewHolder(
        viewHolder: BaseItemViewHolder,
        sectionIndex: Int,
        itemIndex: Int,
        itemType: Int
    ) {
        // sectionIndex and itemIndex index straight into the lists, so an index beyond what the
        // lists now hold throws.
        val model: CommunitySectionModel = sections[sectionIndex]
        val itemViewHolder = viewHolder as ItemViewHolder
        val communityModel = model.communityList[itemIndex]
        // The tags are set on every bind, including the non-card variants, because the click
        // handlers read the model from the clicked view's tag rather than from the bind position.
        itemViewHolder.cardCommunity.tag = communityModel
        itemViewHolder.llRole.tag = communityModel
        // The community id is compared against fixed strings to choose the variant; for "-102"
        // only the shimmer is shown.
        if (communityModel.communityId.equals(
                "-102",
                ignoreCase = true
            )
        ) {
            // Each branch sets all four containers explicitly, because a recycled holder may still
            // show the variant of the row it was last bound to.
            itemViewHolder.shimmerCommunity.visibility = View.VISIBLE
            itemViewHolder.llNoCommunity.visibility = View.GONE
            itemViewHolder.cardCommunity.visibility = View.GONE
            itemViewHolder.cardCreateCommunity.visibility = View.GONE
        } else if (communityModel.communityId.equals(
                "-103",
                ignoreCase = true
            )
        ) {
            itemViewHolder.cardCommunity.visibility = View.GONE
            itemViewHolder.llNoCommunity.visibility = View.VISIBLE
            // The text is a localized format string filled with the value returned by
            // Utility.getGlobalBrandForName().
            itemViewHolder.tvNoCommunityDesc.text = GenuinString.format(
                LanguageManager.getStringFromKeyResourceId(
                    activity.resources, com.lanmedor.core.R.string.f_com_st
                ), Utility.getGlobalBrandForName()
            )
            itemViewHolder.shimmerCommunity.visibility = View.GONE
            itemViewHolder.cardCreateCommunity.visibility = View.GONE
        } else if (communityModel.communityId.equals(
                "-104",
                ignoreCase = true
            )
        ) {

            // Only the create card is visible here; its clicks go to handleCreateCardClick.
            itemViewHolder.cardCommunity.visibility = View.GONE
            itemViewHolder.llNoCommunity.visibility = View.GONE
            itemViewHolder.shimmerCommunity.visibility = View.GONE
            itemViewHolder.cardCreateCommunity.visibility = View.VISIBLE

        } else {
            itemViewHolder.shimmerCommunity.visibility = View.GONE
            itemViewHolder.llNoCommunity.visibility = View.GONE
            itemViewHolder.cardCreateCommunity.visibility = View.GONE
            itemViewHolder.cardCommunity.visibility = View.VISIBLE
            // TextUtils.isEmpty treats null and "" alike, so either one falls back to initials
            // drawn from the name and the two color codes.
            if (TextUtils.isEmpty(communityModel.dp)) {
                itemViewHolder.llCommunityDp.setDpWithInitials(
                    activity,
                    communityModel.name,
                    communityModel.colorCode,
                    communityModel.textColorCode
                )
            } else {
                itemViewHolder.llCommunityDp.setDpWithImage(
                    activity, false, communityModel.dp,
                    communityModel.dpS, false
                )
            }

            // A null or empty name writes "" so that a recycled view does not keep the previous
            // row's handle.
            if (!TextUtils.isEmpty(communityModel.name)) itemViewHolder.tvCommunityHandle.text =
                communityModel.name else itemViewHolder.tvCommunityHandle.text = ""
            val strMemCount = Utility.formatNumber(communityModel.noOfMembers)
            // The singular key is chosen only when the formatted count is exactly "1"; for
            // example, 1 member uses num_mem, while 0 or 2 members use num_mems.
            if (strMemCount == "1")
                itemViewHolder.tvNoOfCommunityMembers.text =
                    LanguageManager.getStringFromKeyResourceId(
                        activity.resources, com.lanmedor.core.R.string.num_mem,
                        arrayOf(strMemCount)
                    )
            else
                itemViewHolder.tvNoOfCommunityMembers.text =
                    LanguageManager.getStringFromKeyResourceId(
                        activity.resources, com.lanmedor.core.R.string.num_mems,
                        arrayOf(strMemCount)
                    )
            // The lock icon appears only when type equals the private community value; any other
            // type hides it.
            if (communityModel.type == CommunityType.PRIVATE_COMMUNITY.value) {
                itemViewHolder.ivCommunityPrivacy.visibility = View.VISIBLE
            } else {
                itemViewHolder.ivCommunityPrivacy.visibility = View.GONE
            }
            // Brand label and dot are shown or hidden together; only null hides them, so an empty
            // brand string still shows the on_br text.
            if (communityModel.brand != null) {
                itemViewHolder.tvBrandName.visibility = View.VISIBLE
                itemViewHolder.ivDot.visibility = View.VISIBLE
                itemViewHolder.tvBrandName.text = LanguageManager.getStringFromKeyResourceId(
                    activity.resources, com.lanmedor.core.R.string.on_br,
                    arrayOf(communityModel.brand)
                )
            } else {
                itemViewHolder.tvBrandName.visibility = View.GONE
                itemViewHolder.ivDot.visibility = View.GONE
            }
            // Clearing the text as well as hiding it stops an old description from reappearing on
            // a recycled view.
            if (!TextUtils.isEmpty(communityModel.description)) {
                itemViewHolder.tvCommunityDesc.visibility = View.VISIBLE
                itemViewHolder.tvCommunityDesc.text = communityModel.description
            } else {
                itemViewHolder.tvCommunityDesc.visibility = View.GONE
                itemViewHolder.tvCommunityDesc.text = ""
            }

            // When the user has no role but a join request is pending, the role button is given a
            // no-op click listener and shows the reqd_cta label, so tapping it does not reach
            // onRoleClicked.
            if (communityModel.role == CommunityMemberRole.NONE.value && communityModel.isCommunityJoinRequested) {

                itemViewHolder.removeRoleClickListener()
                itemViewHolder.llRole.background = AppCompatResources.getDrawable(
                    activity, com.lanmedor.core.R.drawable.edit_option_border_bg
                )
                itemViewHolder.tvRoleAction.setTextColor(
                    BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value)
                )
                itemViewHolder.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(
                    activity.resources,
                    com.lanmedor.core.R.string.reqd_cta
                )
            } else {
                // The real listener is put back on every other bind, because this holder may have
                // had the no-op listener from an earlier row in the requested state.
                itemViewHolder.setRoleClickListener()
                itemViewHolder.llRole.backgroundTintList =
                    ColorStateList.valueOf(
                        BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value)
                    )
                // Roles 1 and 3 share the cta_md_tls label, 2 shows jnd_cta, and any other value,
                // including NONE without a pending request, gets the join background with white
                // text and jn_cta.
                when (communityModel.role) {
                    1, 3 -> {
                        itemViewHolder.llRole.background = AppCompatResources.getDrawable(
                            activity, com.lanmedor.core.R.drawable.edit_option_border_bg
                        )
                        itemViewHolder.tvRoleAction.setTextColor(
                            BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value)
                        )
                        itemViewHolder.tvRoleAction.text =
                            LanguageManager.getStringFromKeyResourceId(
                                activity.resources, com.lanmedor.core.R.string.cta_md_tls
                            )
                    }
                    2 -> {
                        itemViewHolder.llRole.background = AppCompatResources.getDrawable(
                            activity, com.lanmedor.core.R.drawable.edit_option_border_bg
                        )
                        itemViewHolder.tvRoleAction.setTextColor(
                            BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value)
                        )
                        itemViewHolder.tvRoleAction.text =
                            LanguageManager.getStringFromKeyResourceId(
                                activity.resources, com.lanmedor.core.R.string.jnd_cta
                            )
                    }
                    else -> {
                        itemViewHolder.llRole.background = AppCompatResources.getDrawable(
                            activity, com.lanmedor.core.R.drawable.join_option_bg
                        )
                        itemViewHolder.tvRoleAction.setTextColor(
                            activity.resources.getColor(
                                com.lanmedor.core.R.color.colorWhite,
                                null
                            )
                        )
                        itemViewHolder.tvRoleAction.text =
                            LanguageManager.getStringFromKeyResourceId(
                                activity.resources, com.lanmedor.core.R.string.jn_cta
                            )
                    }
                }
            }
        }
    }

    /**
     * Headers show only the section title; they exist only for non-empty sections, as
     * doesSectionHaveHeader decides.
     */
    override fun onBindHeaderViewHolder(
        viewHolder: BaseHeaderViewHolder,
        sectionIndex: Int,
        headerType: Int
    ) {
        val model: CommunitySectionModel = sections[sectionIndex]
        val headerViewHolder = viewHolder as HeaderViewHolder
        headerViewHolder.tvSectionTitle.text = model.sectionTitle
    }

    /**
     * A nested, not inner, class, since it needs nothing from the adapter.
     */
    class HeaderViewHolder(itemView: View) : BaseHeaderViewHolder(itemView) {
        var tvSectionTitle: TextView = itemView.findViewById(R.id.tvSectionTitle)

    }

   /**
    * This is an inner class so its click handlers can reach the adapter's communityListener.
    */
   inner class ItemViewHolder(itemView: View) : BaseItemViewHolder(itemView) {
        var shimmerCommunity: ShimmerFrameLayout = itemView.findViewById(R.id.shimmerCommunity)
        var cardCommunity: MaterialCardView = itemView.findViewById(R.id.cardCommunity)
        var llNoCommunity: LinearLayout = itemView.findViewById(R.id.llNoCommunity)
        var tvNoCommunityDesc: TextView = itemView.findViewById(R.id.tvNoCommDesc)
        private val newCommunityCard: CustomCardView = itemView.findViewById(R.id.llNewCommunity)
        var llCommunityDp: DisplayPictureView = itemView.findViewById(R.id.llCommunityDp)
        var tvCommunityHandle: TextView = itemView.findViewById(R.id.tvCommunityHandle)
        var tvNoOfCommunityMembers: TextView = itemView.findViewById(R.id.tvNoOfCommunityMembers)
        var llRole: LinearLayout = itemView.findViewById(R.id.llRole)
        var tvRoleAction: TextView = itemView.findViewById(R.id.tvRoleAction)
        var tvCommunityDesc: TextView = itemView.findViewById(R.id.tvCommunityDesc)
        var ivCommunityPrivacy: ImageView = itemView.findViewById(R.id.ivCommunityPrivacy)
        var tvBrandName: TextView = itemView.findViewById(R.id.tvBrandName)
        var ivDot: ImageView = itemView.findViewById(R.id.ivDot)
        var cardCreateCommunity: CustomMaterialCardView = itemView.findViewById(R.id.cardCreateCommunity)


        /**
         * Listeners are attached once per holder rather than on every bind; since they read the
         * view tag at click time, they stay correct after the holder is rebound.
         */
        init {
            cardCommunity.setOnClickListener { v -> handleCommunityClick(v) }
            newCommunityCard.setOnClickListener{v -> handleCreateCommunityClick(v)}
            cardCreateCommunity.setOnClickListener { v -> handleCreateCardClick(v) }

            setRoleClickListener()


        }

       /**
        * The cast relies on onBindItemViewHolder having put a CommunityModel in cardCommunity's
        * tag; a click before any bind would fail here.
        */
       private fun handleCommunityClick(v: View) {
                val communityModel = v.tag as CommunityModel
              communityListener.onCommunityClicked(communityModel)

        }

        /**
         * The create link in the layout and the create card both end in the same listener call;
         * the clicked view is not used.
         */
        private fun handleCreateCommunityClick(v: View) {
            communityListener.onCreateCommunityClicked()

        }


        private fun handleCreateCardClick(v: View) {
           communityListener.onCreateCommunityClicked()

        }

        /**
         * The model comes from llRole's tag, which is set on every bind alongside cardCommunity's.
         */
        private fun handleRoleClick(v: View) {
            val communityModel = v.tag as CommunityModel
           communityListener.onRoleClicked(communityModel)

        }
       private fun onNoOpClick(v: View) {
            // No-op listener to prevent any actions
        }

       /**
        * Called from init and from every bind where a role action is allowed, so the role button
        * is usable by default.
        */
       fun setRoleClickListener() {
            llRole.setOnClickListener { v -> handleRoleClick(v) }
        }


        /**
         * Swaps in onNoOpClick instead of clearing the listener, so the button keeps a listener
         * but clicks do nothing until setRoleClickListener runs again.
         */
        fun removeRoleClickListener() {
            llRole.setOnClickListener { v: View -> onNoOpClick(v) }
        }
    }
}
