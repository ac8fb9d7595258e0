/*
 * Feeds a RecyclerView with community members and can place an owner row before the list. When
 * owner is set, every position past 0 maps to memberList[position - 1]; otherwise it maps to
 * memberList[position]. Entries whose userId is "-1" become invite rows. All other entries become
 * member rows, filled from the model or, when the member has no nickname, from the contact map
 * keyed by phone. The current user's id and the device country code are read once at construction
 * and reused on every bind. Taps go back through CommunityMemberClickInterface, with the member
 * for member rows and as a plain invite call for invite rows.
 */
package com.lanmedor.ui.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.common.BrandProfileBadgeView
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.ui.customview.CustomMaterialCardView
import com.lanmedor.ui.R

class CommunityMembersAdapter(
    val context: Activity,
    var memberList: ArrayList<MembersModel>,
    val communityMemberClickInterface: CommunityMemberClickInterface,
    var contactListHashMap: HashMap<String, ContactsModel>?,
    var owner: MembersModel? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once from the "genu_user" preference, or empty if it is absent. It is compared
     * case-insensitively with each member's userId to tell whether a row is the viewer's own.
     */
    var userId: String = ""
    private val normalViewType = 1
    /**
     * Device country code, used to format raw phone numbers for members who have no nickname.
     */
    private var countryCode: String = ""

    init {
        userId = SharedPrefUtils.getStringPreference(context, "genu_user") ?: ""
        countryCode = Utility.getDeviceCountryCode(context)
    }
    companion object {
        /**
         * onCreateViewHolder inflates any view type other than this one as a member row, so
         * normalViewType only needs to differ from 0.
         */
        private const val ITEM_TYPE_INVITE = 0
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_INVITE -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_invite_community_member, parent, false)
                InviteMemberViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_community_member, parent, false)
                NormalViewHolder(itemView)
            }
        }
    }

    /**
     * The owner row at position 0 is always a member row and is never checked for the invite
     * marker. The remaining positions are shifted by one when owner is set. Example: with owner
     * set and memberList = [A, B with userId "-1"], there are three rows: 0 is the owner, 1 is A
     * as a member row and 2 is B as an invite row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // If owner exists and it's the first item (position 0), return normal view type for owner
            owner != null && position == 0 -> normalViewType

            // If owner exists and memberList has data, handle based on the userId check
            owner != null -> {
                if (memberList.isEmpty() || memberList[position - 1].userId != "-1") {
                    normalViewType // Regular member
                } else {
                    ITEM_TYPE_INVITE // Invite member
                }
            }
            else -> {
                if (memberList.isEmpty() || memberList[position].userId != "-1") {
                    normalViewType // Regular member
                } else {
                    ITEM_TYPE_INVITE // Invite member
                }
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Invite rows carry no per-item data, so nothing is bound for them; their click is wired
        // in the holder.
        when (holder) {
            is InviteMemberViewHolder -> {

            }
            is NormalViewHolder -> {
                // This uses the same position-to-model mapping as getItemViewType and
                // handleMemberClick, so all three must stay in step if the owner offset changes.
                val model: MembersModel = if (owner != null && position == 0) {
                    owner!!
                } else if (owner == null) {
                    memberList[position]
                } else {
                    memberList[position - 1]
                }
                // A row without a nickname is treated as a bare contact: it gets a placeholder
                // picture, only the name line is shown, and the name comes from the phone contact
                // map.
                if(TextUtils.isEmpty(model.nickname)) {
                    holder.llDp.setPlaceHolderContactDp()
                    holder.tvMemberNickname.visibility = View.GONE
                    holder.tvMemberBio.visibility = View.GONE
                    holder.tvMemberName.visibility = View.VISIBLE
                    holder.llProfileBadge.visibility = View.GONE
                    holder.cvOwner.visibility = View.GONE
                    if (contactListHashMap != null) {
                        // The lookup key is the member's phone string, so it must match the map's
                        // keys exactly. A missing contact or an empty first name falls back to the
                        // number, prefixed with "+" and formatted for the device country code.
                        val contactModel = contactListHashMap!![model.phone]
                        if (contactModel != null) {
                            if (!TextUtils.isEmpty(contactModel.firstName)) {
                                holder.tvMemberName.text = contactModel.firstName
                            } else {
                                holder.tvMemberName.text =
                                    PhoneNumberUtils.formatNumber("+" + contactModel.phoneNumber, countryCode)
                            }
                        } else {
                            holder.tvMemberName.text =
                                PhoneNumberUtils.formatNumber("+" + model.phone, countryCode)
                        }
                    }
                }
                else
                {
                    // The viewer's own row shows the localized en_y string instead of their stored
                    // name.
                    if (!userId.equals(model.userId ?: "", ignoreCase = true)) {
                        holder.tvMemberName.text = model.name
                    } else {
                        holder.tvMemberName.text = LanguageManager.getStringFromKeyResourceId(
                            context.resources,
                            com.lanmedor.core.R.string.en_y
                        )
                    }
                    // The net effect is that the name line is hidden only when the name is empty
                    // and the row isn't the viewer's; the viewer's row still has the en_y text to
                    // show.
                    if (TextUtils.isEmpty(model.name)){
                        if (!userId.equals(model.userId ?: "", ignoreCase = true)) {
                            holder.tvMemberName.visibility = View.GONE
                        } else {
                            holder.tvMemberName.visibility = View.VISIBLE
                        }
                    }
                    else{
                        if (!userId.equals(model.userId ?: "", ignoreCase = true)) {
                            holder.tvMemberName.visibility = View.VISIBLE
                        } else {
                            holder.tvMemberName.visibility = View.VISIBLE
                        }
                    }
                    holder.tvMemberNickname.text = "@" + model.nickname
                    if (TextUtils.isEmpty(model.nickname)) {
                        holder.tvMemberNickname.visibility = View.GONE
                    } else {
                        holder.tvMemberNickname.visibility = View.VISIBLE
                    }
                    // Visibility is set in both branches, not only when a view is shown, because
                    // recycled holders keep whatever state the previous member left.
                    if (model.brand != null) {
                        holder.llProfileBadge.visibility = View.VISIBLE
                        holder.llProfileBadge.setBrandBadge(model.brand)
                    } else {
                        holder.llProfileBadge.visibility = View.GONE
                    }
                    // memberRole is held as a string, so the LEADER enum value is converted with
                    // toString before the comparison; only leaders get the owner card.
                    if (model.memberRole == CommunityMemberRole.LEADER.value.toString()) {
                        holder.cvOwner.visibility = View.VISIBLE
                    } else {
                        holder.cvOwner.visibility = View.GONE
                    }
                    holder.tvMemberBio.text = model.bio
                    if (TextUtils.isEmpty(model.bio)) {
                        holder.tvMemberBio.visibility = View.GONE
                    } else {
                        holder.tvMemberBio.visibility = View.VISIBLE
                    }
                    holder.llDp.setDpWithImage(
                        context,
                        model.isAvatar,
                        model.profileImage,
                        model.profileImage,
                        false
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * The owner adds one extra row when present. Example: with owner set and 3 members there are 4
     * rows, and position 2 resolves to memberList[1].
     */
    override fun getItemCount(): Int {
        return if (owner == null) {
            memberList.size
        } else {
            memberList.size+1
        }
    }

    /**
     * Replaces the contents of memberList in place rather than swapping the reference; null data
     * leaves the list empty. Every row, including the owner row, is re-bound by the full refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: ArrayList<MembersModel>?) {
        memberList.clear()
        if(data != null) {
            memberList.addAll(data)
        }
        notifyDataSetChanged()
    }

    inner class NormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llDp: DisplayPictureView = itemView.findViewById(R.id.llDp)
        var tvMemberName: TextView = itemView.findViewById(R.id.tvMemberName)
        var tvMemberNickname: TextView = itemView.findViewById(R.id.tvMemberNickname)
        var tvMemberBio: TextView = itemView.findViewById(R.id.tvMemberBio)
        var llProfileBadge: BrandProfileBadgeView = itemView.findViewById(R.id.llProfileBadge)
        var cvOwner: CustomMaterialCardView = itemView.findViewById(R.id.cvOwner)


        init {
            itemView.setOnClickListener { v ->
                handleMemberClick(v)
            }
        }

        private fun handleMemberClick(v: View?) {
            // absoluteAdapterPosition is NO_POSITION while the row is being removed or has not yet
            // been laid out. Indexing with it would fail, so such taps are dropped.
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            val membersModel: MembersModel
            if (owner != null && absoluteAdapterPosition == 0) {
                membersModel = owner!!
            } else {
                if (owner != null) {
                    membersModel = memberList[absoluteAdapterPosition - 1]
                } else {
                    membersModel = memberList[absoluteAdapterPosition]
                }
            }
            communityMemberClickInterface.onMemberClicked(membersModel)
        }
    }

    inner class InviteMemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener { view ->
                handleInviteClick(view)
            }
        }

        /**
         * Invite taps pass no member, so the listener alone decides what follows.
         */
        private fun handleInviteClick(view: View?) {
            communityMemberClickInterface.onInviteClicked()
        }
    }

}
