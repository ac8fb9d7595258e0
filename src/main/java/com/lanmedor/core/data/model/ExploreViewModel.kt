/*
 * Wraps a feed item of any model type and derives the video, its ids and its thumbnail from a
 * LoopsModel payload. Every derived value is null when the payload is not a loop or the loop has
 * no messages.
 */
package com.lanmedor.core.data.model

import com.lanmedor.core.core.enums.ExploreVideoType

/**
 * One item of a video feed: its type and the model it shows (for LOOP and CLICKABLE_POST items a
 * LoopsModel whose messages hold the video).
 */
class ExploreViewModel<T> {
    var type: ExploreVideoType? = null
    var modelInterface: T? = null

    /** The loop of the item, or null when the item shows something else. */
    val loopsModel: LoopsModel?
        get() = modelInterface as? LoopsModel

    /** The video of the item: the first message of its loop. */
    val messageModel: MessageModel?
        get() = loopsModel?.messages?.firstOrNull()

    /** Id of the video. */
    val convId: String?
        get() = messageModel?.messageId

    /** Id of the loop that holds the video. */
    val feedId: String?
        get() = loopsModel?.chatId

    /**
     * Null under the same conditions as convId.
     */
    val feedThumbnail: String?
        get() = messageModel?.thumbnailUrl
}
