package com.lanmedor.ui.common

import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.ui.data.eventbus.LoopVideoPinUnpinEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/** Posts a [LoopVideoPinUnpinEvent] with the pin/unpin result of a video message. */
class VideoPinResponseListener(
    private val isPin: Boolean,
    private val messageModel: MessageModel
) : ResponseListener {
    /**
     * Pinning reports the pinned message and, if present, one id the server unpinned; unpinning
     * reports only this message's id.
     */
    override fun onSuccess(response: String) {
        val loopVideoPinUnpinEvent = LoopVideoPinUnpinEvent()
        if (isPin) {
            loopVideoPinUnpinEvent.pinnedMessage = messageModel
            // A response without a "data" object throws here and no event is posted.
            val data = JSONObject(response).getJSONObject("data")
            // The response may list messages that were unpinned; the first one is reported
            if (data.has("unpinned")) {
                // Only the first unpinned id is reported; an empty array throws and no event is
                // posted.
                loopVideoPinUnpinEvent.unpinnedMessageId = data.getJSONArray("unpinned").getString(0)
            }
        } else {
            loopVideoPinUnpinEvent.unpinnedMessageId = messageModel.messageId
        }
        EventBus.getDefault().post(loopVideoPinUnpinEvent)
    }

    override fun onFailure(error: String) = Unit
}
