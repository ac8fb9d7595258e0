/*
 * Lists the user's profiles for switching and reports the chosen UserModel to a
 * SwitchProfileListener. Each row shows the nickname, a profile picture and a brand badge when
 * applicable. A tick marks the profile whose userId equals the id stored under "genu_user".
 * Binding stores the row's model in the rlMain tag, and the click handler set once in the view
 * holder reads it back, so a tap always reports the currently bound profile.
 */
package com.lanmedor.ui.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.common.BrandProfileBadgeView
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.ui.R
import com.lanmedor.ui.core.interfaces.SwitchProfileListener

class SwitchProfileOptionsAdapter(
    private val context: Context,
    private val userProfileList: List<UserModel>,
    private val switchProfileListener: SwitchProfileListener
) :
    RecyclerView.Adapter<SwitchProfileOptionsAdapter.SwitchProfileViewHolder>() {

    /**
     * This is read once at construction and compared with exact, case-sensitive equality, so only
     * a profile with this precise id gets the tick.
     */
    private val currentUserId:String? =  SharedPrefUtils.getStringPreference(context, "genu_user")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwitchProfileViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_switch_profile, parent, false)
        return SwitchProfileViewHolder(view)
    }

    override fun onBindViewHolder(holder: SwitchProfileViewHolder, position: Int) {
        val userModel = userProfileList[position]
        // The tag carries the bound model to the click handler set up in SwitchProfileViewHolder.
        holder.rlMain?.tag = userModel
        holder.tvUserName?.text = userModel.nickname
        if (userModel.userId == currentUserId) {
            holder.ivTick?.visibility = View.VISIBLE
        } else {
            holder.ivTick?.visibility = View.GONE
        }

        holder.ivProfilePic?.setDpWithImage(
            context,
            userModel.isAvatar ?: false,
            userModel.profileImage,
            "",
            false
        )

        // Only the last row hides its divider. For example, with three profiles, position 2 hides
        // it and positions 0 and 1 show it.
        if (position == userProfileList.size - 1) {
            holder.viewDivider?.visibility = View.GONE
        } else {
            holder.viewDivider?.visibility = View.VISIBLE
        }

        // Badge visibility depends on isBrandSystemUser, not on whether brand is set.
        if (userModel.isBrandSystemUser) {
            holder.llProfileBadge?.visibility = View.VISIBLE
            holder.llProfileBadge?.setBrandBadge(userModel.brand)
        } else {
            holder.llProfileBadge?.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return userProfileList.size
    }

    inner class SwitchProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * The views are nullable and used through safe calls, so a layout missing one of these ids
         * skips that part of binding instead of throwing.
         */
        var rlMain: RelativeLayout? = itemView.findViewById(R.id.rlMain)
        var ivProfilePic: DisplayPictureView? = itemView.findViewById(R.id.ivProfilePic)
        var tvUserName: TextView? = itemView.findViewById(R.id.tvUserName)
        var llProfileBadge: BrandProfileBadgeView? = itemView.findViewById(R.id.llProfileBadge)
        var ivTick: ImageView? = itemView.findViewById(R.id.ivTick)
        var viewDivider: View? = itemView.findViewById(R.id.viewDivider)

        init {
            rlMain?.setOnClickListener {
                // The tag was set in onBindViewHolder, so it holds the profile currently shown in
                // this recycled row.
                val clickedModel = it.tag as UserModel


                switchProfileListener.onProfileSelect(clickedModel)
            }
        }
    }
}
