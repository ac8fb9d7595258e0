/*
 * Holds a titled list of message entries; the list starts empty, not null.
 */
package com.lanmedor.ui.data.model

import com.lanmedor.core.data.model.MessageModel

class LoopVideosSectionModel {
    var sectionTitle: String? = null
    var loopVideos:ArrayList<MessageModel> = ArrayList()
}
