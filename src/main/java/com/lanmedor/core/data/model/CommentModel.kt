/*
 * Server fields arrive through Gson by their snake_case keys, and the remaining properties are set
 * locally as the comment is recorded, uploaded and played. commentDataList starts empty and is not
 * refreshed by itself, so prepareCommentDataList must run after commentData is set.
 */
package com.lanmedor.core.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A comment on a video: text, audio or video (fileType holds a CommentFileType value). The status
 * and playback fields are local: they describe the upload and the player of the comment row.
 */
class CommentModel : Serializable {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("comment_id")
    @Expose
    var commentId: String? = null

    @SerializedName("comment_text")
    @Expose
    var commentText: String? = null

    /** The text as a JSON array of pieces and mentions, in the form of MessageModel.descriptionData. */
    @SerializedName("comment_data")
    @Expose
    var commentData: String? = null

    @SerializedName("file_type")
    @Expose
    var fileType: Int = 0

    @SerializedName("owner")
    @Expose
    var owner: MembersModel? = null

    /** 2 when the comment is highlighted, 0 when not. */
    @SerializedName("highlight_status")
    @Expose
    var highlightStatus: Int = 0

    /** The words of a text comment, built from commentData by prepareCommentDataList. */
    var commentDataList: ArrayList<Any> = ArrayList()

    var compressionStatus: Int = 0
    var fileUploadStatus: Int = 0
    var imageUploadStatus: Int = 0
    /**
     * Defaults to 0, so a newly built comment counts as pending until apiStatus becomes 2.
     */
    var apiStatus: Int = 0
    var isExpanded: Boolean = false
    var isMediaPlay: Boolean = false
    var videoProgress: Double = 0.0
    var maxVideoProgress: Double = 0.0
    var seekPos: Int = 0

    /** The audio or video file of a media comment. */
    @SerializedName("file_url")
    @Expose
    private var fileUrl: String? = null

    @SerializedName("no_of_sparks")
    @Expose
    var noOfSparks: Int = 0

    @SerializedName("is_sparked")
    @Expose
    var isSparked: Boolean = false

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    /** The file of a comment recorded here that is not uploaded yet. */
    private var fileLocalVideoPath: String? = null
    private var audioSamples: IntArray? = null

    /** True until the server has taken the comment (apiStatus 2). */
    val isPendingUpload: Boolean
        get() = apiStatus != 2

    /**
     * fileUrl is private with no setter, so only parsing fills it and callers read it here.
     */
    fun getFileURL(): String? = fileUrl

    fun getFileLocalVideoPath(): String? = fileLocalVideoPath

    fun setFileLocalVideoPath(path: String?) {
        fileLocalVideoPath = path
    }

    fun getAudioSamples(): IntArray? = audioSamples

    /**
     * Takes a non-null array, although getAudioSamples returns null until this has been called.
     */
    fun setAudioSamples(samples: IntArray) {
        audioSamples = samples
    }

    /** Splits commentData into words, the mentions among them, for display. */
    fun prepareCommentDataList() {
        // Replaces the list instead of appending, so each call rebuilds the words from the current
        // commentData.
        commentDataList = CommentWordModel.parseWords(commentData)
    }
}
