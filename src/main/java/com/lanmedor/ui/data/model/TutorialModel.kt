/*
 * Describes a tutorial media item with its owner, parsed from JSON by Gson, and picks the URL a
 * player should load.
 */
package com.lanmedor.ui.data.model

import com.lanmedor.core.data.model.MembersModel
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so absent JSON keys leave it null.
 */
data class TutorialModel(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("media_type")
    val mediaType: Int? = null,

    @SerializedName("media_url")
    val mediaUrl: String? = null,

    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null,

    @SerializedName("media_url_m3u8")
    val mediaUrlM3u8: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("owner")
    val owner: MembersModel? = null
) {
    /**
     * Prefers mediaUrlM3u8; when that is null or empty, falls back to mediaUrl, yielding an empty
     * string if both are null.
     */
    fun getVideoUrl(): String =
        mediaUrlM3u8.takeIf { !it.isNullOrEmpty() } ?: mediaUrl.orEmpty()
}
