/*
 * Each value is the constant's name in lower case, such as "people" for PEOPLE.
 */
package com.lanmedor.ui.core.enums

/**
 * The sections of a search result page; value is the section key.
 */
enum class SearchResultType(val value: String) {
    COMMUNITIES("communities"),
    LOOPS("loops"),
    PEOPLE("people"),
    VIDEOS("videos")
}
