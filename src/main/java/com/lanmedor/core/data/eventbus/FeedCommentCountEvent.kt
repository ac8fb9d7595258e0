/*
 * Both fields are set after construction; count defaults to zero.
 */
package com.lanmedor.core.data.eventbus

/** The number of comments of a post changed. */
class FeedCommentCountEvent {
    var messageId: String? = null
    var count: Int = 0
}
