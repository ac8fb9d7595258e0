/*
 * Binds a list of MessageModel entries to rows that show a video thumbnail and a formatted view
 * count. Entries whose messageId equals the placeholder marker are drawn as a shimmer with the
 * content hidden, and taps on them are dropped. onBindViewHolder stores the messageId in the row's
 * tag, and the click handler installed once per ViewHolder reads that tag back at tap time, so it
 * always acts on the message currently bound. The adapter reads the caller's messages list
 * directly, so changes to that list must be followed by the usual notify calls.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.ui.R
import com.lanmedor.ui.common.UIUtility
import com.facebook.shimmer.ShimmerFrameLayout

class ProfileLoopVideosAdapter(val context: Activity,
                               val messages: ArrayList<MessageModel>,
                               val onClickListener: View.OnClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null root drops the row layout's own width and height, which is why
        // onBindViewHolder sets layout params itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_profile_loop_video, null)
        return ViewHolder(itemView)
    }
    override fun getItemId(position: Int): Long {
        // Row ids come from uniqueId rather than from the position. RecyclerView relies on this
        // when stable ids are enabled.
        return messages[position].uniqueId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = messages[position]
        // The tag is written for placeholder and real rows alike, so onItemClick can tell them
        // apart after the view has been recycled.
        holder.itemView.tag = model.messageId
        // A message id of "-1001" marks a loading placeholder shown as a shimmer
        if(model.messageId =="-1001"){
            val viewHolder = holder as ViewHolder
            // INVISIBLE rather than GONE keeps the container's space in the layout, so the shimmer
            // row keeps the height of a real row.
            viewHolder.rlContainer.visibility = View.INVISIBLE
            viewHolder.llBottom.visibility = View.GONE
            viewHolder.shimmerVideo.visibility = View.VISIBLE
        }else {
            val viewHolder = holder as ViewHolder
            // Every view's visibility is set in both branches because a recycled holder may still
            // hold the other state.
            viewHolder.rlContainer.visibility = View.VISIBLE
            viewHolder.llBottom.visibility = View.VISIBLE
            viewHolder.shimmerVideo.visibility = View.GONE
            // A null noOfViews sets the text to null, which shows an empty count and clears any
            // count left over from a recycled row.
            viewHolder.tvViewCount.text = model.noOfViews?.let { Utility.formatNumber(it.toLong()) }
            UIUtility.displayVideoThumb(
                context,
                model.thumbnailUrl,
                viewHolder.ivThumbnail
            )
        }
        // These params give each row the full parent width and a height that wraps its content.
        holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    override fun getItemCount(): Int {
        return messages.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clMain: ConstraintLayout = itemView.findViewById(R.id.clMain)
        val ivThumbnail: ImageView = itemView.findViewById(R.id.ivThumbnail)
        val llBottom: LinearLayout = itemView.findViewById(R.id.llBottom)
        val shimmerVideo: ShimmerFrameLayout = itemView.findViewById(R.id.shimmerVideo)
        val rlContainer: RelativeLayout = itemView.findViewById(R.id.rlContainer)
        val tvViewCount: TextView = itemView.findViewById(R.id.tvViewCount)
        init {
            // The listener is set once per holder. It reads the tag when the tap happens, not when
            // the holder is bound.
            itemView.setOnClickListener { onItemClick(itemView) }
        }

        private fun onItemClick(view: View) {
            // This cast assumes onBindViewHolder has already put a String messageId in the tag.
            val tag: String = view.tag as String
            if(tag != "-1001") {
                onClickListener.onClick(view)
            }
        }
    }
}
