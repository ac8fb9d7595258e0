/*
 * Gson-mapped progress of the persona, face and voice stages as strings, each defaulting to
 * pending, which AvatarModel compares against pending and completed.
 */
package com.lanmedor.ui.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AvatarStageStatusModel(
    @SerializedName("persona")
    @Expose
    var persona: String = "pending",

    @SerializedName("face")
    @Expose
    var face: String = "pending",

    @SerializedName("voice")
    @Expose
    var voice: String = "pending"
) : Serializable
