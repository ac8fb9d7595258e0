package com.lanmedor.core.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Settings of a loop. */
class SettingsModel : Serializable {
    /** Whether people outside the loop can find and watch it. */
    @SerializedName("discoverable")
    @Expose
    var discoverable: Boolean = false
}
