/*
 * Handles retry and delete actions on pending loop uploads shown by LoopsAdapter. Both retry paths
 * act only with a network connection. Each one clears the retry flag in memory and in the local
 * database, keyed by the message's localVideoPath, and then redraws the whole list. When the video
 * and image are already uploaded, it resends only the API call. Otherwise it restarts the upload
 * through the registered camera navigator, and it does nothing if no navigator is registered.
 */
package com.lanmedor.ui.ui.adapter

import com.lanmedor.core.common.Utility
import com.lanmedor.core.data.model.LoopsModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.ui.core.interfaces.VideoUploadInterface
import com.lanmedor.ui.data.local.db.QueryDataHelper
import com.lanmedor.ui.data.viewmodel.VideoAPIManager

class UploadChatListener(private val adapter: LoopsAdapter) : VideoUploadInterface {
    override fun onRetryClicked(messageModel: MessageModel) {
        if (Utility.isNetworkAvailable(adapter.activity)) {
            messageModel.retry = false
            val dbHelper = Utility.getDBHelper() as QueryDataHelper?
            dbHelper?.updateRetryStatusForLoopVideo(messageModel.localVideoPath, false)
            adapter.notifyDataSetChanged()
            if (messageModel.isVideoAndImageUploaded()) {
                VideoAPIManager.retryAPILoopVideo(adapter.activity, messageModel)
            } else {
                NavigatorRegistry.cameraNavigator
                    ?.uploadLoopVideo(adapter.activity, messageModel)
            }
        }
    }

    /**
     * Only the loop's first latest message is reset. A null or empty list, or no network, leaves
     * everything unchanged.
     */
    override fun onRetryLoopClicked(loopsModel: LoopsModel) {
        val messageModels = loopsModel.latestMessages
        if (Utility.isNetworkAvailable(adapter.activity) && messageModels != null) {
            if (messageModels.isNotEmpty()) {
                val messageModel = messageModels[0]
                messageModel.retry = false
                val dbHelper = Utility.getDBHelper() as QueryDataHelper?
                dbHelper?.updateRetryStatusForLoopVideo(messageModel.localVideoPath, false)
                adapter.notifyDataSetChanged()
                if (messageModels[0].isVideoAndImageUploaded()) {
                    VideoAPIManager.retryAPILoop(adapter.activity, loopsModel)
                } else {
                    NavigatorRegistry.cameraNavigator?.uploadLoop(adapter.activity, loopsModel)
                }
            }
        }
    }

    override fun onDeleteClicked(messageModel: MessageModel) {
        // The first argument is whether chatId equals "-101", ignoring case.
        adapter.deleteMessage(messageModel.chatId.equals("-101", ignoreCase = true), messageModel)
    }
}
