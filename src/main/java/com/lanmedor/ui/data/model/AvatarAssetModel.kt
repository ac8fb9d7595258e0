/*
 * Holds one avatar asset read from JSON by Gson, with @SerializedName mapping snake_case keys onto
 * these properties, plus client-side fields for upload, audio playback, selection and
 * phrase-recording progress. Because it implements java.io.Serializable, default Java
 * serialization writes every property, the local ones included.
 */
package com.lanmedor.ui.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property has a default, so Kotlin emits a no-argument constructor, and any key missing
 * from the JSON keeps its empty string, false, zero or null value; metadata is the only nullable
 * property.
 */
data class AvatarAssetModel(
    @Expose
    @SerializedName("asset_id")
    var assetId: String = "",

    @Expose
    @SerializedName("asset_type")
    var assetType: String = "",

    @Expose
    @SerializedName("asset_name")
    var assetName: String = "",

    @Expose
    @SerializedName("metadata")
    var metadata: AssetMetaDataModel? = null,

    @Expose
    @SerializedName("library")
    var library: Boolean = false,

    @Expose
    @SerializedName("is_active")
    var isActive: Boolean = false,

    @Expose
    @SerializedName("public_url")
    var publicUrl: String = "",

    @Expose
    @SerializedName("dp_public_url")
    var dpPublicUrl: String = "",

    @Expose
    @SerializedName("presigned_url")
    var preSignedUrl: String = "",

    @Expose
    @SerializedName("media_key")
    var mediaKey: String = "",

    @Expose
    @SerializedName("status")
    var status: String = "",

    @Expose
    @SerializedName("message")
    var message: String = "",

    @Expose
    @SerializedName("is_approved")
    var isApproved: Boolean = false,

    // Local state, not serialized by Gson
    var localFilePath: String = "",         // local file path
    var uploadStatus: Int = 0,              // upload status
    var isAudioPlaying: Boolean = false,    // audio playback state
    var isAudioBuffering: Boolean = false,  // audio buffering state
    var isSelected: Boolean = false,        // selection state

    // Phrase progress tracking
    var recordedPhraseCount: Int = 0,       // number of recorded phrases
    var totalPhraseCount: Int = 0           // total number of phrases

) : Serializable
