/*
 * Shows user search results as rows with an @nickname, an optional name, a brand badge, a bio and
 * a display picture. Each tap is passed to the PersonClickListener as the UserModel behind that
 * row. onBindViewHolder puts the whole UserModel in the row's tag. The click handler, set once per
 * ViewHolder, casts that tag back, so a row must be bound before its tap can be handled.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.common.BrandProfileBadgeView
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.ui.R

class SearchPeopleAdapter(
    val context: Activity,
    private val userList: ArrayList<UserModel>,
    private val personClickListener: PersonClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing the parent with false keeps the layout's own params but leaves it to
        // RecyclerView to attach the view.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_search_people, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = userList[position]
        holder.itemView.tag = model
        // onCreateViewHolder only creates ViewHolder, so this check always passes. It also
        // smart-casts the holder so its fields can be used.
        if (holder is ViewHolder) {
            // For example, the nickname "amy" is shown as "@amy".
            val mention = "@" + model.nickname
            holder.tvMemberNickname.text = mention
            // TextUtils.isEmpty is true for both null and "". Either one hides the name line
            // instead of showing a blank gap.
            if (TextUtils.isEmpty(model.name)) {
                holder.tvMemberName.visibility = View.GONE
            } else {
                holder.tvMemberName.visibility = View.VISIBLE
                holder.tvMemberName.text = model.name
            }
            // The badge appears only when a brand is present. Otherwise it is hidden, so a
            // recycled row does not keep the previous user's badge.
            if (model.brand != null) {
                holder.llProfileBadge.visibility = View.VISIBLE
                holder.llProfileBadge.setBrandBadge(model.brand)
            } else {
                holder.llProfileBadge.visibility = View.GONE
            }
            if(TextUtils.isEmpty(model.bio)){
                holder.tvMemberBio.visibility = View.GONE
            } else {
                holder.tvMemberBio.visibility = View.VISIBLE
                holder.tvMemberBio.text = model.bio
            }
            // A null isAvatar is treated as false.
            holder.llDp.setDpWithImage(context, model.isAvatar?:false, model.profileImage, model.profileImage, false)

        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llDp: DisplayPictureView = itemView.findViewById(R.id.llDp)
        var tvMemberName: TextView = itemView.findViewById(R.id.tvMemberName)
        var tvMemberNickname: TextView = itemView.findViewById(R.id.tvMemberNickname)
        var tvMemberBio: TextView = itemView.findViewById(R.id.tvMemberBio)
        var llProfileBadge: BrandProfileBadgeView = itemView.findViewById(R.id.llProfileBadge)

        init {
            itemView.setOnClickListener { onItemClick(it) }
        }

        private fun onItemClick(view: View) {
            // This cast depends on onBindViewHolder having stored a UserModel in the tag.
            personClickListener.onPersonClicked(view.tag as UserModel)
        }
    }
}
