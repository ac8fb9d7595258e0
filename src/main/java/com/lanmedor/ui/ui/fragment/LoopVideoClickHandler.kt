/*
 * Tapping the selected carousel item opens its looping video, passing the tapped image as the
 * shared view, provided it has a media URL. Tapping any other item scrolls the carousel to it.
 */
package com.lanmedor.ui.ui.fragment

import android.text.TextUtils
import android.widget.ImageView
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.ui.ui.adapter.CarouselLoopVideosAdapter

/**
 * Loop video click listener
 */
class LoopVideoClickHandler(private val commentsFragment: CommentsFragment) : CarouselLoopVideosAdapter.LoopVideoClickListener {
    override fun onLoopVideoClicked(sharedView: ImageView, position: Int, messageModel: MessageModel) {
        try {
            if (position==commentsFragment.selectedPosition) {
                if(TextUtils.isEmpty(commentsFragment.messages[position].mediaUrl))
                    return
                commentsFragment.sharedImageView = sharedView
                commentsFragment.openFeedLoop()
            } else {
                commentsFragment.binding?.rvVideoList?.smoothScrollToPosition(position)
            }
        } catch (e: Exception) {
            // Exceptions, such as a position outside messages, are only printed.
            e.printStackTrace()
        }
    }
}
