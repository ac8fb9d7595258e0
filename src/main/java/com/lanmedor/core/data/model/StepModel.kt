/*
 * Gson maps one setup step from the server's JSON; a key the answer lacks leaves id and timestamp
 * at 0 and completed false.
 */
package com.lanmedor.core.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A setup step of a new community and when it was completed (epoch seconds). */
class StepModel : Serializable {
    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("completed")
    @Expose
    var completed: Boolean = false

    @SerializedName("timestamp")
    @Expose
    var timestamp: Int = 0
}
