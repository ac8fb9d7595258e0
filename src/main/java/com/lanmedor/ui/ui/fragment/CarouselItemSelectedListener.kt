/*
 * Switches the comments screen to a newly picked carousel message. It settles the old message's
 * comment count, moves the highlight and points messageId at the new message. It then rebuilds the
 * comment list, refreshes the carousel after layout, reloads comments, pages in more messages near
 * either end and loads the thumbnail. Picking the current item again does nothing.
 */
package com.lanmedor.ui.ui.fragment

import com.bumptech.glide.Glide
import com.lanmedor.ui.ui.customview.carousel.CarouselLayoutManager

/**
 * Handle carousel item select/re-select events
 */
class CarouselItemSelectedListener(private val commentsFragment: CommentsFragment) : CarouselLayoutManager.OnSelected {
    override fun onItemSelected(position: Int) {
        if (position == commentsFragment.selectedPosition) {
            return
        }
        // Comments still pending upload are taken off the old message's count, clamped at zero;
        // for example, a count of 3 with 5 pending gives 0.
        val failedComments = ArrayList(commentsFragment.comments.filter { it.isPendingUpload })
        if (failedComments.isNotEmpty()) {
            var count = commentsFragment.commentCount
            count -= failedComments.size
            if (count < 0) count = 0
            commentsFragment.commentCount = count
            commentsFragment.messages[commentsFragment.selectedPosition].noOfComments = count.toString()
        }
        // Deselect before selectedPosition changes, so the old item loses its highlight before the
        // new one gets it.
        commentsFragment.selectDeselectForExpandMessage(false)
        commentsFragment.selectedPosition = position
        commentsFragment.selectDeselectForExpandMessage(true)
        commentsFragment.messageId = commentsFragment.messages[commentsFragment.selectedPosition].messageId.toString()

        commentsFragment.setupRecyclerView()
        commentsFragment.updateOwnerState()
        commentsFragment.binding?.rvVideoList?.post {
            commentsFragment.carouselAdapter?.notifyDataSetChanged()
        }
        commentsFragment.reloadCommentsForMessage()
        // More messages load once the selection is within the last four; with 10 messages,
        // positions 6 and up qualify.
        if(!commentsFragment.isLoading && !commentsFragment.isCommentPosting && position>=commentsFragment.messages.size-4)
            commentsFragment.loadMoreMessages()
        if(position == 0 && !commentsFragment.isLoadingEarlier) {
            commentsFragment.callCommentsApi()
        }
        commentsFragment.binding?.ivThumbnail?.let {
            Glide.with(commentsFragment.requireContext())
                .asDrawable() .load(commentsFragment.messages[commentsFragment.selectedPosition].thumbnailUrl)
                .placeholder(com.lanmedor.core.R.color.tertiary200)
                .error(com.lanmedor.core.R.drawable.ic_no_preivew)
                .into(it)
        }
    }

    override fun onItemReselected(position: Int) {
    }
}
