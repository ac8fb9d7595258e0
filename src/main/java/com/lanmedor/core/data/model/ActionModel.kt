/*
 * Gson fills both ids from their snake_case keys, and a key missing from the JSON leaves 0.
 * Serializable lets the pair travel through Java serialization.
 */
package com.lanmedor.core.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One moderation setting of a loop or community: the action (who can see, who can post...) and
 * the access type chosen for it.
 */
class ActionModel : Serializable {
    @SerializedName("action_id")
    @Expose
    var actionId: Int = 0

    @SerializedName("access_type_id")
    @Expose
    var accessTypeId: Int = 0
}
