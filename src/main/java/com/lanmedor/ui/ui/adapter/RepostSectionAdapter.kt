/*
 * Shows a list of communities with sticky headers, where each section is one entry of communities
 * and each row is one entry of that community's filteredLoops. Headers show the community's
 * picture, name, brand tag and a public or private label. Rows show the loop name and privacy,
 * plus either a repost button styled by RepostState or a single-choice tick, depending on
 * isSelectUnselectEnable. Bind methods store section and item indices in view tags; the click
 * handlers in ItemViewHolder read those tags back and report them to RepostListener. Selection
 * flags live on the shared model objects, and the click handler does not refresh any views itself.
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
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.core.core.enums.RepostState
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.RepostDestinationsModel
import com.lanmedor.core.ui.customview.CustomImageView
import com.lanmedor.core.ui.customview.stickyheaders.SectioningAdapter
import com.lanmedor.ui.R
import com.lanmedor.ui.data.viewmodel.ModToolsPrivacyManager
import com.lanmedor.ui.ui.customview.CustomBrandTagView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView

/**
 * Every bind reads communities by index, so the list must not change without the adapter being
 * notified. isSelectUnselectEnable is fixed at construction and picks between repost mode and
 * single-selection mode for all rows.
 */
class RepostSectionAdapter(val context: Activity, val communities: ArrayList<CommunityModel>,
                           val listener: RepostListener,
                           private val isSelectUnselectEnable : Boolean = false
                          ) : SectioningAdapter() {

    override fun onCreateHeaderViewHolder(parent: ViewGroup?, headerUserType: Int): SectioningAdapter.HeaderViewHolder {
        // headerUserType is ignored, so every section header uses the same layout.
        val headerView: View = LayoutInflater.from(parent?.context).inflate(R.layout.row_header_profile_community, null)
        return HeaderViewHolder(headerView)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup?, itemUserType: Int): SectioningAdapter.ItemViewHolder {
        // itemUserType is ignored, so every row inflates the same loop layout.
        val itemView: View = LayoutInflater.from(parent?.context).inflate(R.layout.row_repost_loop, null)
        return ItemViewHolder(itemView)
    }

    override fun onBindHeaderViewHolder(headerViewHolder: SectioningAdapter.HeaderViewHolder?, sectionIndex: Int, headerUserType: Int) {
        super.onBindHeaderViewHolder(headerViewHolder, sectionIndex, headerUserType)
        val holder = headerViewHolder as HeaderViewHolder
        // The header view is tagged with its section index so code outside the binder can tell
        // which community a header belongs to.
        holder.itemView.tag = sectionIndex
        holder.ivExpandCollapse.visibility = View.GONE
        val headerData = communities[sectionIndex]
        // A community whose communityId is "-1001" is drawn as a shimmer placeholder, and none of
        // its other header fields are bound.
        if(headerData.communityId == "-1001"){
            holder.shimmerCommunity.visibility = View.VISIBLE
            holder.llHeader.visibility = View.GONE
        } else {
            holder.shimmerCommunity.visibility = View.GONE
            holder.llHeader.visibility = View.VISIBLE
            // The brand tag is set or cleared on both branches, so a recycled header never shows a
            // brand left over from another community.
            if(headerData.brand != null){
                holder.brandLayout.visibility = View.VISIBLE
                holder.brandLayout.setBrand(headerData.brand)
                holder.brandLayout.tag = headerData.brand
            }else {
                holder.brandLayout.visibility = View.GONE
                holder.brandLayout.tag = null
            }
            // With no dp URL, the avatar falls back to initials drawn from the name and the
            // community's colour codes.
            if (TextUtils.isEmpty(headerData.dp))
            {
                holder.llCommunityDp.setDpWithInitials(context, headerData.name, headerData.colorCode, headerData.textColorCode)
            }
            else
            {
                holder.llCommunityDp.setDpWithImage(context, false, headerData.dp, headerData.dpS, false)
            }
            // The empty-name case still assigns "" so that a recycled header does not keep the
            // previous community's name.
            if(!TextUtils.isEmpty(headerData.name)){
                holder.tvCommunityHandle.text = headerData.name
            }else{
                holder.tvCommunityHandle.text = ""
            }
            holder.llPrivacy.visibility = View.VISIBLE
            holder.llRole.visibility = View.GONE
            holder.ivExpandCollapse.visibility = View.GONE
            // Any type other than the private value, including unknown ones, is labelled as
            // public.
            if (headerData.type == CommunityType.PRIVATE_COMMUNITY.value){
                holder.ivPrivacy.setImageResource(CoreR.drawable.ic_private_community)
                holder.tvPrivacy.text = LanguageManager.getStringFromKeyResourceId(context.resources,CoreR.string.en_pvt)
            }else{
                holder.ivPrivacy.setImageResource(R.drawable.ic_everyone)
                holder.tvPrivacy.text = LanguageManager.getStringFromKeyResourceId(context.resources,CoreR.string.en_pub)
            }
        }
    }

    override fun onBindItemViewHolder(itemViewHolder: SectioningAdapter.ItemViewHolder?, sectionIndex: Int, itemIndex: Int, itemUserType: Int) {
        super.onBindItemViewHolder(itemViewHolder, sectionIndex, itemIndex, itemUserType)
        val holder = itemViewHolder as ItemViewHolder
        Utility.setMixLoaderIfBrand(holder.animationViewRepost)
        // An entry may be null, so every access below is null-safe. For example, a null entry has
        // a null chatId, so it skips the shimmer branch; its null repostState then falls into the
        // else branch and shows an enabled Repost button.
        val loopData: RepostDestinationsModel? = communities[sectionIndex].filteredLoops.get(itemIndex)
        // These three tags are read back by the click listeners in ItemViewHolder. They must be
        // rewritten on every bind, because holders are reused for other positions.
        holder.llContainer.tag = sectionIndex
        holder.cardRepost.tag = itemIndex
        holder.rbSelectUnselect.tag = itemIndex
        // The loop name is set before the placeholder check, so placeholder rows also get a name,
        // which may be null.
        holder.tvLoopName.text = loopData?.group?.name
        if(loopData?.chatId == "-1001"){
            holder.shimmerLoop.visibility = View.VISIBLE
            holder.llContainer.visibility = View.GONE
        }else{
            holder.shimmerLoop.visibility = View.GONE
            holder.llContainer.visibility = View.VISIBLE
            // Rows without an actionList hide the privacy line instead of showing a default.
            if (loopData?.actionList != null) {
                holder.llPrivacy.visibility = View.VISIBLE
                ModToolsPrivacyManager.setUIForWhoCanSeeLoopProfile(context, loopData.actionList,holder.ivPrivacy,holder.tvPrivacy)
            } else {
                holder.llPrivacy.visibility = View.GONE
            }
            // In selection mode the whole repost area is hidden, and only the tick reflects the
            // model's isSelected flag.
            if (isSelectUnselectEnable) {
                holder.rlRepost.visibility = View.GONE
                holder.rbSelectUnselect.visibility = View.VISIBLE
                if (loopData?.isSelected == true) {
                    holder.rbSelectUnselect.setImageResource(CoreR.drawable.ic_tick)
                    holder.rbSelectUnselect.setImageTint(BEColorType.PRIMARY_MAIN.value)
                } else {
                    holder.rbSelectUnselect.setImageResource(CoreR.drawable.ic_untick)
                    // The tint is cleared explicitly so that an unticked, recycled row does not
                    // keep the primary tint from a ticked one.
                    holder.rbSelectUnselect.imageTintList = null
                }
            }else{
                holder.rlRepost.visibility = View.VISIBLE
                holder.rbSelectUnselect.visibility = View.GONE
                // A null repostState is handled like any other value except REPOSTING and
                // REPOSTED: the card is enabled and styled as a fresh Repost button.
                when (loopData?.repostState) {
                    RepostState.REPOSTING -> {
                        holder.cardRepost.isEnabled = false
                        // INVISIBLE keeps the card's space in the layout while the loading
                        // animation is shown. The card is also disabled, so it cannot be tapped
                        // while a repost is in progress.
                        holder.cardRepost.visibility = View.INVISIBLE
                        holder.animationViewRepost.visibility = View.VISIBLE
                        holder.cardRepost.setCardBackgroundColor(
                            BEColorType.parsedColor(BEColorType.WHITE.value)
                        )
                        holder.cardRepost.setStrokeColor(
                            BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value)
                        )
                    }
                    RepostState.REPOSTED -> {
                        // A reposted row is disabled, so onRepostClick cannot fire again for it.
                        // It uses a tertiary fill with white text and icon.
                        holder.cardRepost.isEnabled = false
                        holder.cardRepost.visibility = View.VISIBLE
                        holder.animationViewRepost.visibility = View.GONE
                        holder.cardRepost.setCardBackgroundColor(
                            BEColorType.parsedColor(BEColorType.TERTIARY_MAIN.value)
                        )
                        holder.cardRepost.setStrokeColor(
                            BEColorType.parsedColor(BEColorType.TERTIARY_MAIN.value)
                        )
                        holder.tvRepost.text = LanguageManager.getStringFromKeyResourceId(context.resources,CoreR.string.cta_rpstd)
                        holder.tvRepost.setTextColor(
                            BEColorType.parsedColor(BEColorType.WHITE.value)
                        )
                        holder.ivRepost.imageTintList = ColorStateList.valueOf(context.resources.getColor(CoreR.color.colorWhite, null))
                    }
                    else -> {
                        holder.cardRepost.isEnabled = true
                        holder.cardRepost.visibility = View.VISIBLE
                        holder.animationViewRepost.visibility = View.GONE
                        holder.cardRepost.setCardBackgroundColor(
                            BEColorType.parsedColor(BEColorType.WHITE.value)
                        )
                        holder.cardRepost.setStrokeColor(
                            BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value)
                        )
                        holder.tvRepost.text = LanguageManager.getStringFromKeyResourceId(context.resources,CoreR.string.en_rpst)
                        holder.tvRepost.setTextColor(
                            BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value)
                        )
                        holder.ivRepost.imageTintList =
                            ColorStateList.valueOf(
                                BEColorType.parsedColor(
                                    BEColorType.PRIMARY_MAIN.value
                                )
                            )
                    }
                }
            }
        }
    }
    override fun getNumberOfSections(): Int {
        return communities.size
    }

    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        // Row counts come from filteredLoops, the same list onBindItemViewHolder and the click
        // handler index into, so those three places stay consistent.
        return communities.get(sectionIndex).filteredLoops.size
    }

    /**
     * Every section gets a header, including placeholder ones, and no section gets a footer.
     */
    override fun doesSectionHaveHeader(sectionIndex: Int): Boolean {
        return true
    }

    override fun doesSectionHaveFooter(sectionIndex: Int): Boolean {
        return false
    }

    /**
     * Header view references are looked up once per holder. shimmerExpand is hidden at creation
     * because no binder code touches it afterwards.
     */
    internal inner class HeaderViewHolder(itemView: View) : SectioningAdapter.HeaderViewHolder(itemView) {
        val llCommunityDp: DisplayPictureView = itemView.findViewById(R.id.llCommunityDp)
        val tvCommunityHandle: TextView = itemView.findViewById(R.id.tvCommunityHandle)
        private val llCommunityDetail: LinearLayout = itemView.findViewById(R.id.llCommunityDetail)
        val ivExpandCollapse: ImageView = itemView.findViewById(R.id.ivExpandCollapse)
        val llHeader: LinearLayout = itemView.findViewById(R.id.llHeader)
        val shimmerCommunity: ShimmerFrameLayout = itemView.findViewById(R.id.shimmerCommunity)
        val shimmerExpand: LinearLayout = itemView.findViewById(R.id.shimmerExpand)
        val llPrivacy: LinearLayout = itemView.findViewById(R.id.llPrivacy)
        val ivPrivacy: ImageView = itemView.findViewById(R.id.ivPrivacy)
        val tvPrivacy: TextView = itemView.findViewById(R.id.tvPrivacy)
        val llRole: LinearLayout = itemView.findViewById(R.id.llRole)
        val tvRoleAction: TextView = itemView.findViewById(R.id.tvRoleAction)
        val brandLayout: CustomBrandTagView = itemView.findViewById(R.id.brandLayout)


        init {
            shimmerExpand.visibility = View.GONE
        }
    }

    /**
     * Click listeners are attached once per holder. They read positions from view tags at click
     * time instead of capturing them, so a recycled holder reports the position it currently
     * shows.
     */
    inner class ItemViewHolder(itemView: View) :
        SectioningAdapter.ItemViewHolder(itemView) {
        val tvLoopName: TextView = itemView.findViewById(R.id.tvLoopName)
        val llContainer: LinearLayout = itemView.findViewById(R.id.llContainer)
        val shimmerLoop: ShimmerFrameLayout = itemView.findViewById(R.id.shimmerLoop)
        private val llLoopDetail: LinearLayout = itemView.findViewById(R.id.llLoopDetail)
        val llPrivacy: LinearLayout = itemView.findViewById(R.id.llPrivacy)
        val ivPrivacy: ImageView = itemView.findViewById(R.id.ivPrivacy)
        val tvPrivacy: TextView = itemView.findViewById(R.id.tvPrivacy)
        val tvRepost: TextView = itemView.findViewById(R.id.tvRepost)
        val cardRepost: MaterialCardView = itemView.findViewById(R.id.cardRepost)
        val ivRepost: ImageView = itemView.findViewById(R.id.ivRepost)
        val animationViewRepost: LottieAnimationView = itemView.findViewById(R.id.animationViewRepost)
        val llRePost: LinearLayout = itemView.findViewById(R.id.llRePost)
        val rbSelectUnselect: CustomImageView = itemView.findViewById(R.id.rbSelectUnselect)
        val rlRepost: RelativeLayout = itemView.findViewById(R.id.rlRepost)

        init {
            cardRepost.setOnClickListener {
                // The type checks skip clicks that arrive before the first bind has set the tags.
                if ((llContainer.tag is Int) && (cardRepost.tag is Int)) {
                    val sectionIndex = llContainer.tag as Int
                    val itemIndex = cardRepost.tag as Int
                    listener.onRepostClick(sectionIndex, itemIndex)
                }
            }
            // The row-wide click is only wired in selection mode. Because the flag is fixed per
            // adapter, it matches the visibility choices made in onBindItemViewHolder.
            if (isSelectUnselectEnable) {
                llContainer.setOnClickListener {
                    if ((llContainer.tag is Int) && (rbSelectUnselect.tag is Int)) {
                        val sectionIndex = llContainer.tag as Int
                        val itemIndex = rbSelectUnselect.tag as Int
                        val selectedLoop = communities[sectionIndex].filteredLoops?.get(itemIndex)

                        // Tapping the already selected loop does nothing, so a selection can be
                        // moved but never cleared, and at most one loop stays selected.
                        if (selectedLoop?.isSelected == true) return@setOnClickListener

                        /*Code to allow only one option to be selected at a time*/
                        communities.forEach {
                            // The flag is cleared across every community, not only the tapped
                            // section. For example, if section 0 item 2 was selected, tapping
                            // section 1 item 0 clears it before marking the new one.
                            it.filteredLoops.forEach {
                                it?.isSelected = false
                            }
                        }

                        communities[sectionIndex].filteredLoops?.get(itemIndex)?.isSelected = true
                        // The listener always receives true. Since only the model flags changed
                        // here, the caller has to refresh the list to show the new tick.
                        listener.onLoopSelectUnSelectClick(sectionIndex, itemIndex, true)
                    }
                }
            }
        }
    }

    /**
     * Implementations of this listener receive raw section and item indices, which index into
     * communities and that community's filteredLoops.
     */
    interface RepostListener {
        fun onRepostClick(communitySectionIndex: Int, repostIndex: Int)

        /**
         * The default empty body means implementers only need to handle this in selection mode.
         */
        fun onLoopSelectUnSelectClick(communitySectionIndex: Int, loopItemIndex: Int, isSelected: Boolean){
        }
    }
}
