/*
 * Supplies RecyclerView rows of message thumbnails, each row showing an expand marker only when
 * its message is selected. Binding loads the message's thumbnail URL through Glide, or a plain
 * tertiary colour when the URL is empty. It then stores the message in the image view's tag and
 * gives the view a position-based transition name. A tap on the thumbnail reads that tag back and
 * passes the image view, current position and message to the listener given at construction, so a
 * row must be bound before its click means anything.
 */
package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.ui.R
import com.bumptech.glide.Glide

class CarouselLoopVideosAdapter(
    private val mContext: Activity,
    private val messageList: List<MessageModel>,
    private val loopVideoClickListener: LoopVideoClickListener
) : RecyclerView.Adapter<CarouselLoopVideosAdapter.VideosViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideosViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_video_list, parent, false)

        return VideosViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideosViewHolder, position: Int) {
        try {
            val msgObj = messageList[position]

            // Unselected rows use GONE rather than INVISIBLE, so the expand icon takes no layout
            // space.
            if (msgObj.isSelected) {
                holder.ivExpand?.visibility = View.VISIBLE
            } else {
                holder.ivExpand?.visibility = View.GONE
            }

            holder.ivThumbnail?.let {
                if (!TextUtils.isEmpty(msgObj.thumbnailUrl)) {
                    Glide.with(mContext).asDrawable().load(msgObj.thumbnailUrl)
                        .placeholder(com.lanmedor.core.R.color.tertiary200)
                        .error(com.lanmedor.core.R.drawable.ic_no_preivew).into(it)
                } else {
                    // With no URL, the colour drawable still goes through Glide, so any earlier
                    // image request on this recycled view is replaced.
                    val color = ContextCompat.getColor(mContext, com.lanmedor.core.R.color.tertiary200)
                    Glide.with(mContext).load(ColorDrawable(color))
                        .placeholder(com.lanmedor.core.R.color.tertiary200).into(it)
                }
            }

            // onThumbnailClick casts this tag back to MessageModel; it is rewritten on every bind,
            // so a recycled row reports its current message.
            holder.ivThumbnail?.tag = msgObj
            // Each position gets its own name, e.g. position 3 becomes "shared_element_3".
            holder.ivThumbnail?.let { ViewCompat.setTransitionName(it, "shared_element_${position}") }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getItemCount(): Int {

        return messageList.size
    }

    inner class VideosViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var ivThumbnail: ImageView? = itemView.findViewById(R.id.ivThumbnail)
        var ivExpand: ImageView? = itemView.findViewById(R.id.ivExpand)

        init {
            ivThumbnail?.setOnClickListener { view: View -> onThumbnailClick(view) }
        }

        private fun onThumbnailClick(view: View) {
            val messageModel = view.tag as MessageModel
            // The position is read at click time, so it reflects moves since binding and is
            // RecyclerView.NO_POSITION once the holder is unbound.
            loopVideoClickListener.onLoopVideoClicked(view as ImageView, bindingAdapterPosition, messageModel)
        }
    }


    interface LoopVideoClickListener {
        fun onLoopVideoClicked(sharedView: ImageView, position: Int, messageModel: MessageModel)
    }

}
