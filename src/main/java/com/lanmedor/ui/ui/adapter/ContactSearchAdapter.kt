/*
 * Binds a sectioned contact list into a sticky-header list, with one header per
 * SectionContactModel and one row per ContactsModel in its contactList. Contacts that have a
 * genuin profile get their name, avatar and @username from the ItemViewHolder helpers. Other
 * contacts show a formatted phone number and a placeholder image. The blocked, already-added and
 * selected flags then set the overlay, the enabled state and the tick. A row click reads the
 * contact back from rlMain's tag, which binding sets, and passes the opposite of its isSelected to
 * the listener. The adapter never changes isSelected itself.
 */
package com.lanmedor.ui.ui.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.lanmedor.core.common.BrandProfileBadgeView
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.ContactsModel
import com.lanmedor.core.data.model.LottieAnimModel
import com.lanmedor.core.ui.customview.CircleImageView
import com.lanmedor.core.ui.customview.CustomMaterialCardView
import com.lanmedor.core.ui.customview.stickyheaders.SectioningAdapter
import com.lanmedor.ui.R
import com.lanmedor.ui.data.model.SectionContactModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanmedor.core.R as CoreR

class ContactSearchAdapter(
    val context: Context,
    val sectionList: ArrayList<SectionContactModel>,
    val selectedContacts: ArrayList<ContactsModel>,
    val listener: SearchContactSelectionInterface
) : SectioningAdapter() {

    /**
     * Read once from the device and used as the default region whenever a phone number is
     * formatted.
     */
    private val countryCode: String = Utility.getDeviceCountryCode(context)

    override fun onCreateHeaderViewHolder(
        parent: ViewGroup?,
        headerUserType: Int
    ): SectioningAdapter.HeaderViewHolder {
        val itemView: View = LayoutInflater.from(parent?.context)
            .inflate(R.layout.raw_community_section, parent, false)
        return HeaderViewHolder(itemView)
    }

    override fun onCreateItemViewHolder(
        parent: ViewGroup?,
        itemUserType: Int
    ): SectioningAdapter.ItemViewHolder {
        val itemView: View = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_contacts_list, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindHeaderViewHolder(
        viewHolder: SectioningAdapter.HeaderViewHolder?,
        sectionIndex: Int,
        headerUserType: Int
    ) {
        super.onBindHeaderViewHolder(viewHolder, sectionIndex, headerUserType)
        (viewHolder as HeaderViewHolder).tvSectionTitle.text = sectionList[sectionIndex].sectionTitle
    }

    override fun onBindItemViewHolder(
        viewHolder: SectioningAdapter.ItemViewHolder?,
        sectionIndex: Int,
        itemIndex: Int,
        itemUserType: Int
    ) {
        super.onBindItemViewHolder(viewHolder, sectionIndex, itemIndex, itemUserType)
        val contactModel = sectionList[sectionIndex].contactList[itemIndex]
        val holder = viewHolder as ItemViewHolder
        // Holders are recycled, so the tag must be reset on every bind; onClick depends on it to
        // know which contact the row currently shows.
        holder.rlMain.tag = contactModel
        if (contactModel.genuin != null) {
            holder.setContactName(contactModel)
            holder.setAvatarData(contactModel)
            holder.setUserName(contactModel)
        } else {
            holder.animationView.visibility = View.GONE
            // Prepending "+" makes the stored digits parse as an international number, so the
            // stored number must already include its country calling code.
            var number = PhoneNumberUtils.formatNumber("+"+contactModel.phoneNumber, countryCode)
            // With no first name, the formatted number fills both text lines.
            holder.tvName.text = if (TextUtils.isEmpty(contactModel.firstName)) number else contactModel.firstName
            holder.tvPhone.text =  PhoneNumberUtils.formatNumber("+"+contactModel.phoneNumber, countryCode)
            holder.llProfileBadge.visibility = View.GONE
            Glide.with(holder.itemView.context).load(CoreR.drawable.placeholder_contact).into(holder.contactImage)
        }

        // The tick mirrors only the model flag; selectedContacts is not consulted here.
        if (contactModel.isSelected) {
            holder.ivBlueTick.visibility = View.VISIBLE
        } else {
            holder.ivBlueTick.visibility = View.GONE
        }
        holder.viewGenuinSeparator.visibility = View.GONE
        // Blocked takes precedence over already-added. Both states disable rlMain, so onClick
        // never fires for them.
        if (contactModel.isBlocked) {
            holder.viewDisablePrivate.visibility = View.VISIBLE
            holder.rlMain.isEnabled = false
        } else if (contactModel.isAlreadyAdded) {
            // This runs after the name binding above, so the localized label replaces whatever
            // name or number tvPhone was given.
            holder.tvPhone.text = LanguageManager.getStringFromKeyResourceId(
                context.resources, CoreR.string.alr_ad
            )
            holder.viewDisablePrivate.visibility = View.VISIBLE
            holder.rlMain.isEnabled = false
        } else {
            // Re-enabling is required because a recycled holder may come from a disabled row.
            holder.viewDisablePrivate.visibility = View.GONE
            holder.rlMain.isEnabled = true
        }
    }

    override fun getNumberOfSections(): Int {
        return sectionList.size
    }

    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        return sectionList[sectionIndex].contactList.size
    }

    /**
     * Every section gets a header and none gets a footer, so each index in sectionList maps to
     * exactly one header bind.
     */
    override fun doesSectionHaveHeader(sectionIndex: Int): Boolean {
        return true
    }

    override fun doesSectionHaveFooter(sectionIndex: Int): Boolean {
        return false
    }

    inner class HeaderViewHolder(headerView: View) : SectioningAdapter.HeaderViewHolder(headerView) {
        val tvSectionTitle: TextView = headerView.findViewById(R.id.tvSectionTitle)
    }

    /**
     * Only rlMain is registered for clicks, so the id check in onClick is the single path that
     * reaches the listener.
     */
    inner class ItemViewHolder(itemView: View) : SectioningAdapter.ItemViewHolder(itemView),
        View.OnClickListener {
        var tvName: TextView
        var tvPhone: TextView
        var contactImage: CircleImageView
        var rlFront: RelativeLayout
        var rlMain: RelativeLayout
        var animationView: LottieAnimationView
        var ivBlueTick: CustomMaterialCardView
        var viewLine: View
        var viewDisablePrivate: View
        var viewGenuinSeparator: View
        var llProfileBadge: BrandProfileBadgeView

        init {
            tvName = itemView.findViewById(R.id.contact_name)
            tvPhone = itemView.findViewById(R.id.contact_phone)
            contactImage = itemView.findViewById(R.id.ivContactPicture)
            rlFront = itemView.findViewById(R.id.rlFront)
            rlMain = itemView.findViewById(R.id.rlMain)
            animationView = itemView.findViewById(R.id.animationView)
            ivBlueTick = itemView.findViewById(R.id.ivBlueTick)
            viewLine = itemView.findViewById(R.id.viewLine)
            viewDisablePrivate = itemView.findViewById(R.id.viewDisablePrivate)
            viewGenuinSeparator = itemView.findViewById(R.id.viewGenuinSeparator)
            llProfileBadge = itemView.findViewById(R.id.llProfileBadge)
            rlMain.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            if (v.id == R.id.rlMain) {
                val conact = rlMain.tag as ContactsModel
                // The listener gets the desired new state, and it must update the model and
                // refresh the list for the tick to change. The isAlreadyAdded check repeats the
                // disabled state as a second guard.
                if (!conact.isAlreadyAdded) listener.onContactSelect(conact, !conact.isSelected)
            }
        }

        // The display name goes into tvPhone; tvName holds the @username.
        fun setContactName(model: ContactsModel) {
            // Precedence is firstName, then genuin.name, then the formatted number. For example,
            // if firstName is empty and genuin.name is "" (not null), the empty firstName is used,
            // tvPhone ends up blank and is hidden below.
            if(TextUtils.isEmpty(model.firstName)) {
                if (model.genuin?.name != null) {
                    tvPhone.setText(if (TextUtils.isEmpty(model.genuin?.name)) model.firstName else model.genuin?.name)
                } else {
                    tvPhone.setText(PhoneNumberUtils.formatNumber("+"+model.phoneNumber, countryCode))
                }
            }
            else{

                tvPhone.text = model.firstName
            }

            // Hiding an empty line keeps the row from showing a blank gap under the username.
            if (TextUtils.isEmpty(tvPhone.getText())) tvPhone.visibility =
                View.GONE else tvPhone.visibility = View.VISIBLE
        }

        fun setUserName(model: ContactsModel) {
            tvName.text = String.format("@%s", model.genuin?.userName)
            // The badge is hidden for non-brand profiles so a recycled row cannot keep a previous
            // contact's badge.
            if (model.genuin?.brand != null) {
                llProfileBadge.visibility = View.VISIBLE
                llProfileBadge.setBrandBadge(model.genuin?.brand)
            } else {
                llProfileBadge.visibility = View.GONE
            }
        }

        fun setAvatarData(model: ContactsModel) {
            // Any exception is only printed, so a failure can leave the row showing a recycled
            // holder's earlier image or animation.
            try {
                // For avatars, profileImage is used as the name of a raw resource in this package,
                // and the resulting identifier is both the Lottie animation and the key into
                // LottieAnimModel.mapData.
                if (model.genuin?.isAvatar == true) {
                    val resources = context.resources
                    val identifier = resources.getIdentifier(model.genuin?.profileImage, "raw", context.packageName)
                    // mapData yields a color resource that fills the circle behind the animation.
                    // When there is no entry, the image view keeps whatever it last displayed.
                    if (LottieAnimModel.mapData[identifier] != null) {
                        contactImage.setImageDrawable(
                            ColorDrawable(
                                context.resources.getColor(
                                    LottieAnimModel.mapData[identifier]!!, null
                                )
                            )
                        )
                    }
                    animationView.visibility = View.VISIBLE
                    // The animation view is made visible before loading because the non-avatar
                    // branch and phone-only rows hide it.
                    animationView.setAnimation(identifier)
                    animationView.playAnimation()
                } else {
                    animationView.visibility = View.GONE
                    // The profileImageM value is preferred, and profileImage is used only when it
                    // is null or empty. The result is loaded with a circular crop.
                    var profileImage = model.genuin?.profileImageM
                    Glide.with(itemView.context)
                        .load( if (TextUtils.isEmpty(profileImage)) model.genuin?.profileImage else profileImage)
                        .apply(RequestOptions.circleCropTransform().circleCrop())
                        .into(contactImage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
