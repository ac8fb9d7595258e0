/*
 * Shows a list of member requests as rows and passes row, approve and reject taps to a
 * RequestClickInterface. A row for a member with no nickname shows only a placeholder picture and
 * a label taken from the device contacts. A row for a member with a nickname shows the nickname,
 * name, bio, brand badge and picture. Each bound row keeps its MembersModel in the item view's
 * tag. The click listeners are set once per holder and read that tag when tapped, so a recycled
 * row reports the member bound to it at that moment.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanmedor.core.common.BrandProfileBadgeView
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.ui.R
import com.lanmedor.ui.ui.activity.LayoutInflaterProvider

class LoopRequestsAdapter(
    val context: Activity,
    private val memberList: ArrayList<MembersModel>,
    private val requestClickInterface: RequestClickInterface,
    var contactListHashMap: HashMap<String, ContactsModel>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read once from the device when the adapter is built, then used to format every phone number
     * shown in a row.
     */
    private var countryCode = ""

    init {
        countryCode = Utility.getDeviceCountryCode(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflaterProvider.layoutInflaterFrom(parent, "parent")
            .inflate(R.layout.item_loop_requestor, parent, false))
    }

    override fun getItemCount(): Int {
        return memberList.size
    }

    /**
     * Rows are recycled, so each branch sets the visibility of every text view and the badge
     * itself, undoing whatever the other branch set on an earlier bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val memberModel: MembersModel = memberList[position]
        // The click listeners cast this tag back to MembersModel, so it must be set on every bind
        // before a row can be tapped.
        holder.itemView.tag = memberModel

        if (holder is ViewHolder) {
            if (TextUtils.isEmpty(memberModel.nickname)) {
                holder.llDp.setPlaceHolderContactDp()
                holder.tvMemberBio.visibility = View.GONE
                holder.tvMemberName.visibility = View.GONE
                holder.llProfileBadge.visibility = View.GONE
                holder.tvMemberNickname.visibility = View.VISIBLE

                // The map is keyed by the member's phone string. If a contact is found, its first
                // name is used, or else its own phoneNumber. With no contact, the member's phone
                // is used. Any number is shown with "+" added in front and formatted for
                // countryCode.
                val contactsModel: ContactsModel? = contactListHashMap[memberModel.phone]
                if (contactsModel != null) {
                    if (!TextUtils.isEmpty(contactsModel.firstName)) {
                        holder.tvMemberNickname.text = contactsModel.firstName
                    } else {
                        holder.tvMemberNickname.text = PhoneNumberUtils.formatNumber("+" + contactsModel.phoneNumber, countryCode)
                    }
                } else {
                    holder.tvMemberNickname.text = PhoneNumberUtils.formatNumber("+" + memberModel.phone, countryCode)
                }
            } else {
                val nickName = "@" + memberModel.nickname
                holder.tvMemberNickname.visibility = View.VISIBLE
                holder.tvMemberNickname.text = nickName

                if (TextUtils.isEmpty(memberModel.name)) {
                    holder.tvMemberName.visibility = View.GONE
                } else {
                    holder.tvMemberName.visibility = View.VISIBLE
                    holder.tvMemberName.text = memberModel.name
                }

                if (TextUtils.isEmpty(memberModel.bio)) {
                    holder.tvMemberBio.visibility = View.GONE
                } else {
                    holder.tvMemberBio.visibility = View.VISIBLE
                    holder.tvMemberBio.text = memberModel.bio
                }

                if (memberModel.brand != null) {
                    holder.llProfileBadge.visibility = View.VISIBLE
                    holder.llProfileBadge.setBrandBadge(memberModel.brand)
                } else {
                    holder.llProfileBadge.visibility = View.GONE
                }

                // A role of "1" picks the owner-style picture. Any other value, or null, uses
                // setDpWithImage with profileImage passed for both image arguments.
                if (memberModel.memberRole != null && memberModel.memberRole == "1") {
                    holder.llDp.setDpForOwner(context, memberModel.isAvatar, memberModel.profileImage)
                } else {
                    holder.llDp.setDpWithImage(context, memberModel.isAvatar, memberModel.profileImage, memberModel.profileImage, false)
                }
            }
        }
    }

    /**
     * Changes the list given to the constructor in place, so the caller's list holds the new data
     * too. Every row is then redrawn, since the change is not worked out item by item.
     */
    fun updateData(data: ArrayList<MembersModel>) {
        this.memberList.clear()
        this.memberList.addAll(data)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llDp: DisplayPictureView = itemView.findViewById(R.id.llDp)
        var tvMemberName: TextView = itemView.findViewById(R.id.tvMemberName)
        var tvMemberNickname: TextView = itemView.findViewById(R.id.tvMemberNickname)
        var tvMemberBio: TextView = itemView.findViewById(R.id.tvMemberBio)
        var llProfileBadge: BrandProfileBadgeView = itemView.findViewById(R.id.llProfileBadge)
        /**
         * Listeners are attached here, once per holder, not on each bind.
         */
        init {
            val llReject: LinearLayout = itemView.findViewById(R.id.llReject)
            val ivApprove: ImageView = itemView.findViewById(R.id.ivApprove)

            // v is the item view itself, so this reads the same tag as the approve and reject
            // handlers.
            itemView.setOnClickListener { v ->
                requestClickInterface.onMemberClicked(v.tag as MembersModel)
            }

            ivApprove.setOnClickListener {
                requestClickInterface.onApprove(itemView.tag as MembersModel)
            }

            llReject.setOnClickListener {
                requestClickInterface.onReject(itemView.tag as MembersModel)
            }
        }
    }
}
