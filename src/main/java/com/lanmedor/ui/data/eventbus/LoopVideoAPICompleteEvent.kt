/*
 * A plain event payload with mutable fields; the ids and the path default to empty strings and the
 * loop defaults to null.
 */
package com.lanmedor.ui.data.eventbus

import com.lanmedor.core.data.model.LoopsModel

/**
 * Posted when the server has stored an uploaded loop or loop video; the local path ties it to the
 * row that showed the upload.
 */
class LoopVideoAPICompleteEvent {
    var createdLoopId: String = ""
    var newMessageId: String = ""
    var localVideoPath: String = ""
    var loopsModel: LoopsModel? = null
}
