/*
 * communityModel starts null and holds the new community once set.
 */
package com.lanmedor.core.data.eventbus

import com.lanmedor.core.data.model.CommunityModel

/** A community was created. */
class CommunityCreateEvent {
    var communityModel: CommunityModel? = null
}
