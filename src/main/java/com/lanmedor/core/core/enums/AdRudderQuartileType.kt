/*
 * Entries are ordered by progress, from the first quarter to completion, with no codes.
 */
package com.lanmedor.core.core.enums

/**
 * How far an ad has played, reported in "Ad Media Quartile" events.
 */
enum class AdRudderQuartileType {
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETE
}
