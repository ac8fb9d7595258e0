/*
 * Sets the given comment's highlightStatus back to 0 when invoked.
 */
package com.lanmedor.ui.ui.adapter

import com.lanmedor.core.data.model.CommentModel

class UnhighlightCommentAction(private val model: CommentModel) : () -> Unit {
    override fun invoke() {
        model.highlightStatus = 0
    }
}
