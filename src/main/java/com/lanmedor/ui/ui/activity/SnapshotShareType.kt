/*
 * Pairs each share target with a lowercase string, for example COPY with "copy".
 */
package com.lanmedor.ui.ui.activity

/**
 * Where a transcription snapshot goes once made: the share sheet, the clipboard, or a message.
 */
enum class SnapshotShareType(val value: String) {
    SHARE_TO("share_to"),
    COPY("copy"),
    MESSAGE("message")
}
