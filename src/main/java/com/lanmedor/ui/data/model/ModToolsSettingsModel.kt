/*
 * Gson-mapped moderation tool setting whose title and description are stored as resource ids and
 * turned into text through LanguageManager; a null id yields an empty string instead.
 */
package com.lanmedor.ui.data.model

import android.content.Context
import androidx.annotation.DrawableRes
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ModToolsSettingsModel {
    @SerializedName("type")
    @Expose
    var type: Int? = null

    /**
     * Resource id, not text; prepareTitle resolves it to a string.
     */
    @SerializedName("title")
    @Expose
    var title: Int? = null

    @SerializedName("description")
    @Expose
    var description: Int? = null

    @SerializedName("icon")
    @Expose
    @DrawableRes
    var icon: Int? = null

    /**
     * Not nullable; stays false when the field is absent.
     */
    @SerializedName("is_selected")
    @Expose
    var isSelected: Boolean = false

    @SerializedName("actions")
    @Expose
    var actions: List<Action>? = null

    fun prepareTitle(context: Context): String {
        return title?.let {
            LanguageManager.getStringFromKeyResourceId(context.resources, it)
        } ?: run {
            ""
        }
    }
    /**
     * Unlike prepareTitle, passes Utility.getGlobalBrandForName() as an extra argument to the
     * lookup.
     */
    fun prepareDescription(context: Context): String {
        return description?.let {
            LanguageManager.getStringFromKeyResourceId(
                context.resources, it, Utility.getGlobalBrandForName()
            )
        } ?: run {
            ""
        }
    }
}
