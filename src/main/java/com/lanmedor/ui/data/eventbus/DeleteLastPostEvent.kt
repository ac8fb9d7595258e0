/*
 * Event carrying only a chat id, which is empty by default.
 */
package com.lanmedor.ui.data.eventbus

class DeleteLastPostEvent {
    var chatId: String = ""
}
