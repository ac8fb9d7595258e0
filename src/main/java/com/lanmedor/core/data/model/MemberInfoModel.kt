/*
 * Holds a member's role and status as two nullable strings that Gson reads from "role" and
 * "status"; either stays null when its key is absent.
 */
package com.lanmedor.core.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The signed-in user's membership of a loop; role "1" is the owner. */
class MemberInfoModel : Serializable {
    @SerializedName("role")
    @Expose
    var role: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null
}
