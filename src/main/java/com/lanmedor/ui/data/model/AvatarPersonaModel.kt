/*
 * Gson-mapped persona details of an avatar, with every string defaulting to empty.
 */
package com.lanmedor.ui.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AvatarPersonaModel(
    @SerializedName("name")
    @Expose
    var name: String = "",

    @SerializedName("headline")
    @Expose
    var headline: String = "",

    @SerializedName("expertise")
    @Expose
    var expertise: String = "",

    @SerializedName("gender")
    @Expose
    var gender: String = "",

    @SerializedName("traits")
    @Expose
    var traits: String = ""
) : Serializable {

    /**
     * Splits traits on commas without trimming, so an empty traits string gives a list with one
     * empty entry.
     */
    val personaTraits: List<String>
        get() = traits.split(",")
}
