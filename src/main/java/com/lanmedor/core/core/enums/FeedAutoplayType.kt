/*
 * Turns setting codes into analytics names by scanning values(). For example, 3 gives "custom" and
 * 7 gives "7". A null code gives the text "null", because toString on a null Int? returns that.
 */
package com.lanmedor.core.core.enums

/**
 * Feed autoplay setting from the brand's mobile configuration "video_autoplay.type"
 * (1 always, 2 never, 3 custom: after "autoplay_after" seconds).
 */
enum class FeedAutoplayType(val value: Int) {
    ALWAYS(1),
    NEVER(2),
    CUSTOM(3);

    companion object {
        /**
         * The analytics name of an autoplay code, e.g. "always"; an unknown code is returned as
         * its number.
         */
        fun getFeedAutoplayType(type: Int?): String =
            values().firstOrNull { it.value == type }?.name?.lowercase() ?: type.toString()
    }
}
