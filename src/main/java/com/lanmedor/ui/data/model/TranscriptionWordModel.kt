/*
 * Holds one timed word of a transcription, read from JSON by Gson and passable through Java
 * serialization.
 */
package com.lanmedor.ui.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only start, end and text carry Gson key and Expose annotations; isSelected and isSuggested carry
 * none and default to false.
 */
data class TranscriptionWordModel(
    @SerializedName("start")
    @Expose
    var start: Int = 0,
    @SerializedName("end")
    @Expose
    var end: Int = 0,
    @SerializedName("text")
    @Expose
    var text: String = "",
    var isSelected: Boolean = false,
    var isSuggested: Boolean = false
) : Serializable
