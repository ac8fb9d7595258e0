/*
 * Every method opens the same preferences file through prefs. A null context yields null there, so
 * setters do nothing and getters return their defaults.
 */
package com.lanmedor.core.common

import android.content.Context

/** The app's stored preferences: the session ("genu_user", "gn-access-token", "user_object") and settings. */
object SharedPrefUtils {
    private const val PREFS = "lanmedor_prefs"

    /**
     * MODE_PRIVATE keeps the file readable by this app only.
     */
    private fun prefs(context: Context?) = context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun getStringPreference(context: Context?, key: String): String? = prefs(context)?.getString(key, null)

    @JvmStatic
    fun setStringPreference(context: Context?, key: String, value: String?) {
        // apply writes to disk in the background. The value can be read back at once but may not
        // be on disk yet.
        prefs(context)?.edit()?.putString(key, value)?.apply()
    }

    /** As above, then calls [onWriteComplete] once the value is stored. */
    @JvmStatic
    fun setStringPreference(context: Context?, key: String, value: String?, onWriteComplete: (() -> Unit)?) {
        // commit blocks until the write finishes, so the callback sees the stored value. The
        // callback runs even when the context was null and nothing was written.
        prefs(context)?.edit()?.putString(key, value)?.commit()
        onWriteComplete?.invoke()
    }

    @JvmStatic
    fun setBoolPreference(context: Context?, key: String, value: Boolean) {
        prefs(context)?.edit()?.putBoolean(key, value)?.apply()
    }

    /** A notification setting: on until the user or the server turns it off. */
    @JvmStatic
    fun getNotiBoolPreference(context: Context?, key: String): Boolean = prefs(context)?.getBoolean(key, true) ?: true

    @JvmStatic
    fun setLongPreference(context: Context?, key: String, value: Long) {
        prefs(context)?.edit()?.putLong(key, value)?.apply()
    }

    /** A flag; false until set. */
    @JvmStatic
    fun getBoolPreference(context: Context?, key: String): Boolean = prefs(context)?.getBoolean(key, false) ?: false

    /** A count kept under [key] (e.g. a community's id); 0 until one is stored. */
    @JvmStatic
    fun getCountFromSharedPreference(context: Context?, key: String?): Int =
        key?.let { prefs(context)?.getInt(it, 0) } ?: 0
}
