/*
 * Shows users as compact tiles with only an @nickname and a display picture. Each tap passes the
 * bound UserModel to the PersonClickListener. As in the full people list, the UserModel is kept in
 * the item view's tag and read back when the tile is tapped.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.ui.R

class SearchTopPeopleAdapter(
    val context: Activity,
    private val userList: ArrayList<UserModel>,
    private val personClickListener: PersonClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating against the parent without attaching keeps the tile layout's own size params.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_top_search_people, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = userList[position]
        // The tag holds the whole UserModel, so a tap can hand the user over without looking up a
        // position.
        holder.itemView.tag = model
        if (holder is ViewHolder) {
            val mention = "@" + model.nickname
            holder.tvNickname.text = mention
            // A null isAvatar is treated as false. No other fields are bound, so nothing else
            // needs resetting when a tile is reused.
            holder.llDp.setDpWithImage(context, model.isAvatar?:false, model.profileImage, model.profileImage, false)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llDp: DisplayPictureView = itemView.findViewById(R.id.llDp)
        var tvNickname: TextView = itemView.findViewById(R.id.tvNickname)
        init {
            itemView.setOnClickListener { onItemClick(it) }
        }

        private fun onItemClick(view: View) {
            // The cast assumes the tile was bound. An unbound tile's tag would not be a UserModel.
            personClickListener.onPersonClicked(view.tag as UserModel)
        }
    }
}
