/*
 * Carries size, tag, headline, duration and gender metadata for an asset. Every property has a
 * default, so it can be built with no arguments, and it implements Serializable.
 */
package com.lanmedor.ui.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AssetMetaDataModel(
    @SerializedName("height")
    @Expose
    var height: Int = 0,

    @SerializedName("width")
    @Expose
    var width: Int = 0,

    @SerializedName("tag")
    @Expose
    var tag: String = "",

    @SerializedName("headline")
    @Expose
    var headline: String = "",

    @SerializedName("duration")
    @Expose
    var duration: String = "",

    @SerializedName("gender")
    @Expose
    var gender: String = "",
) : Serializable
