package com.lanmedor.core.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A list of community guidelines, as passed between the guideline screens. */
class Data(
    @SerializedName("guidelines")
    @Expose
    var guidelines: MutableList<GuideLineModel>? = null
) : Serializable
