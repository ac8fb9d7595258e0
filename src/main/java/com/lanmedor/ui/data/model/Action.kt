/*
 * Models an action parsed by Gson, with a title key, a mapping id and its nested AccessType
 * options. Its title is resolved to display text the same way AccessType does it, without a brand.
 */
package com.lanmedor.ui.data.model

import android.content.Context
import com.lanmedor.core.common.LanguageManager
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Action {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("title")
    @Expose
    var title: Int? = null

    @SerializedName("mapping_id")
    @Expose
    var mappingId: Int? = null

    @SerializedName("access_types")
    @Expose
    var accessTypes: List<AccessType>? = null

    /**
     * Returns "" when title is unset or no string comes back for the key, never null.
     */
    fun prepareTitle(context: Context): String {
        if (title != null) {
            var text: String? = null
            text = title?.let {
                LanguageManager.getStringFromKeyResourceId(
                    context.resources,
                    it
                )
            }
            if (text != null) {
                return text
            }
        }
        return ""
    }
}
