/*
 * Event carrying a new message id and a success flag, defaulting to empty and false.
 */
package com.lanmedor.ui.data.eventbus

class AILoopVideoAPICompleteEvent {
    var newMessageId: String = ""
    var isSuccess: Boolean = false
}
