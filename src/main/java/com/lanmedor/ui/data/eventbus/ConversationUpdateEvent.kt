/*
 * Update event with no no-argument constructor, and its two constructors fill different fields.
 */
package com.lanmedor.ui.data.eventbus

class ConversationUpdateEvent {
    var isReloadLoop = false
    var communityId: String? = null
    var isRT = false

    constructor(isRT: Boolean) {
        this.isRT = isRT
    }

    constructor(communityId: String?, isReloadLoop: Boolean) {
        // This form always sets isRT to true.
        isRT = true
        this.communityId = communityId
        this.isReloadLoop = isReloadLoop
    }
}
