/*
 * Event pairing a progress value, default zero, with a nullable local video path.
 */
package com.lanmedor.ui.data.eventbus

class CommentVideoProgressUpdateEvent {
    var progress = 0
    var localVideoPath: String? = null
}
