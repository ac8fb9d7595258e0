/*
 * Binds each message of a loop to a row with its video thumbnail, an "@username" and description
 * line, and comment and view counts, or shows a shimmer placeholder while the thumbnail URL is
 * empty. The row at videoPosition carries a highlight tint, and tapping a row moves the highlight
 * there and reports the position through itemClickListener. updateData swaps in a new message list
 * and picks a full refresh, per-row changes or a range insert, shifting videoPosition when rows
 * arrive at the top.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.R.color
import com.lanmedor.core.R.string
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.BEFontType
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.ui.R
import com.lanmedor.ui.common.UIUtility
import com.facebook.shimmer.ShimmerFrameLayout

class LoopVideoDescRecyclerAdapter(
    val context: Context,
    val loopsModel: LoopsModel,
    initialVideoPosition: Int,
    val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<LoopVideoDescRecyclerAdapter.ViewHolder>() {
    /**
     * Adapter position of the highlighted row, seeded from initialVideoPosition and moved by
     * clicks and top insertions.
     */
    private var videoPosition = 0
    /**
     * Rows bind from this list, which starts as loopsModel.latestMessages and is replaced by
     * updateData, while getItemCount counts loopsModel.latestMessages.
     */
    private var messages: List<MessageModel>? = null
    /**
     * Row currently painted as highlighted, kept so the next click can repaint it plain.
     */
    var initialHighlightedView: View? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivThumb: AppCompatImageView
        val tvVideoDesc: TextView
        val tvCommentCount: TextView
        val tvViewCount: TextView
        val llDrawerRow: LinearLayout
        val shimmerDrawerRow: ShimmerFrameLayout

        /**
         * Repaints the old highlighted view with a white drawable and the BACKGROUND tint, tints
         * this row PRIMARY_100, then stores the row and its position before notifying the
         * listener, so later binds keep the highlight here.
         */
        private fun handleItemClick() {
            initialHighlightedView?.background =
                ContextCompat.getDrawable(context, color.colorWhite)
            initialHighlightedView?.backgroundTintList =
                ColorStateList.valueOf(BEColorType.parsedColor(BEColorType.BACKGROUND.value))
            itemView.backgroundTintList =
                ColorStateList.valueOf(BEColorType.parsedColor(BEColorType.PRIMARY_100.value))
            initialHighlightedView = itemView
            videoPosition = absoluteAdapterPosition
            itemClickListener.onItemClick(absoluteAdapterPosition)
        }

        init {
            ivThumb = itemView.findViewById(R.id.ivThumb)
            tvVideoDesc = itemView.findViewById(R.id.tvVideoDesc)
            tvCommentCount = itemView.findViewById(R.id.tvCommentCount)
            tvViewCount = itemView.findViewById(R.id.tvViewCount)
            llDrawerRow = itemView.findViewById(R.id.llDrawerRow)
            shimmerDrawerRow = itemView.findViewById(R.id.shimmerDrawerRow)
            itemView.setOnClickListener {
                handleItemClick()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_loop_description, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list gives a null messageModel, and TextUtils.isEmpty treats the null URL as
        // empty, so the row shows the placeholder.
        val messageModel = messages?.get(position)
        if (TextUtils.isEmpty(messageModel?.videoThumbnailURL)) {
            holder.llDrawerRow.visibility = View.GONE
            holder.shimmerDrawerRow.visibility = View.VISIBLE
            holder.itemView.background = ContextCompat.getDrawable(context, color.colorWhite)
        } else {
            holder.llDrawerRow.visibility = View.VISIBLE
            holder.shimmerDrawerRow.visibility = View.GONE
            // The context must be an Activity, because this cast and the resource lookups below
            // throw otherwise.
            UIUtility.displayVideoThumb(context as Activity, messageModel?.videoThumbnailURL, holder.ivThumb)
            val sb = SpannableStringBuilder()
            // Only "@username" gets the bold span, and the description follows after one unstyled
            // space, so a row without a username starts with that space.
            if (messageModel?.owner?.userName != null) {
                val username = "@" + messageModel?.owner?.userName!!
                val style = BEFontType.BOLD.styledSpan
                val start = sb.length
                sb.append(username)
                sb.setSpan(style, start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (!TextUtils.isEmpty(messageModel?.descriptionText)) {
                sb.append(" ")
                sb.append(messageModel?.descriptionText)
            }
            holder.tvVideoDesc.setText(sb, TextView.BufferType.SPANNABLE)
            // Counts arrive as strings: null, empty or "0" hides the label, "1" uses the singular
            // num_cmt string, and a larger value such as "25" fills num_cmts with
            // Utility.formatNumber(25). A non-numeric string makes toLong throw.
            val noOfComments = messageModel?.noOfComments
            if (!TextUtils.isEmpty(noOfComments)) {
                if (noOfComments!!.toLong() == 0L) {
                    holder.tvCommentCount.visibility = View.GONE
                } else if (noOfComments.toLong() == 1L) {
                    holder.tvCommentCount.visibility = View.VISIBLE
                    holder.tvCommentCount.text = LanguageManager.getStringFromKeyResourceId((context as Activity).resources, string.num_cmt)
                } else {
                    holder.tvCommentCount.visibility = View.VISIBLE
                    holder.tvCommentCount.text = LanguageManager.getStringFromKeyResourceId(
                        (context as Activity).resources,
                        string.num_cmts,
                        Utility.formatNumber(noOfComments.toLong()),
                    )
                }
            } else {
                holder.tvCommentCount.visibility = View.GONE
            }
            // View counts follow the same rules, using num_v for one view and num_vs for more.
            val noOfViews = messageModel?.noOfViews
            if (!TextUtils.isEmpty(noOfViews)) {
                if (noOfViews!!.toLong() == 0L) {
                    holder.tvViewCount.visibility = View.GONE
                } else if (noOfViews.toLong() == 1L) {
                    holder.tvViewCount.visibility = View.VISIBLE
                    holder.tvViewCount.text = LanguageManager.getStringFromKeyResourceId((context as Activity).resources, string.num_v)
                } else {
                    holder.tvViewCount.visibility = View.VISIBLE
                    holder.tvViewCount.text = LanguageManager.getStringFromKeyResourceId(
                        (context as Activity).resources,
                        string.num_vs,
                        Utility.formatNumber(noOfViews.toLong()),
                    )
                }
            } else {
                holder.tvViewCount.visibility = View.GONE
            }
            // Recycled rows may carry an old tint, so every bind sets it again: the row at
            // videoPosition gets PRIMARY_100 and becomes initialHighlightedView, and any other row
            // reverts to BACKGROUND.
            if (position == videoPosition) {
                holder.itemView.backgroundTintList =
                    ColorStateList.valueOf(BEColorType.parsedColor(BEColorType.PRIMARY_100.value))
                initialHighlightedView = holder.itemView
            } else {
                holder.itemView.backgroundTintList =
                    ColorStateList.valueOf(BEColorType.parsedColor(BEColorType.BACKGROUND.value))
            }
        }
    }

    override fun getItemCount(): Int {
        return loopsModel.latestMessages?.size ?: 0
    }

    /**
     * When isDataChanged is true, a first-page update whose remainingMessageIds has one entry per
     * message refreshes everything. Otherwise only rows whose id is in remainingMessageIds and
     * whose mediaUrl is non-empty are redrawn.
     */
    fun updateData(messages: List<MessageModel>, pos: Int, isDataChanged: Boolean, remainingMessageIds: ArrayList<String>, sizeOfInsertedAtTop: Int) {
        this.messages = messages
        Utility.showLog("resp", pos.toString() + " " + isDataChanged + " " + remainingMessageIds)
        if (isDataChanged) {
            if (pos == 0 && remainingMessageIds.size != 0 && remainingMessageIds.size == messages.size) {
                notifyDataSetChanged()
            } else {
                for (i in messages.indices) {
                    val messageModel = messages[i]
                    if (remainingMessageIds.contains(messageModel.messageId) && !TextUtils.isEmpty(messageModel.mediaUrl)) {
                        notifyItemChanged(i)
                    }
                }
            }
        } else if (pos == 0 && sizeOfInsertedAtTop == 0) {
            // With pos 0 and nothing inserted above, the whole list is rebound.
            notifyDataSetChanged()
        } else if (sizeOfInsertedAtTop > 0) {
            // Items added above shift the highlighted row down
            videoPosition += sizeOfInsertedAtTop
            // For example, with row 2 highlighted and three rows inserted above, videoPosition
            // becomes 5 before the refresh rebinds the highlight.
            notifyDataSetChanged()
        } else {
            // Announces messages.size - pos rows as inserted starting at pos + 1, leaving earlier
            // rows bound as they are.
            notifyItemRangeInserted(pos + 1, messages.size - pos)
        }
    }

    init {
        this.videoPosition = initialVideoPosition
        messages = loopsModel.latestMessages
    }
}
