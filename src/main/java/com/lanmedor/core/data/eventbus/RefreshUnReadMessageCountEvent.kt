package com.lanmedor.core.data.eventbus

/** A new post arrived; the count of unread posts should be read again. */
class RefreshUnReadMessageCountEvent
