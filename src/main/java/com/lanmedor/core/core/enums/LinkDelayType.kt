/*
 * Holds the two link-out delay codes and names them by scanning values(). For example, 2 gives
 * "custom" and 5 gives "5". A null code gives the text "null".
 */
package com.lanmedor.core.core.enums

/**
 * When a video's link-out appears, from the brand's mobile configuration "linkout_delay.type"
 * (1 immediately, 2 custom: after "appear_after" seconds).
 */
enum class LinkDelayType(val value: Int) {
    IMMEDIATE(1),
    CUSTOM(2);

    companion object {
        /**
         * The analytics name of a link-out delay code, e.g. "immediate"; an unknown code is
         * returned as its number.
         */
        fun getLinkOutDelayType(type: Int?): String =
            values().firstOrNull { it.value == type }?.name?.lowercase() ?: type.toString()
    }
}
