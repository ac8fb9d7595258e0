/*
 * Each look carries a lowercase string value, for example CARD as "card".
 */
package com.lanmedor.ui.ui.activity

/**
 * Look of the transcription snapshot: plain text, a card, or over the video thumbnail.
 */
enum class SnapshotType(val value: String) {
    TEXT("text"),
    CARD("card"),
    THUMBNAIL("thumbnail")
}
