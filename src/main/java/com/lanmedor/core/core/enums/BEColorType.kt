/*
 * Fifteen palette entries, each with a unique code from 0 to 14 and a hex string. parsedColor
 * scans the entries for the code and hands its hex to Color.parseColor. So parsedColor(6) gives
 * the PRIMARY_MAIN colour and parsedColor(99) the SECONDARY_MAIN one. BACKGROUND and WHITE give
 * the same colour.
 */
package com.lanmedor.core.core.enums

import android.graphics.Color

/**
 * The colours of the brand palette. [value] is the integer code that views and XML attributes
 * (BETextColorType, BEHintColorType, BEStrokeColorType) use to name a colour; [parsedColor] turns a
 * code into a colour.
 */
enum class BEColorType(val value: Int, private val hex: String) {
    BACKGROUND(0, "#FFFFFF"),
    PRIMARY_100(1, "#E8F0FD"),
    PRIMARY_200(2, "#BBD3F8"),
    PRIMARY_300(3, "#8FB7F4"),
    PRIMARY_400(4, "#5D97EE"),
    PRIMARY_700(5, "#1552AD"),
    PRIMARY_MAIN(6, "#1E6FE8"),
    SECONDARY_300(7, "#8E8E93"),
    SECONDARY_MAIN(8, "#1C1C1E"),
    TERTIARY_100(9, "#F5F5F5"),
    TERTIARY_200(10, "#E6E6E6"),
    TERTIARY_300(11, "#C7C7C7"),
    TERTIARY_MAIN(12, "#6E6E6E"),
    /**
     * Eight digits are read with alpha first, and alpha 00 makes it fully clear.
     */
    TRANSPARENT(13, "#00000000"),
    WHITE(14, "#FFFFFF");

    companion object {
        /** The colour for a code; an unknown code gives the main text colour (SECONDARY_MAIN). */
        @JvmStatic
        fun parsedColor(value: Int): Int {
            val type = entries.firstOrNull { it.value == value } ?: SECONDARY_MAIN
            return Color.parseColor(type.hex)
        }
    }
}
