/*
 * Event with an unpinned message id, empty rather than null by default, and a pinned message.
 */
package com.lanmedor.ui.data.eventbus

import com.lanmedor.core.data.model.MessageModel

class LoopVideoPinUnpinEvent {
    var unpinnedMessageId: String? = ""
    var pinnedMessage: MessageModel? = null
}
