/*
 * Event carrying a comment model, its local file path and a retry flag.
 */
package com.lanmedor.ui.data.eventbus

import com.lanmedor.core.data.model.CommentModel

class PostCommentEvent {
    var commentModel: CommentModel? = null
    var localFilePath = ""
    var isRetry = false
}
