package com.lanmedor.core.common

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.net.ConnectivityManager
import android.os.SystemClock
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.ui.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Helpers shared by the screens. */
object Utility {
    private const val TAG = "Lanmedor"
    private const val MIN_CLICK_INTERVAL_MS = 500L
    private var lastClickTime = 0L

    @JvmStatic
    fun changeWindowStatusBarColor(activity: Activity, colorRes: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    /** The brand that hosts the app, named in texts such as "Your {brand} profile". */
    @JvmStatic
    fun getGlobalBrandForName(): BrandModel = BrandModel().apply {
        name = GenuInApplication.appContext?.getString(R.string.app_name)
    }

    @JvmStatic
    fun getRequestBody(json: String): RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())

    /** True when the previous click came less than half a second ago, so this one is dropped. */
    @JvmStatic
    fun isMultipleTimeClicked(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val tooSoon = lastClickTime != 0L && now - lastClickTime < MIN_CLICK_INTERVAL_MS
        if (!tooSoon) lastClickTime = now
        return tooSoon
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        @Suppress("DEPRECATION")
        return manager?.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun printResponseLog(response: String?) {
        Log.d(TAG, "response: $response")
    }

    @JvmStatic
    fun showLog(tag: String?, message: String?) {
        Log.d(tag ?: TAG, message ?: "")
    }

    @JvmStatic
    fun showLogException(e: Exception?) {
        Log.e(TAG, e?.message ?: "", e)
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context != null && !message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private var dbHelper: SQLiteOpenHelper? = null

    /** The app's local database (the ui module's QueryDataHelper); null until the app sets it. */
    @JvmStatic
    fun getDBHelper(): SQLiteOpenHelper? = dbHelper

    @JvmStatic
    fun setDBHelper(helper: SQLiteOpenHelper?) {
        dbHelper = helper
    }
}
