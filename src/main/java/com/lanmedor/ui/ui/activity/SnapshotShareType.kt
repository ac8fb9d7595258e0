package com.lanmedor.ui.ui.activity

/**
 * Where a transcription snapshot goes once made: the share sheet, the clipboard, or a message.
 */
enum class SnapshotShareType {
    SHARE_TO,
    COPY,
    MESSAGE
}
