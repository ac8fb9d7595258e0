package com.lanmedor.core.common

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.net.ConnectivityManager
import android.os.SystemClock
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.lanmedor.core.data.model.BrandModel
import android.content.Intent
import android.content.res.ColorStateList
import android.telephony.PhoneNumberUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.gson.Gson
import com.lanmedor.core.core.enums.LogType
import com.lanmedor.core.data.eventbus.ProfileUpdateEvent
import com.lanmedor.core.data.model.CategoryModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.data.viewmodel.SSOManager
import com.lanmedor.core.other.NavigatorRegistry
import com.lanmedor.lanmedor.URLConstants
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.ui.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.text.SimpleDateFormat
import java.util.Date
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
    @JvmOverloads
    fun hideKeyboard(context: Context?, view: View? = null) {
        val target = view ?: (context as? Activity)?.currentFocus ?: return
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(target.windowToken, 0)
    }

    /** The signed-in user's id ("genu_user"), or null when nobody is signed in. */
    @JvmStatic
    fun getLoggedInUserId(context: Context?): String? = SharedPrefUtils.getStringPreference(context, "genu_user")

    /** A session from the old sign-in holds its token in "genu_xat". */
    @JvmStatic
    fun isOldUser(context: Context?): Boolean = !SharedPrefUtils.getStringPreference(context, "genu_xat").isNullOrEmpty()

    private fun currentUser(context: Context?): UserModel? =
        SharedPrefUtils.getStringPreference(context, "user_object")?.let { Gson().fromJson(it, UserModel::class.java) }

    @JvmStatic
    fun getCurrentUserNickName(context: Context?): String? = currentUser(context)?.nickname

    /** The stored birthday, dd/MM/yyyy. */
    @JvmStatic
    fun getCurrentUserBirthdate(context: Context?): String? = currentUser(context)?.birthday

    /** The stored phone number: country code and number, digits only. */
    @JvmStatic
    fun getCurrentUserPhone(context: Context?): String? = currentUser(context)?.phone

    /** The device's country as an ISO code ("US"), from its locale. */
    @JvmStatic
    fun getDeviceCountryCode(context: Context): String = context.resources.configuration.locales[0].country

    /** "dd/MM/yyyy" as "MM/dd/yyyy"; other text stays as it is. */
    @JvmStatic
    fun convertToMMDDYYYY(date: String): String {
        val parts = date.split("/")
        return if (parts.size == 3) "${parts[1]}/${parts[0]}/${parts[2]}" else date
    }

    /** [phone] (country code and number, with or without "+") written the way its country writes it. */
    @JvmStatic
    fun getFormattedNumber(context: Context, phone: String): String {
        val full = if (phone.startsWith("+")) phone else "+$phone"
        return PhoneNumberUtils.formatNumber(full, getDeviceCountryCode(context)) ?: full
    }

    /** 75 as "1:15". */
    @JvmStatic
    fun formatMinutesSeconds(seconds: Int): String = String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60)

    /** 45 as "45". */
    @JvmStatic
    fun formatSeconds(seconds: Int): String = seconds.toString()

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density

    /** Shows the host's logo: the app icon, when it has one. */
    @JvmStatic
    fun setBrandLogo(context: Context, imageView: ImageView) {
        val icon = context.applicationInfo.icon
        if (icon != 0) imageView.setImageResource(icon)
    }

    @JvmStatic
    fun printErrorLog(message: String?) {
        Log.e(TAG, message ?: "")
    }

    /** Track colours of a switch: the primary colour when on. */
    @JvmStatic
    fun getPrimaryCheckedColorStateList(context: Context): ColorStateList = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
        intArrayOf(ContextCompat.getColor(context, R.color.primaryMain), ContextCompat.getColor(context, R.color.tertiary200)),
    )

    /** How many interest topics are selected across [categories], as the interests row shows it. */
    @JvmStatic
    fun getSelectedInterestsText(context: Context, categories: List<*>): String {
        val count = categories.sumOf { category -> (category as CategoryModel).topics?.count { it.isSelected } ?: 0 }
        return LanguageManager.getStringFromKeyResourceId(context.resources, R.string.interests_selected, count)
    }

    /** Tells the open screens that the signed-in user's profile changed. */
    @JvmStatic
    fun notifyProfileUpdate() {
        EventBus.getDefault().post(ProfileUpdateEvent())
    }

    /** Sends [name] to the analytics with the time since [startTime] as its latency. */
    @JvmStatic
    @JvmOverloads
    fun sendDataDogLatencyLogs(context: Context?, name: String, startTime: Long, type: LogType = LogType.EVENT) {
        sendDataDogLatencyLogs(context, name, null, startTime, type, null)
    }

    /** The same with [data] added to the properties, and the [error] that ended the measured action. */
    @JvmStatic
    fun sendDataDogLatencyLogs(context: Context?, name: String, data: Map<String, Any?>?, startTime: Long, type: LogType, error: String?) {
        val properties = HashMap<String, Any?>(data ?: emptyMap())
        properties["latency_ms"] = System.currentTimeMillis() - startTime
        properties["log_type"] = type.name
        if (error != null) properties["error"] = error
        GenuInApplication.getInstance()?.sendEventLogs(context, name, properties)
    }

    /** App mode: forgets the session and opens the host's first screen. */
    @JvmStatic
    fun clearDataAndRedirect(context: Context) {
        SSOManager.clearData(context, true)
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    @JvmStatic
    fun goToTermsAndConditions(context: Context) {
        NavigatorRegistry.uiNavigator?.openWebActivity(context, "${URLConstants.SERVER}/terms", "Terms and Conditions", null)
    }

    @JvmStatic
    fun goToPrivacyPolicy(context: Context) {
        NavigatorRegistry.uiNavigator?.openWebActivity(
            context, "${URLConstants.SERVER}/privacy", LanguageManager.getStringFromKeyResourceId(context.resources, R.string.en_pvpc), null,
        )
    }

    private var dbHelper: SQLiteOpenHelper? = null

    /** The app's local database (the ui module's QueryDataHelper); null until the app sets it. */
    @JvmStatic
    fun getDBHelper(): SQLiteOpenHelper? = dbHelper

    @JvmStatic
    fun setDBHelper(helper: SQLiteOpenHelper?) {
        dbHelper = helper
    }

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
