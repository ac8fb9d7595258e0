/*
 * Pages comments in as the user scrolls the comment list. A drag or upward scroll at the very top
 * asks for comments before the first loaded one. A downward scroll within five items of the end
 * asks for comments after the last one. hasLoadedComments is set before each fetchComments call,
 * and no further request starts here until it is false again.
 */
package com.lanmedor.ui.ui.fragment

import androidx.recyclerview.widget.RecyclerView

/**
 * Load next set of comments when the list reaches its top or bottom
 */
class CommentScrollListener(private val commentsFragment: CommentsFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Covers a drag that begins while the list is already at the top and holds comments.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !commentsFragment.hasLoadedComments) {
            if (!recyclerView.canScrollVertically(-1) && !commentsFragment.comments.isEmpty()) {
                commentsFragment.hasLoadedComments = true
                val commentParams = HashMap<String, String>()
                commentParams["conversation_id"] = commentsFragment.messageId
                if (commentsFragment.comments.isNotEmpty()) {
                    // A missing commentId is sent as an empty string.
                    commentParams["first_comment_id"] = commentsFragment.comments[0].commentId?:""
                }
                commentsFragment.fetchComments(commentParams)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) { //check for scroll down
            val visibleItemCount = commentsFragment.layoutManager.childCount
            val totalItemCount = commentsFragment.layoutManager.itemCount
            val pastVisibleItems = commentsFragment.layoutManager.findFirstVisibleItemPosition()

            // No page is requested while a comment is being edited.
            if (!commentsFragment.hasLoadedComments && !commentsFragment.isEditing) {
                // For example, 10 visible rows starting at position 30 of 45 items gives 40 >= 40,
                // so the next page loads.
                if (visibleItemCount + pastVisibleItems >= totalItemCount - 5) {
                    commentsFragment.hasLoadedComments = true
                    val commentParams = HashMap<String, String>()
                    commentParams["conversation_id"] = commentsFragment.messageId
                    if (commentsFragment.comments.size > 0) {
                        commentParams["last_comment_id"] = commentsFragment.comments[commentsFragment.comments.size - 1].commentId?:""
                    }
                    commentsFragment.fetchComments(commentParams)
                }
            }
        } else { //check for scroll up
            if (!recyclerView.canScrollVertically(-1) && !commentsFragment.hasLoadedComments) {
                if (commentsFragment.comments.size > 0) {
                    commentsFragment.hasLoadedComments = true
                    val commentParams = HashMap<String, String>()
                    commentParams["conversation_id"] = commentsFragment.messageId
                    if (commentsFragment.comments.isNotEmpty()) commentParams["first_comment_id"] = commentsFragment.comments[0].commentId?:""
                    commentsFragment.fetchComments(commentParams)
                }
            }
        }
    }
}
