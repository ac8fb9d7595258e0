/*
 * Codes run from 1 to 3, in the same order as the entries.
 */
package com.lanmedor.core.core.enums

/**
 * Conversation type of a video, as the server sends it in "conv_type" (1 direct, 2 group, 3 loop).
 */
enum class VideoConvType(val value: Int) {
    DIRECT(1),
    GROUP(2),
    LOOP(3)
}
