/*
 * Names keep the entry's underscore, so 2 gives "mute_unmute". Lookup scans values(), so 4 gives
 * "4" and null gives "null".
 */
package com.lanmedor.core.core.enums

/**
 * What a tap on a feed video does, as the brand's mobile configuration sends it in
 * "tap_behavior" (1 play/pause, 2 mute/unmute).
 */
enum class TapBehaviorType(val value: Int) {
    PLAY_PAUSE(1),
    MUTE_UNMUTE(2);

    companion object {
        /**
         * The analytics name of a tap behavior code, e.g. "play_pause"; an unknown code is
         * returned as its number.
         */
        fun getTapBehaviour(type: Int?): String =
            values().firstOrNull { it.value == type }?.name?.lowercase() ?: type.toString()
    }
}
