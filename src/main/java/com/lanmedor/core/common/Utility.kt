package com.lanmedor.core.common

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.lanmedor.core.data.model.BrandModel
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.ui.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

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
        val tooSoon = lastClickTime != 0L && now - lastClickTime in 0 until MIN_CLICK_INTERVAL_MS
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

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density

    /** Shows a brand's logo from [url] in [imageView]; a missing url leaves it empty. */
    @JvmStatic
    fun displayBrandImage(context: Context?, url: String?, imageView: ImageView?) {
        if (context == null || imageView == null) return
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        Glide.with(context).load(url).into(imageView)
    }

    /** A wallet amount, kept in cents, as money: 12345.0 gives "$123.45". */
    @JvmStatic
    fun formatBalance(cents: Double): String = String.format(Locale.US, "$%,.2f", abs(cents) / 100).let {
        if (cents < 0) "-$it" else it
    }

    /** A wallet amount with its sign, as transactions show it: "+$5.00", "-$12.50". */
    @JvmStatic
    fun formatBalanceWithSign(cents: Double): String = (if (cents < 0) "-" else "+") + formatBalance(abs(cents))

    /** An epoch time in milliseconds as a date, e.g. "Nov 14, 2023". */
    @JvmStatic
    fun formatEpochToDate(epochMillis: Long): String =
        SimpleDateFormat("MMM d, yyyy", Locale.US).format(Date(epochMillis))
}
