package com.lanmedor.ui.ui.customview.changecover

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmedor.ui.databinding.VideoThumbChangeCoverItemLayoutBinding

/**
 * The strip of video frames under the cover seek bar; frames are appended as they are made.
 */
class VideoThumbAdapter : RecyclerView.Adapter<VideoThumbAdapter.ThumbViewHolder>() {
    private val bitmaps = ArrayList<Bitmap>()

    fun addBitmaps(bitmap: Bitmap) {
        bitmaps.add(bitmap)
        notifyItemInserted(bitmaps.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbViewHolder =
        ThumbViewHolder(VideoThumbChangeCoverItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ThumbViewHolder, position: Int) {
        holder.binding.thumb.setImageBitmap(bitmaps[position])
    }

    override fun getItemCount(): Int = bitmaps.size

    class ThumbViewHolder(val binding: VideoThumbChangeCoverItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
