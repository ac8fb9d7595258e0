/*
 * After a delete request succeeds, removes the comment from the fragment, passing false, unless
 * the binding is gone; failures change nothing.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.CommentModel

class DeleteCommentListener(
    private val fragment: CommentsFragment,
    private val comment: CommentModel
) : ResponseListener {
    override fun onSuccess(response: String) {
        if (fragment.binding == null) return
        fragment.removeComment(comment, false)
    }

    override fun onFailure(error: String) { }
}
