/*
 * Holds the current loop, its messages, comments, audio entries, two video positions and a
 * notification path in one process-wide singleton that callers read and overwrite directly.
 */
package com.lanmedor.ui.common

import com.lanmedor.core.data.model.CommentModel
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel

/**
 * Shared data holder for the comments and loop screens.
 */
object CommentsManager {
    var loopsModel: LoopsModel? = null
    var messageList: ArrayList<MessageModel> = arrayListOf()
    var commentsList: ArrayList<CommentModel> = arrayListOf()
    var audioURLList: ArrayList<CommentModel> = arrayListOf()

    /**
     * -1 marks an unset position, the value reset restores.
     */
    var videoEntryPosition: Int = -1

    var videoExitPosition: Int = -1

    var notificationPath: String = ""

    fun reset() {
        loopsModel = null
        // Clearing in place also empties any list reference a caller still holds.
        messageList.clear()
        commentsList.clear()
        audioURLList.clear()
        videoEntryPosition = -1
        videoExitPosition = -1
        notificationPath = ""
    }
}
