/*
 * Entries are told apart by value, so the placeholder strings must stay distinct from every type
 * the server sends.
 */
package com.lanmedor.core.core.enums

/**
 * Kind of an entry in the explore video feed. LOOP and CLICKABLE_POST are the "type" values the
 * server sends; NO_INTERNET and LAZY_LOADING mark the placeholder cells the app adds itself.
 */
enum class ExploreVideoType(val value: String) {
    LOOP("loop"),
    CLICKABLE_POST("clickable_post"),
    NO_INTERNET("no_internet"),
    LAZY_LOADING("lazy_loading")
}
