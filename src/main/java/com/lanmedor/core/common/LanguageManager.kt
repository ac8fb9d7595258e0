/*
 * Resolves an Android string resource. Without arguments the text is returned as stored, so any
 * placeholders in it stay literal.
 */
package com.lanmedor.core.common

import android.content.res.Resources

/** Reads the app's texts by key (string resource), filling in any arguments with [GenuinString.format]. */
object LanguageManager {
    @JvmStatic
    fun getStringFromKeyResourceId(resources: Resources, id: Int, vararg args: Any?): String {
        val text = resources.getString(id)
        return if (args.isEmpty()) text else GenuinString.format(text, *args)
    }
}
