/*
 * Sets the given comment's highlightStatus to 2 when invoked.
 */
package com.lanmedor.ui.ui.adapter

import com.lanmedor.core.data.model.CommentModel

class HighlightCommentAction(private val model: CommentModel) : () -> Unit {
    override fun invoke() {
        model.highlightStatus = 2
    }
}
