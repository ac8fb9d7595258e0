/*
 * Actions on an upload entry: retry a message or loop upload, or delete a message upload.
 */
package com.lanmedor.ui.core.interfaces

import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel

interface VideoUploadInterface {
    fun onRetryClicked(messageModel: MessageModel)
    fun onRetryLoopClicked(loopsModel: LoopsModel)
    fun onDeleteClicked(messageModel: MessageModel)
}
