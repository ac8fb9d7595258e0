/*
 * Relays a successful loop pin change to EventBus subscribers without reading the response body; a
 * failed request posts nothing, so subscribers only ever see confirmed changes.
 */
package com.lanmedor.ui.common

import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.ui.data.eventbus.LoopPinUnpinEvent
import org.greenrobot.eventbus.EventBus

/** Posts a [LoopPinUnpinEvent] once the pin state of a loop has been updated. */
class LoopPinResponseListener(
    private val isPin: Boolean,
    private val chatId: String,
    private val communityId: String?
) : ResponseListener {
    override fun onSuccess(response: String) {
        val loopPinUnpinEvent = LoopPinUnpinEvent()
        loopPinUnpinEvent.isPin = isPin
        loopPinUnpinEvent.chatId = chatId
        // A null community id is posted as an empty string, so subscribers never receive null
        // here.
        loopPinUnpinEvent.communityId = communityId ?: ""
        EventBus.getDefault().post(loopPinUnpinEvent)
    }

    override fun onFailure(error: String) = Unit
}
