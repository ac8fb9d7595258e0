/*
 * Shows loop members in a RecyclerView using two row kinds: an invite row for an entry whose
 * userId is "-1", and a member row for every other entry. A member row with no nickname is
 * labelled from the device contact map, keyed by the member's phone, or else from the formatted
 * phone number. A member row with a nickname shows the name, brand badge, bio, picture and owner
 * marker. Each bind stores the MembersModel in itemView.tag, and the member row's click listener
 * reads it back to report the tapped member. The invite row reports members[0] instead, so it
 * matches the invite entry only when that entry is first in the list.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R.string
import com.lanmedor.core.common.BrandProfileBadgeView
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.ui.customview.CustomMaterialCardView
import com.lanmedor.ui.R

class LoopMembersAdapter(val context: Activity,
                         private val members: ArrayList<MembersModel>,
                         private val memberClickListener: MemberClickListener,
                         var contactListHashMap: HashMap<String, ContactsModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read once in init from the "genu_user" preference, falling back to empty when missing;
     * compared with each member's userId to find the signed-in user's row.
     */
    var userId: String = ""
    /**
     * View type 1 selects the member layout; 0 selects the invite layout.
     */
    private val memberViewType = 1
    /**
     * Device country used as the default region by PhoneNumberUtils.formatNumber.
     */
    private var countryCode: String = ""

    init {
        userId = SharedPrefUtils.getStringPreference(context, "genu_user") ?: ""
        countryCode = Utility.getDeviceCountryCode(context)
    }

    override fun getItemViewType(position: Int): Int {
        // A null userId does not equal "-1", so it gets a member row.
        return if (members[position].userId.equals("-1")) {
            0
        } else {
            memberViewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        if (viewType == 0) {
            val viewInvite = LayoutInflater.from(parent.context).inflate(R.layout.item_invite_community_member, parent, false)
            holder = InviteViewHolder(viewInvite)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loop_people, parent, false)
            holder = ViewHolder(view)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return members.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val member = members[position]
        // Must run on every bind because holders are recycled; the click listener reads this tag
        // at click time.
        holder.itemView.tag = member
        if (holder is ViewHolder) {
            // An empty nickname marks a member who is not in the system.
            if (TextUtils.isEmpty(member.nickname)) {
                // Every view is reset explicitly because a recycled row may still show values from
                // an earlier member.
                holder.llDp.setPlaceHolderContactDp()
                holder.tvMemberBio.visibility = View.GONE
                holder.tvMemberName.visibility = View.GONE
                holder.tvMemberNickname.visibility = View.VISIBLE
                holder.llProfileBadge.visibility = View.GONE
                holder.cvOwner.visibility = View.GONE

                // user is not in our system, take help of contact list
                val contactsModel = contactListHashMap[member.phone]
                if (contactsModel != null) {
                    if (!TextUtils.isEmpty(contactsModel.firstName))
                        holder.tvMemberNickname.text = contactsModel.firstName
                    else {
                        // The "+" prefix makes formatNumber read the stored digits as an
                        // international number, not a local one.
                        holder.tvMemberNickname.text = PhoneNumberUtils.formatNumber("+" + contactsModel.phoneNumber, countryCode)
                    }
                } else {
                    holder.tvMemberNickname.text = PhoneNumberUtils.formatNumber("+" + member.phone, countryCode)
                }
            } else {
                val nickName = "@" + member.nickname
                holder.tvMemberNickname.visibility = View.VISIBLE
                holder.tvMemberNickname.text = nickName

                // The signed-in user's row shows a localized label in place of their name; the
                // check ignores case, and a null userId is compared as "".
                if (!userId.equals(member.userId ?: "", ignoreCase = true)) {
                    holder.tvMemberName.text = member.name
                } else {
                    holder.tvMemberName.text = LanguageManager.getStringFromKeyResourceId(context.resources, string.en_y)
                }

                // An empty name hides the name line, except on the signed-in user's row, which
                // still shows the localized label.
                if (TextUtils.isEmpty(member.name)) {
                    if (!userId.equals(member.userId ?: "", ignoreCase = true)) {
                        holder.tvMemberName.visibility = View.GONE
                    } else {
                        holder.tvMemberName.visibility = View.VISIBLE
                    }
                } else {
                    holder.tvMemberName.visibility = View.VISIBLE
                }

                if (member.brand != null) {
                    holder.llProfileBadge.visibility = View.VISIBLE
                    holder.llProfileBadge.setBrandBadge(member.brand)
                } else {
                    holder.llProfileBadge.visibility = View.GONE
                }

                if (TextUtils.isEmpty(member.bio)) {
                    holder.tvMemberBio.visibility = View.GONE
                } else {
                    holder.tvMemberBio.visibility = View.VISIBLE
                    holder.tvMemberBio.text = member.bio
                }

                holder.llDp.setDpWithImage(context, member.isAvatar, member.profileImage, member.profileImage, false)
                // The owner card is shown only when memberRole is exactly "1".
                holder.cvOwner.visibility = if (member.memberRole != null && member.memberRole.equals("1")) View.VISIBLE else View.GONE
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llDp: DisplayPictureView = itemView.findViewById(R.id.llDp)
        var tvMemberName: TextView = itemView.findViewById(R.id.tvMemberName)
        var tvMemberNickname: TextView = itemView.findViewById(R.id.tvMemberNickname)
        var tvMemberBio: TextView = itemView.findViewById(R.id.tvMemberBio)
        var llProfileBadge: BrandProfileBadgeView = itemView.findViewById(R.id.llProfileBadge)
        var cvOwner: CustomMaterialCardView = itemView.findViewById(R.id.cvOwner)

        init {
            // Set once at creation; the cast relies on onBindViewHolder having stored a
            // MembersModel in the tag.
            itemView.setOnClickListener { memberClickListener.onMemberClicked(it.tag as MembersModel) }
        }
    }

    inner class InviteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<TextView>(R.id.tvInviteMemberText).text = LanguageManager.getStringFromKeyResourceId(context.resources, string.cta_add_mem)
            // Always reports the first list element, whatever position this row occupies.
            itemView.setOnClickListener { memberClickListener.onMemberClicked(members[0]) }
        }
    }

}
