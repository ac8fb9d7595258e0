/*
 * Holds one access option parsed from JSON by Gson, where title and description are integer keys
 * rather than text. The two prepare methods turn those keys into display strings through
 * LanguageManager, and the description lookup also passes the global brand from Utility. Both
 * return an empty string instead of null, so callers can bind the result directly.
 */
package com.lanmedor.ui.data.model

import android.content.Context
import androidx.annotation.DrawableRes
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccessType {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("icon")
    @Expose
    @DrawableRes
    var icon: Int? = null

    @SerializedName("title")
    @Expose
    var title: Int? = null

    @SerializedName("description")
    @Expose
    var description: Int? = null

    @SerializedName("is_selected")
    @Expose
    var isSelected: Boolean = false

    @SerializedName("mapping_id")
    @Expose
    var mappingId: Int? = null

    @SerializedName("disabled_access_types")
    @Expose
    var disabledAccessTypes: List<Int>? = null

    /**
     * Has no Gson annotations, unlike the other fields, and starts as false.
     */
    var isDisabled: Boolean = false

    /**
     * Returns the localized title, or "" when title is null or the lookup gives null.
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

    fun prepareDescription(context: Context): String {
        var text: String? = null
        if (description != null) {
            // The brand is read on every call and passed to the lookup, so the text may differ per
            // brand.
            var brand = Utility.getGlobalBrandForName()
            text = description?.let {
                LanguageManager.getStringFromKeyResourceId(
                    context.resources,
                    it, brand
                )
            }
            if (text != null) {
                return text
            }
        }
        return ""
    }
}
