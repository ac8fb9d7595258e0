/*
 * Gson model of a category. A missing entity_id reads as 0, and a missing title or topics stays
 * null, so iterate topics only after a null check.
 */
package com.lanmedor.core.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An interest category with its topics. */
class CategoryModel : Serializable {
    @SerializedName("entity_id")
    @Expose
    var entityId: Int = 0

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("topics")
    @Expose
    var topics: ArrayList<SubCategoryModel>? = null
}
