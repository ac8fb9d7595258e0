/*
 * Every flag starts false and communityModel starts null. A sender sets only the fields that
 * apply, so a receiver reads false for every case left unset.
 */
package com.lanmedor.core.data.eventbus

import com.lanmedor.core.data.model.CommunityModel

/**
 * The outcome of joining or leaving a community, told to the feeds that show it: joined or left,
 * a join request sent, a failure, a failure to accept the guidelines, or the end of the join
 * animation.
 */
class CommunityBroadcastToFeedEvent {
    var communityModel: CommunityModel? = null
    var isJoined: Boolean = false
    var isRequested: Boolean = false
    var isFailure: Boolean = false
    var isGuidelineFailure: Boolean = false
    var isJoiningAnimComplete: Boolean = false
}
