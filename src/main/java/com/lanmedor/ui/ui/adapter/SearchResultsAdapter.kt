/*
 * Binds a list of search entries to rows of a single layout, shown either as the recent-searches
 * list or as live search results, chosen by a constructor flag. Each entry's type value picks one
 * of four row shapes: plain search text, user, community or loop. In each case the bind step casts
 * the entry's content to the matching model. Every row stores its entry in the item view's tag
 * during binding. The holder's click handlers read that tag back and pass it to the listener, so a
 * recycled row always reports the entry it currently shows.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.common.BrandProfileBadgeView
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.core.enums.CommunityType
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.ui.R
import com.lanmedor.ui.core.enums.SearchItemType
import com.lanmedor.ui.data.model.SearchResultModel

/**
 * The list is read by reference, so the caller must change it and notify the adapter together;
 * isRecentScreen is fixed for the adapter's lifetime and also goes to every item click.
 */
class SearchResultsAdapter(
    val context: Activity,
    private val resultList: ArrayList<SearchResultModel>,
    private val isRecentScreen: Boolean,
    private val searchItemClickListener: SearchItemClickListener
) :
    RecyclerView.Adapter<SearchResultsAdapter.ViewHolder>() {

    /**
     * Every type uses the same item layout; the row shape comes only from the visibility changes
     * made in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recent_search, parent, false)
        return ViewHolder(view)
    }

    /**
     * Rows are recycled, so each branch sets the visibility of every view it depends on, and often
     * resets text, rather than relying on the layout defaults.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val searchResultModel = resultList[position]
        // The click listeners set up once in ViewHolder.init read this tag, which ties each click
        // to the entry bound most recently rather than to the first one.
        holder.itemView.tag = searchResultModel
        // Only the recent screen shows both delete controls; the result branch below hides them.
        if (isRecentScreen) {
            holder.llDeleteSearch?.visibility = View.VISIBLE
            holder.llDeleteItem?.visibility = View.VISIBLE
            // A text entry holds a raw query string, so the profile views are hidden and only the
            // recent-text block shows.
            if (searchResultModel.type == SearchItemType.TEXT.value) {
                holder.llRecentSearchText?.visibility = View.VISIBLE
                holder.llSearchItem?.visibility = View.GONE
                holder.llProfileBadge?.visibility = View.GONE
                holder.ivLock?.visibility = View.GONE
                // The cast throws if the content of a TEXT entry is not a String.
                holder.tvRecentSearchText?.text = searchResultModel.content as String
            } else {
                holder.llRecentSearchText?.visibility = View.GONE
                holder.llSearchItem?.visibility = View.VISIBLE
                if (searchResultModel.type == SearchItemType.USER.value) {
                    // Clears any subtitle left over from a previous entry before the name check
                    // below decides whether it shows.
                    holder.tvSubText?.text = ""
                    holder.tvSubText?.visibility = View.VISIBLE
                    holder.llDp?.visibility = View.VISIBLE
                    holder.llLoopIcon?.visibility = View.GONE
                    holder.ivLock?.visibility = View.GONE

                    val user: UserModel = searchResultModel.content as UserModel
                    // For example, a nickname of "ana" shows as "@ana".
                    holder.tvMainText?.text = "@" + user.nickname
                    // Both a null and an empty name hide the subtitle, so the row shows only the
                    // handle.
                    if (TextUtils.isEmpty(user.name))
                        holder.tvSubText?.visibility = View.GONE
                    else {
                        holder.tvSubText?.visibility = View.VISIBLE
                        holder.tvSubText?.text = user.name
                    }
                    // The badge shows only when a brand is present; otherwise it is hidden so that
                    // a recycled badge does not stay on the row.
                    if (user.brand != null) {
                        holder.llProfileBadge?.visibility = View.VISIBLE
                        holder.llProfileBadge?.setBrandBadge(user.brand)
                    } else
                        holder.llProfileBadge?.visibility = View.GONE
                    // A null isAvatar is treated as false, and the same profileImage value is
                    // passed for both image arguments.
                    holder.llDp?.setDpWithImage(context, user.isAvatar ?: false, user.profileImage, user.profileImage, false)
                } else if (searchResultModel.type == SearchItemType.COMMUNITY.value) {
                    holder.tvSubText?.text = ""
                    holder.tvSubText?.visibility = View.VISIBLE
                    holder.llDp?.visibility = View.VISIBLE
                    holder.llLoopIcon?.visibility = View.GONE
                    holder.llProfileBadge?.visibility = View.GONE

                    val community: CommunityModel = searchResultModel.content as CommunityModel
                    holder.tvMainText?.text = community.name
                    // Builds the subtitle from a localized prefix plus an optional description.
                    // With a description of "Hiking", the result is the prefix, then "・", then
                    // "Hiking"; with an empty description it is the prefix alone.
                    var commSubTitle = LanguageManager.getStringFromKeyResourceId(context.resources, com.lanmedor.core.R.string.en_com)
                    if (!TextUtils.isEmpty(community.description))
                        commSubTitle += "・" + community.description
                    holder.tvSubText?.text = commSubTitle
                    // An empty or null dp falls back to initials drawn from the name and the
                    // community's two colour codes.
                    if (!TextUtils.isEmpty(community.dp))
                        holder.llDp?.setDpWithImage(context, false, community.dp,community.dp, false)
                    else
                        holder.llDp?.setDpWithInitials(context, community.name, community.colorCode, community.textColorCode)

                    // The lock icon marks only the private community type; every other type hides
                    // it explicitly.
                    if (community.type == CommunityType.PRIVATE_COMMUNITY.value)
                        holder.ivLock?.visibility = View.VISIBLE
                    else
                        holder.ivLock?.visibility = View.GONE
                } else if (searchResultModel.type == SearchItemType.LOOP.value) {
                    holder.tvSubText?.text = ""
                    holder.tvSubText?.visibility = View.VISIBLE
                    // Loops show a fixed loop icon instead of a display picture, so llDp is hidden
                    // and llLoopIcon is shown.
                    holder.llDp?.visibility = View.GONE
                    holder.llLoopIcon?.visibility = View.VISIBLE
                    holder.llProfileBadge?.visibility = View.GONE
                    holder.ivLock?.visibility = View.GONE

                    val loop: LoopsModel = searchResultModel.content as LoopsModel
                    // If the loop has no group, the safe call puts null in the title.
                    holder.tvMainText?.text = loop.group?.name
                    // Same layout as the community subtitle, with a different localized prefix.
                    var commSubTitle = LanguageManager.getStringFromKeyResourceId(context.resources, com.lanmedor.core.R.string.en_grp)
                    if (!TextUtils.isEmpty(loop.group?.description))
                        commSubTitle += "・" + loop.group?.description
                    holder.tvSubText?.text = commSubTitle
                }
            }
        } else {
            // On the results screen the recent-text block and both delete controls are always
            // hidden, whatever the entry type.
            holder.llRecentSearchText?.visibility = View.GONE
            holder.llSearchItem?.visibility = View.VISIBLE
            holder.llDeleteSearch?.visibility = View.GONE
            holder.llDeleteItem?.visibility = View.GONE
            if (searchResultModel.type == SearchItemType.USER.value) {
                // Unlike the recent branch, tvSubText visibility is set only by the name check
                // below.
                holder.tvSubText?.text = ""
                holder.llDp?.visibility = View.VISIBLE
                holder.llLoopIcon?.visibility = View.GONE
                holder.ivLock?.visibility = View.GONE

                val user: UserModel = searchResultModel.content as UserModel
                holder.tvMainText?.text = "@" + user.nickname
                if (TextUtils.isEmpty(user.name))
                    holder.tvSubText?.visibility = View.GONE
                else {
                    holder.tvSubText?.visibility = View.VISIBLE
                    holder.tvSubText?.text = user.name
                }
                if (user.brand != null) {
                    holder.llProfileBadge?.visibility = View.VISIBLE
                    holder.llProfileBadge?.setBrandBadge(user.brand)
                } else
                    holder.llProfileBadge?.visibility = View.GONE
                // The image is set the same way as in the recent-screen user branch.
                holder.llDp?.setDpWithImage(context, user.isAvatar ?: false, user.profileImage, user.profileImage, false)
            } else if (searchResultModel.type == SearchItemType.COMMUNITY.value) {
                holder.tvSubText?.text = ""
                holder.tvSubText?.visibility = View.VISIBLE
                holder.llDp?.visibility = View.VISIBLE
                holder.llLoopIcon?.visibility = View.GONE
                holder.llProfileBadge?.visibility = View.GONE

                val community: CommunityModel = searchResultModel.content as CommunityModel
                holder.tvMainText?.text = community.name
                var commSubTitle = LanguageManager.getStringFromKeyResourceId(context.resources, com.lanmedor.core.R.string.en_com)
                if (!TextUtils.isEmpty(community.description))
                    commSubTitle += "・" + community.description
                holder.tvSubText?.text = commSubTitle
                // Same fallback as above: initials are used when dp is empty.
                if (!TextUtils.isEmpty(community.dp))
                    holder.llDp?.setDpWithImage(context, false, community.dp,community.dp, false)
                else
                    holder.llDp?.setDpWithInitials(context, community.name, community.colorCode, community.textColorCode)
                // The lock is reset on every bind so that a recycled private-community row does
                // not leave it showing.
                if (community.type == CommunityType.PRIVATE_COMMUNITY.value)
                    holder.ivLock?.visibility = View.VISIBLE
                else
                    holder.ivLock?.visibility = View.GONE
            } else if (searchResultModel.type == SearchItemType.LOOP.value) {
                holder.tvSubText?.text = ""
                holder.tvSubText?.visibility = View.VISIBLE
                holder.llDp?.visibility = View.GONE
                holder.llLoopIcon?.visibility = View.VISIBLE
                holder.llProfileBadge?.visibility = View.GONE
                holder.ivLock?.visibility = View.GONE

                val loop: LoopsModel = searchResultModel.content as LoopsModel
                holder.tvMainText?.text = loop.group?.name
                var commSubTitle = LanguageManager.getStringFromKeyResourceId(context.resources, com.lanmedor.core.R.string.en_grp)
                if (!TextUtils.isEmpty(loop.group?.description))
                    commSubTitle += "・" + loop.group?.description
                holder.tvSubText?.text = commSubTitle
            }
        }
    }

    /**
     * The count comes straight from the backing list, with no header or footer rows.
     */
    override fun getItemCount(): Int {
        return resultList.size
    }

    /**
     * Looks up child views once per holder. All fields are nullable and reached by safe calls, so
     * a missing id only skips that view.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llRecentSearchText: LinearLayout? = null
        var tvRecentSearchText: TextView? = null
        var llDeleteSearch: LinearLayout? = null
        var llSearchItem: LinearLayout? = null
        var llDp: DisplayPictureView? = null
        var llLoopIcon: LinearLayout? = null
        var tvMainText: TextView? = null
        var tvSubText: TextView? = null
        var llDeleteItem: LinearLayout? = null
        var llProfileBadge: BrandProfileBadgeView? = null
        var ivLock: ImageView? = null

        init {
            llRecentSearchText = itemView.findViewById(R.id.llRecentSearchText)
            tvRecentSearchText = itemView.findViewById(R.id.tvRecentSearchText)
            llDeleteSearch = itemView.findViewById(R.id.llDeleteSearch)
            llSearchItem = itemView.findViewById(R.id.llSearchItem)
            llDp = itemView.findViewById(R.id.llDp)
            llLoopIcon = itemView.findViewById(R.id.llLoopIcon)
            tvMainText = itemView.findViewById(R.id.tvMainText)
            tvSubText = itemView.findViewById(R.id.tvSubText)
            llDeleteItem = itemView.findViewById(R.id.llDeleteItem)
            llProfileBadge = itemView.findViewById(R.id.llProfileBadge)
            ivLock = itemView.findViewById(R.id.ivLock)
            // The whole row forwards the bound entry and the screen flag, so the listener can tell
            // a recent-item tap from a result tap.
            itemView.setOnClickListener {
                searchItemClickListener.onSearchItemClick(itemView.tag as SearchResultModel, isRecentScreen)
            }
            // llDeleteSearch and llDeleteItem both call onClearItemClick with the same entry, so
            // either control removes that recent item.
            llDeleteSearch?.setOnClickListener {
                searchItemClickListener.onClearItemClick(itemView.tag as SearchResultModel)
            }
            llDeleteItem?.setOnClickListener {
                searchItemClickListener.onClearItemClick(itemView.tag as SearchResultModel)
            }
        }
    }
}
