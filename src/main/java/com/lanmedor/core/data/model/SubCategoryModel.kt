/*
 * Gson maps one topic of a category from JSON; selection travels under "is_selected", and title
 * stays null when the answer has no title.
 */
package com.lanmedor.core.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A topic inside an interest category. */
class SubCategoryModel : Serializable {
    @SerializedName("topic_id")
    @Expose
    var topicId: Int = 0

    @SerializedName("is_selected")
    @Expose
    var isSelected: Boolean = false

    @SerializedName("title")
    @Expose
    var title: String? = null
}
