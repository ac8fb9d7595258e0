/*
 * value is set explicitly, from TEXT 1 to LOOP 4, so it does not depend on the order of the
 * constants.
 */
package com.lanmedor.ui.core.enums

/**
 * The kind of a search entry, as the "type" number of a search history item or result.
 */
enum class SearchItemType(val value: Int) {
    TEXT(1),
    USER(2),
    COMMUNITY(3),
    LOOP(4)
}
