/*
 * Progress event with a local video path and an isRT flag, defaulting off.
 */
package com.lanmedor.ui.data.eventbus

class ConversationVideoProgressUpdateEvent {
    var progress = 0
    var localVideoPath: String? = null
    var isRT = false
}
