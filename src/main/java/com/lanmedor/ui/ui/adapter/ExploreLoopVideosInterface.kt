/*
 * Callback the explore loop video adapter uses to report a tapped video.
 */
package com.lanmedor.ui.ui.adapter

import com.lanmedor.core.data.model.MessageModel

interface ExploreLoopVideosInterface {
    fun onLoopVideoClicked(messageModel: MessageModel)
}
