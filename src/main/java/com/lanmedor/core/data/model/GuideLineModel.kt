/*
 * Models one guideline that Gson reads from and writes to JSON and that the guideline screens edit
 * in place. Because every constructor parameter has a default, Kotlin also emits a no-argument
 * constructor that Gson can use. icon is only a constructor parameter; it is copied once into
 * drawable and not kept.
 */
package com.lanmedor.core.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A community guideline. id is the guideline's id in its community (0 until saved); guideLineId
 * is the suggested guideline it was taken from (0 for one written from scratch). drawable is the
 * icon of a suggestion row (0 for the default), set from [icon].
 *
 * The fields are plain JVM fields with explicit accessors because callers use both forms.
 */
class GuideLineModel(
    @JvmField
    @SerializedName("id")
    @Expose
    var id: Int = 0,

    @JvmField
    @SerializedName("title")
    @Expose
    var title: String = "",

    @JvmField
    @SerializedName("description")
    @Expose
    var description: String = "",

    @JvmField
    @SerializedName("position")
    @Expose
    var position: Int = 0,

    @JvmField
    @SerializedName("guideline_id")
    @Expose
    var guideLineId: Int = 0,

    @JvmField
    @SerializedName("topic_id")
    @Expose
    var topicId: Int = 0,

    icon: Int = 0
) : Serializable {
    @JvmField
    var drawable: Int = icon

    /**
     * Row state for the list; every guideline starts collapsed.
     */
    @JvmField
    var isExpanded: Boolean = false

    fun getId(): Int = id
    fun setId(id: Int) { this.id = id }
    fun getTitle(): String = title
    fun getDescription(): String = description
    fun getPosition(): Int = position
    fun setPosition(position: Int) { this.position = position }
    fun getGuideLineId(): Int = guideLineId
    fun setGuideLineId(guideLineId: Int) { this.guideLineId = guideLineId }
    fun setDrawable(drawable: Int) { this.drawable = drawable }
}
