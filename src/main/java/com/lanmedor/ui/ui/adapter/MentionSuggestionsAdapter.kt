/*
 * Shows mention candidates, each a MembersModel or CommunityModel, as rows with a main handle
 * line, a sub line and a display picture. Binding stores each item in its row's tag. A tap reads
 * that tag back and hands the same object to the MentionClickListener, so the listener must check
 * which of the two types it got. The list is read directly for both count and binding, so changes
 * to it appear only after the caller notifies the adapter.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.common.DisplayPictureView
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.ui.R
import com.lanmedor.ui.ui.activity.LayoutInflaterProvider
import com.lanmedor.core.R as CoreR

class MentionSuggestionsAdapter(
    val context: Activity,
    private val resultList: ArrayList<Any>,
    private val mentionClickListener: MentionClickListener
) : RecyclerView.Adapter<MentionSuggestionsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflaterProvider.layoutInflaterFrom(parent, "parent")
        val view = layoutInflater.inflate(R.layout.item_mention_suggestion, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = resultList[position]
        // The tag is set for every item of any type, so the click handler returns exactly the
        // object at this position.
        holder.itemView.tag = model
        if (model is MembersModel) {
            val membersModel: MembersModel = model
            val mainText = "@" + membersModel.nickname
            holder.tvMainText?.text = mainText
            var subTextDesc = ""
            // The sub line is hidden only when both name and bio are empty; otherwise it joins
            // whichever are present, e.g. name "Ann" and bio "Chef" give "Ann・Chef", and an empty
            // name with bio "Chef" gives "Chef".
            if (TextUtils.isEmpty(membersModel.name) && TextUtils.isEmpty(membersModel.bio)) {
                holder.tvSubText?.visibility = View.GONE
            } else {
                holder.tvSubText?.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(membersModel.name)) {
                    subTextDesc += membersModel.name
                    if (!TextUtils.isEmpty(membersModel.bio)) {
                        subTextDesc = "$subTextDesc・${membersModel.bio}"
                    }
                } else {
                    subTextDesc += membersModel.bio
                }
                holder.tvSubText?.text = subTextDesc
            }
            // The same profileImage value is passed for both image arguments, with isAvatar as the
            // flag.
            holder.llDp?.setDpWithImage(context, membersModel.isAvatar, membersModel.profileImage, membersModel.profileImage, false)
        } else if (model is CommunityModel) {
            holder.tvMainText?.text = model.handle
            // A community's sub line always starts with the localized string for
            // CoreR.string.en_com, with the description appended after "・" only when it is
            // non-empty.
            var subTextDesc = LanguageManager.getStringFromKeyResourceId(context.resources, CoreR.string.en_com)
            if (!TextUtils.isEmpty(model.description)) subTextDesc = "$subTextDesc・${model.description}"
            holder.tvSubText?.text = subTextDesc
            // Visibility is set explicitly because a recycled holder may have hidden the sub line
            // while showing a member.
            holder.tvSubText?.visibility = View.VISIBLE
            // With no dp value, the picture falls back to initials from the name, drawn with the
            // community's colour codes.
            if (!TextUtils.isEmpty(model.dp)) {
                holder.llDp?.setDpWithImage(context, false, model.dp, model.dp, false)
            } else {
                holder.llDp?.setDpWithInitials(context, model.name, model.colorCode, model.textColorCode)
            }
        }
    }

    override fun getItemCount(): Int = resultList.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvMainText: TextView? = itemView.findViewById(R.id.tvMainText)
        var tvSubText: TextView? = itemView.findViewById(R.id.tvSubText)
        var llDp: DisplayPictureView? = itemView.findViewById(R.id.llDp)

        init {
            // The listener is attached once per holder, and the tag is read at click time, so a
            // recycled holder still reports the model it is bound to now.
            itemView.setOnClickListener { onMentionItemClick(it) }
        }

        private fun onMentionItemClick(view: View) {
            // Each bind sets the tag before the row is shown, so it is non-null here; a null tag
            // would throw.
            mentionClickListener.onMentionClick(view.tag!!)
        }
    }
}
