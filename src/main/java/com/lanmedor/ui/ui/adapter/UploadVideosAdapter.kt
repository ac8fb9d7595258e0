package com.lanmedor.ui.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanmedor.core.R.color
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.ui.core.interfaces.VideoUploadInterface
import com.lanmedor.ui.databinding.RawLoopUploadVideoListBinding

/**
 * Posts of one loop that are still uploading from this device: thumbnail, progress, and a retry
 * button when the upload failed. A loop that is itself still being created (chat id "-101") is
 * retried as a whole.
 */
class UploadVideosAdapter(
    private val activity: Activity,
    private val messages: ArrayList<MessageModel>,
    private val loop: LoopsModel,
    private val uploadInterface: VideoUploadInterface
) : RecyclerView.Adapter<UploadVideosAdapter.VideosViewHolder>() {

    class VideosViewHolder(binding: RawLoopUploadVideoListBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivRetryUpload = binding.ivRetryUpload
        val ivUploadVideoThumbnail = binding.ivUploadVideoThumbnail
        val lavUploadSuccess = binding.lavUploadSuccess
        val progressUploadVideo = binding.progressUploadVideo
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideosViewHolder {
        return VideosViewHolder(RawLoopUploadVideoListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = messages.size

    override fun onBindViewHolder(holder: VideosViewHolder, position: Int) {
        val message = messages[position]
        // The local file is shown until the server thumbnail exists.
        val thumbnail: Any? = if (message.thumbnailUrl.isNullOrEmpty()) message.localVideoPath else message.thumbnailUrl
        Glide.with(activity).load(thumbnail).placeholder(color.tertiary200).into(holder.ivUploadVideoThumbnail)
        holder.lavUploadSuccess.visibility = View.GONE
        if (message.retry) {
            holder.progressUploadVideo.visibility = View.GONE
            holder.ivRetryUpload.visibility = View.VISIBLE
        } else {
            holder.ivRetryUpload.visibility = View.GONE
            holder.progressUploadVideo.visibility = View.VISIBLE
            holder.progressUploadVideo.progress = message.uploadProgress
        }
        holder.ivRetryUpload.setOnClickListener {
            if (loop.chatId == "-101") uploadInterface.onRetryLoopClicked(loop) else uploadInterface.onRetryClicked(message)
        }
        holder.itemView.setOnLongClickListener {
            uploadInterface.onDeleteClicked(message)
            true
        }
    }

    fun updateVideoProgress(holder: VideosViewHolder, progress: Int) {
        holder.ivRetryUpload.visibility = View.GONE
        holder.progressUploadVideo.visibility = View.VISIBLE
        holder.progressUploadVideo.progress = progress
    }

    /**
     * The progress ring gives way to the success animation, which then fades out.
     */
    fun playUploadCompleteAnim(holder: VideosViewHolder) {
        holder.progressUploadVideo.visibility = View.GONE
        holder.ivRetryUpload.visibility = View.GONE
        holder.lavUploadSuccess.visibility = View.VISIBLE
        holder.lavUploadSuccess.playAnimation()
        val fade = AlphaAnimation(1f, 0f)
        fade.startOffset = 1500
        fade.duration = 500
        fade.fillAfter = true
        holder.lavUploadSuccess.startAnimation(fade)
    }
}
