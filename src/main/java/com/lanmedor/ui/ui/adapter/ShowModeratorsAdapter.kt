/*
 * Shows a group's moderators in a RecyclerView list, with one special placeholder row that acts as
 * an "add moderator" button. Items whose userId is "-1" get view type 0 and inflate the add
 * layout, and all other items get type 1 and inflate a member row. Both view holders send taps to
 * the ModeratorsClickInterface: the add row calls onModeratorAdd, and a member row calls
 * onMemberClicked with the model stored in its llMain tag. The signed-in user id is read from
 * shared preferences when the adapter is built, and each member row is compared against it to
 * decide what name to show.
 */
package com.lanmedor.ui.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R.string
import com.lanmedor.core.common.BrandProfileBadgeView
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.ui.R

class ShowModeratorsAdapter(
    clickInterface: ModeratorsClickInterface,
    private val context: Context
) : ListAdapter<MembersModel, RecyclerView.ViewHolder>(DiffUtils) {

    private val moderatorsClickListener:ModeratorsClickInterface =clickInterface

    /**
     * Rows are matched by userId, so a member whose details change but whose id stays the same is
     * treated as an update to the same row. Content equality relies on MembersModel's equals.
     */
    object DiffUtils : DiffUtil.ItemCallback<MembersModel>() {
        override fun areItemsTheSame(
            oldItem: MembersModel,
            newItem: MembersModel
        ): Boolean {
            return oldItem.userId == newItem.userId
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: MembersModel,
            newItem: MembersModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Type 1 marks a member row. Type 0 is returned by getItemViewType for the "-1" placeholder
     * and marks the add row.
     */
    private val moderatorViewType = 1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if(viewType==0) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_add_moderators, parent, false)
            holder = AddModeratorViewHolder(view)
        }else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.moderators_each_row, parent, false)
            holder = ShowModeratorsViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val showMembersModel = getItem(position)
        when (holder.itemViewType) {
            // The add row has no data to bind, and its click handler is attached once in
            // AddModeratorViewHolder.
            0 -> {

            }

            moderatorViewType -> {
                val viewHolder = holder as ShowModeratorsViewHolder
                viewHolder.onBind(showMembersModel)
            }
        }
    }
    override fun getItemViewType(position: Int): Int {
        getItem(position).let {
            // A userId of exactly "-1" marks the placeholder. For example, a list of [placeholder,
            // A, B] gives view types 0, 1, 1.
            return if(it.userId=="-1"){
                0
            }else {
                moderatorViewType
            }
        }
    }

    /**
     * This is read once during construction. If the user switches after the adapter is built, rows
     * keep comparing against the old id.
     */
    private val currentUserId=SharedPrefUtils.getStringPreference(context,"genu_user")
    inner class ShowModeratorsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvMemberName: TextView = itemView.findViewById(R.id.tvMemberName)
        private val tvMemberNickname: TextView = itemView.findViewById(R.id.tvMemberNickname)
        private val tvMemberBio: TextView = itemView.findViewById(R.id.tvMemberBio)
        private val llMemberDp: DisplayPictureView = itemView.findViewById(R.id.llMemberDp)
        val llMain: LinearLayout = itemView.findViewById(R.id.llMain)
        private val llProfileBadge: BrandProfileBadgeView = itemView.findViewById(R.id.llProfileBadge)
        init {
            llMain.setOnClickListener {
                // The tag holds whichever model was bound last, so after recycling the listener
                // reports the member currently shown in this row.
                val memberClicked = llMain.tag as MembersModel
                moderatorsClickListener.onMemberClicked(
                    memberClicked
                )
            }
        }

        fun onBind(data: MembersModel) {
            llMain.tag = data
                // show user name instead of "you"
                if (!currentUserId.equals(data.userId ?: "", ignoreCase = true)) {
                    tvMemberName.text = data.name
                } else {
                    tvMemberName.text = LanguageManager.getStringFromKeyResourceId(
                        context.resources, string.en_y
                    )

                }


            if (data.brand != null) {
                llProfileBadge.visibility=View.VISIBLE
                llProfileBadge.setBrandBadge(data.brand)
            } else {
                llProfileBadge.visibility=View.GONE
            }

            // The current user's row stays visible even when the name is empty, because it shows
            // the localized text set above. Other members without a name hide the name line.
            if (TextUtils.isEmpty(data.name)) {
                if (!currentUserId.equals(data.userId ?: "", ignoreCase = true)) {
                    tvMemberName.visibility = View.GONE
                } else {
                    tvMemberName.visibility = View.VISIBLE
                }
            } else {
                tvMemberName.visibility = View.VISIBLE
            }

            "@${data.nickname}".also { tvMemberNickname.text = it }

            // Both branches set visibility, so a recycled row that showed a bio is hidden again
            // when the new member has none.
            if (!TextUtils.isEmpty(data.bio)) {
                tvMemberBio.visibility = View.VISIBLE
                tvMemberBio.text = data.bio
            } else {
                tvMemberBio.visibility = View.GONE
            }

            llMemberDp.setDpWithImage(context, data.isAvatar, data.profileImage, "", false)



        }

    }

    /**
     * The whole row is the tap target. It binds no data, so the listener call carries no argument.
     */
    inner class AddModeratorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                moderatorsClickListener.onModeratorAdd()
            }
        }
    }


}
