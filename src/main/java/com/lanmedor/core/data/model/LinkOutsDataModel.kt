/*
 * Gson fills both fields by their keys, and either stays null when its key is missing, so check
 * linkOuts before iterating it.
 */
package com.lanmedor.core.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The link-outs stored under one link-outs id, as the link-out details call returns them. */
class LinkOutsDataModel : Serializable {
    @SerializedName("linkouts_id")
    @Expose
    var linkOutsId: Int? = null

    @SerializedName("linkouts")
    @Expose
    var linkOuts: ArrayList<LinkOutModel>? = null
}
