/*
 * Shows the onboarding list of communities in a RecyclerView, where each item is either a
 * community card or a loading row. The row type is decided by whether the item has a community id,
 * and onCreateViewHolder inflates the matching layout. On each bind, the role button on a card
 * gets the current CommunityModel as its tag. The click listener, set once per holder, reads that
 * tag, switches the role between NONE and MEMBER, restyles the button and reports the model to
 * CommunityAdapterListener. The adapter reads the caller's ArrayList directly, so changes to it
 * show only after the usual RecyclerView notify calls.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R.color
import com.lanmedor.core.R.drawable
import com.lanmedor.core.R.string
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.core.core.interfaces.CommunityAdapterListener
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.ui.customview.CustomCardView
import com.lanmedor.ui.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView

class OnboardingCommunitiesAdapter(
    val context: Activity,
    private val communities: java.util.ArrayList<CommunityModel>,
    val communityAdapterListener: CommunityAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Loading rows use view type 1 and card rows use 0, but onCreateViewHolder tests only for 0,
     * so any other value gets the loading layout.
     */
    private val loadingViewType = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only type 0 inflates the community card; any other type, such as 1 from getItemViewType,
        // inflates item_loading with a LoadingViewHolder.
        return if (viewType == 0) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.raw_community_list, parent, false)
            CommunitiesViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)
            LoadingViewHolder(view)
        }
    }

    // Items without a community id act as the loading row
    override fun getItemViewType(position: Int): Int {
        // Indexes the same list that getItemCount sizes, so position is always in range; a null id
        // here is what makes a row a loading placeholder.
        return if (communities[position].communityId == null) loadingViewType else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The model is read for every row, but only card holders use it; a loading row binds
        // nothing.
        val communityModel = communities[position]
        if (holder is CommunitiesViewHolder) {
            // Holders are recycled, so every bind hides the shimmer and the empty-state views and
            // shows the card, whatever an earlier bind left behind.
            holder.shimmerCommunity.visibility = GONE
            holder.llNoCommunity.visibility = GONE
            holder.cardCommunity.visibility = VISIBLE
            // The role button's click listener reads its model from this tag, so it must be reset
            // on every bind; otherwise a recycled holder would change the role of the item it
            // showed before.
            holder.llRole.tag = communityModel
            // With no picture URL, the avatar is drawn from the name's initials and the model's
            // colour codes; otherwise the image URLs are used.
            if (TextUtils.isEmpty(communityModel.dp)) {
                holder.llCommunityDp.setDpWithInitials(
                    context,
                    communityModel.name,
                    communityModel.colorCode,
                    communityModel.textColorCode
                )
            } else {
                holder.llCommunityDp.setDpWithImage(
                    context,
                    false,
                    communityModel.dp,
                    communityModel.dpS, false
                )
            }
            // An empty or null name clears the text so that a recycled row keeps no stale handle.
            if (!TextUtils.isEmpty(communityModel.name)) {
                holder.tvCommunityHandle.text = communityModel.name
            } else {
                holder.tvCommunityHandle.text = ""
            }
            // The plural choice compares the formatted text, not the raw count: a count giving "1"
            // uses num_mem, while 0 or 2 use num_mems.
            val noOfMembers = Utility.formatNumber(communityModel.noOfMembers)
            if (noOfMembers == "1") {
                holder.tvNoOfCommunityMembers.text = LanguageManager
                    .getStringFromKeyResourceId(
                        context.resources,
                        string.num_mem,
                        noOfMembers
                    )
            } else {
                holder.tvNoOfCommunityMembers.text = LanguageManager
                    .getStringFromKeyResourceId(
                        context.resources,
                        string.num_mems,
                        noOfMembers
                    )
            }
            // The privacy icon shows only when the type equals the private community value; every
            // other type hides it.
            if (communityModel.type == CommunityType.PRIVATE_COMMUNITY.value) {
                holder.ivCommunityPrivacy.visibility = VISIBLE
            } else {
                holder.ivCommunityPrivacy.visibility = GONE
            }
            // The brand label and its dot separator are shown or hidden together, so the dot never
            // appears alone.
            if (communityModel.brand != null) {
                holder.tvBrandName.visibility = VISIBLE
                holder.ivDot.visibility = VISIBLE
                holder.tvBrandName.text = LanguageManager.getStringFromKeyResourceId(
                    context.resources,
                    string.on_br,
                    communityModel.brand!!
                )
            } else {
                holder.tvBrandName.visibility = GONE
                holder.ivDot.visibility = GONE
            }
            // Like the name, an empty description is cleared as well as hidden, so recycled rows
            // keep no old text.
            if (!TextUtils.isEmpty(communityModel.description)) {
                holder.tvCommunityDesc.visibility = VISIBLE
                holder.tvCommunityDesc.text = communityModel.description
            } else {
                holder.tvCommunityDesc.visibility = GONE
                holder.tvCommunityDesc.text = ""
            }
            // The primary-colour tint is applied for every role before the role-specific
            // background below is set.
            holder.llRole.backgroundTintList = ColorStateList.valueOf(
                BEColorType.parsedColor(
                    BEColorType.PRIMARY_MAIN.value
                )
            )
            // Roles 1 and 2 both get the outlined button with primary-coloured text and differ
            // only in label (en_ed versus jnd_cta); any other value gets the filled join
            // background with white text.
            when (communityModel.role) {
                2 -> {
                    holder.llRole.background =
                        AppCompatResources.getDrawable(context, drawable.edit_option_border_bg)
                    holder.tvRoleAction.setTextColor(
                        BEColorType.parsedColor(
                            BEColorType.PRIMARY_MAIN.value
                        )
                    )
                    holder.tvRoleAction.text = LanguageManager
                        .getStringFromKeyResourceId(context.resources, string.jnd_cta)
                }

                1 -> {
                    holder.llRole.background =
                        AppCompatResources.getDrawable(context, drawable.edit_option_border_bg)
                    holder.tvRoleAction.setTextColor(
                        BEColorType.parsedColor(
                            BEColorType.PRIMARY_MAIN.value
                        )
                    )
                    holder.tvRoleAction.text = LanguageManager
                        .getStringFromKeyResourceId(context.resources, string.en_ed)
                }

                else -> {
                    holder.llRole.background =
                        AppCompatResources.getDrawable(context, drawable.join_option_bg)
                    holder.tvRoleAction.setTextColor(
                        context.resources.getColor(
                            color.colorWhite,
                            null
                        )
                    )
                    holder.tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(
                        context.resources,
                        string.jn_cta
                    )
                }
            }
        }
    }

    /**
     * The count includes any loading placeholder rows, because they are ordinary entries in the
     * same list.
     */
    override fun getItemCount(): Int {
        return communities.size
    }

    /**
     * Declared inner so the click listener can reach the adapter's context and listener.
     */
    inner class CommunitiesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var shimmerCommunity: ShimmerFrameLayout
        var cardCommunity: MaterialCardView
        var llNoCommunity: LinearLayout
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
            shimmerCommunity = itemView.findViewById(R.id.shimmerCommunity)
            cardCommunity = itemView.findViewById(R.id.cardCommunity)
            llNoCommunity = itemView.findViewById(R.id.llNoCommunity)
            val llNewCommunity: CustomCardView = itemView.findViewById(R.id.llNewCommunity)
            llCommunityDp = itemView.findViewById(R.id.llCommunityDp)
            tvCommunityHandle = itemView.findViewById(R.id.tvCommunityHandle)
            tvNoOfCommunityMembers = itemView.findViewById(R.id.tvNoOfCommunityMembers)
            llRole = itemView.findViewById(R.id.llRole)
            tvRoleAction = itemView.findViewById(R.id.tvRoleAction)
            tvCommunityDesc = itemView.findViewById(R.id.tvCommunityDesc)
            ivCommunityPrivacy = itemView.findViewById(R.id.ivCommunityPrivacy)
            tvBrandName = itemView.findViewById(R.id.tvBrandName)
            ivDot = itemView.findViewById(R.id.ivDot)
            // Registered once per holder at creation, so it takes the model from the view's tag at
            // click time rather than capturing a model.
            llRole.setOnClickListener {
                val cm = it.tag as CommunityModel
                // Only NONE and MEMBER toggle: NONE becomes MEMBER with the outlined jnd_cta look,
                // and MEMBER becomes NONE with the filled join look. Any other role leaves the
                // styling and role unchanged.
                if (cm.role == CommunityMemberRole.NONE.value) {
                    llRole.background =
                        AppCompatResources.getDrawable(context, drawable.edit_option_border_bg)
                    tvRoleAction.setTextColor(
                        BEColorType.parsedColor(
                            BEColorType.PRIMARY_MAIN.value
                        )
                    )
                    tvRoleAction.text = LanguageManager
                        .getStringFromKeyResourceId(context.resources, string.jnd_cta)
                    // The role is changed on the shared model object in the list, so rebinding
                    // this position later shows the new state without further updates.
                    cm.role = CommunityMemberRole.MEMBER.value
                } else if (cm.role == CommunityMemberRole.MEMBER.value) {
                    llRole.background =
                        AppCompatResources.getDrawable(context, drawable.join_option_bg)
                    tvRoleAction.setTextColor(
                        context.resources.getColor(
                            color.colorWhite,
                            null
                        )
                    )
                    tvRoleAction.text = LanguageManager.getStringFromKeyResourceId(
                        context.resources,
                        string.jn_cta
                    )
                    cm.role = CommunityMemberRole.NONE.value
                }
                // Runs on every click, including roles that were not toggled, and passes the model
                // after any change.
                communityAdapterListener.onRoleClicked(cm)
            }
        }
    }

    /**
     * Holds only the progress bar; onBindViewHolder sets nothing on it, so the layout's default
     * state is what shows.
     */
    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var pbLazyLoading: ContentLoadingProgressBar

        init {
            pbLazyLoading = itemView.findViewById(R.id.pbLazyLoading)
        }
    }
}
