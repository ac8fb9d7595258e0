/*
 * Event carrying chat and community ids and an isPin flag, default false.
 */
package com.lanmedor.ui.data.eventbus

class LoopPinUnpinEvent {
    var chatId: String = ""
    var isPin = false
    var communityId: String = ""
}
