/*
 * Predicate that is true when the CommentModel's commentId is in the fragment's commentItems; any
 * other argument type throws ClassCastException.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.data.model.CommentModel

class CommentsFilterLambda(private val fragment: CommentsFragment) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return fragment.commentItems.contains((p1 as CommentModel).commentId)
    }

}
