/*
 * Stateless helpers, apart from two shared fields: the last accepted click time and the registered
 * database helper. Most helpers take a nullable Context and either return early or fall back to
 * system resources when it is null. Navigation goes through NavigatorRegistry's optional
 * navigators, so a missing module turns into an external link, a feature-unavailable toast or
 * nothing at all. Analytics goes through GenuInApplication.sendEventLogs, and the private log
 * helper strips null values first.
 */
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
import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.net.Uri
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.SpannableStringBuilder
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.core.view.doOnLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.google.android.material.snackbar.Snackbar
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.lanmedor.core.core.enums.AdRudderEventType
import com.lanmedor.core.core.enums.AdRudderQuartileType
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.CommunityMemberRole
import com.lanmedor.core.core.enums.ExploreVideoType
import com.lanmedor.core.core.enums.VideoConvType
import com.lanmedor.core.core.interfaces.RedirectedListener
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.ActionModel
import com.lanmedor.core.data.model.CommunityModel
import com.lanmedor.core.data.model.EPIdentityModel
import com.lanmedor.core.data.model.ExploreViewModel
import com.lanmedor.core.data.model.GroupModel
import com.lanmedor.core.data.model.MemberInfoModel
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.MessageModel
import com.lanmedor.core.data.model.QuestionModel
import com.lanmedor.core.data.model.SettingsModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.lanmedor.FeedActivity
import com.lanmedor.lanmedor.GenuinClassResolver
import com.lanmedor.lanmedor.SDKSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.jvm.internal.Ref

/** Helpers shared by the screens. */
object Utility {
    private const val TAG = "Lanmedor"
    /**
     * The window used by isMultipleTimeClicked. Clicks less than 500 ms after the last accepted
     * click are dropped.
     */
    private const val MIN_CLICK_INTERVAL_MS = 500L
    private var lastClickTime = 0L

    @JvmStatic
    fun changeWindowStatusBarColor(activity: Activity?, colorRes: Int) {
        activity ?: return
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    /** The brand that hosts the app, named in texts such as "Your {brand} profile". */
    @JvmStatic
    fun getGlobalBrandForName(): BrandModel = BrandModel().apply {
        // Only the name is set, from the app's label resource. Without an app context the name is
        // null.
        name = GenuInApplication.appContext?.getString(R.string.app_name)
    }

    /**
     * Wraps the JSON text as a UTF-8 application/json body for OkHttp.
     */
    @JvmStatic
    fun getRequestBody(json: String): RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())

    /** True when the previous click came less than half a second ago, so this one is dropped. */
    @JvmStatic
    fun isMultipleTimeClicked(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // The very first click (stored time 0) always passes. A dropped click does not move the
        // window: clicks at 1000, 1300 and 1600 ms give pass, drop, pass, because 1600 is 600 ms
        // after the last accepted click. The field is shared, so a tap on one button also blocks a
        // different button within the window.
        val tooSoon = lastClickTime != 0L && now - lastClickTime in 0 until MIN_CLICK_INTERVAL_MS
        if (!tooSoon) lastClickTime = now
        return tooSoon
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // A missing service or no active network counts as offline. This checks connection state
        // only.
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
        // A null context or an empty message shows nothing.
        if (context != null && !message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    @JvmOverloads
    fun hideKeyboard(context: Context?, view: View? = null) {
        // With no view given, the focused view of an Activity context is used. A non-Activity
        // context, or nothing in focus, ends the call.
        val target = view ?: (context as? Activity)?.currentFocus ?: return
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(target.windowToken, 0)
    }

    /** The signed-in user's id ("genu_user"), or "" when nobody is signed in. */
    @JvmStatic
    fun getLoggedInUserId(context: Context?): String = SharedPrefUtils.getStringPreference(context, "genu_user") ?: ""

    /** A session from the old sign-in holds its token in "genu_xat". */
    @JvmStatic
    fun isOldUser(context: Context?): Boolean = !SharedPrefUtils.getStringPreference(context, "genu_xat").isNullOrEmpty()

    /**
     * Parses the cached JSON on every call. A missing entry gives null.
     */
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
        // Swaps the first two slash-separated parts, so day and month trade places. Text that does
        // not split into exactly three parts is returned unchanged.
        val parts = date.split("/")
        return if (parts.size == 3) "${parts[1]}/${parts[0]}/${parts[2]}" else date
    }

    /** [phone] (country code and number, with or without "+") written the way its country writes it. */
    @JvmStatic
    fun getFormattedNumber(context: Context, phone: String): String {
        // A leading + is added when missing, so the number is read as international rather than
        // national. When formatting gives null, that +-prefixed text is returned.
        val full = if (phone.startsWith("+")) phone else "+$phone"
        return PhoneNumberUtils.formatNumber(full, getDeviceCountryCode(context)) ?: full
    }

    /** 75 as "1:15". */
    @JvmStatic
    fun formatMinutesSeconds(seconds: Int): String = String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60)

    /** 45 as "45". */
    @JvmStatic
    fun formatSeconds(seconds: Int): String = seconds.toString()

    /**
     * Multiplies by the display density: 16 dp on a density-3 screen is 48 px. Without a context,
     * the system resources' density is used.
     */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context?): Float = dp * resources(context).displayMetrics.density

    /** Shows the host's logo: the app icon, when it has one. */
    @JvmStatic
    fun setBrandLogo(context: Context, imageView: ImageView) {
        val icon = context.applicationInfo.icon
        // An icon id of 0 means the app declares no icon, and the view is left as it was.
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
        // Every item must be a CategoryModel or the cast throws. A category without topics counts
        // 0, and two categories with 2 and 3 selected topics give 5.
        val count = categories.sumOf { category -> (category as CategoryModel).topics?.count { it.isSelected } ?: 0 }
        return LanguageManager.getStringFromKeyResourceId(context.resources, R.string.interests_selected, count)
    }

    /** Tells the open screens that the signed-in user's profile changed. */
    @JvmStatic
    fun notifyProfileUpdate() {
        // Posted on EventBus's default bus; only screens subscribed to ProfileUpdateEvent receive
        // it.
        EventBus.getDefault().post(ProfileUpdateEvent())
    }

    /** Sends [name] to the analytics with the time since [startTime] as its latency. */
    @JvmStatic
    @JvmOverloads
    fun sendDataDogLatencyLogs(context: Context?, name: String, startTime: Long, type: LogType = LogType.EVENT) {
        // Delegates with no extra data and no error.
        sendDataDogLatencyLogs(context, name, null, startTime, type, null)
    }

    /** The same with [data] added to the properties, and the [error] that ended the measured action. */
    @JvmStatic
    fun sendDataDogLatencyLogs(context: Context?, name: String, data: Map<String, Any?>?, startTime: Long, type: LogType, error: String? = null) {
        // Copies data, so the caller's map is not changed. latency_ms, log_type and error replace
        // any keys of the same name in data.
        val properties = HashMap<String, Any?>(data ?: emptyMap())
        // Wall-clock difference, so startTime must come from System.currentTimeMillis: a start 850
        // ms ago logs 850.
        properties["latency_ms"] = System.currentTimeMillis() - startTime
        properties["log_type"] = type.name
        if (error != null) properties["error"] = error
        GenuInApplication.getInstance()?.sendEventLogs(context, name, properties)
    }

    /** App mode: forgets the session and opens the host's first screen. */
    @JvmStatic
    fun clearDataAndRedirect(context: Context) {
        // Runs before the relaunch, so the host's first screen opens without the session.
        SSOManager.clearData(context, true)
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            // NEW_TASK with CLEAR_TASK removes every open screen of the task, so Back cannot
            // return into the old session. A host without a launch intent gets its data cleared
            // but no navigation.
            context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    @JvmStatic
    fun goToTermsAndConditions(context: Context) {
        // Both legal pages open in the app's web screen through the UI navigator. When no
        // navigator is registered, nothing opens.
        NavigatorRegistry.uiNavigator?.openWebActivity(context, "${URLConstants.SERVER}/terms", "Terms and Conditions", null)
    }

    @JvmStatic
    fun goToPrivacyPolicy(context: Context) {
        NavigatorRegistry.uiNavigator?.openWebActivity(
            context, "${URLConstants.SERVER}/privacy", LanguageManager.getStringFromKeyResourceId(context.resources, R.string.en_pvpc), null,
        )
    }

    /**
     * Stays null until setDBHelper is called, so callers of getDBHelper must handle null.
     */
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
        // Glide rejects loads for a destroyed Activity, so a closing screen skips the load. Unlike
        // the display helpers further down, the logo is not center-cropped.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        Glide.with(context).load(url).into(imageView)
    }

    /** A wallet amount, kept in cents, as money: 12345.0 gives "$123.45". */
    @JvmStatic
    fun formatBalance(cents: Double): String = String.format(Locale.US, "$%,.2f", abs(cents) / 100).let {
        // The absolute value is formatted first, then "-" goes in front: -250.0 gives "-$2.50",
        // and 123456789.0 gives "$1,234,567.89".
        if (cents < 0) "-$it" else it
    }

    /** A wallet amount with its sign, as transactions show it: "+$5.00", "-$12.50". */
    @JvmStatic
    fun formatBalanceWithSign(cents: Double): String = (if (cents < 0) "-" else "+") + formatBalance(abs(cents))

    /** An epoch time in milliseconds as a date, e.g. "Nov 14, 2023". */
    @JvmStatic
    fun formatEpochToDate(epochMillis: Long): String =
        SimpleDateFormat("MMM d, yyyy", Locale.US).format(Date(epochMillis))

    // ---------------------------------------------------------------- session and user

    private fun resources(context: Context?): Resources = context?.resources ?: Resources.getSystem()

    /** A session is stored: the signed-in user's id ("genu_user"), as SDKSettings.isLoggedIn. */
    @JvmStatic
    fun isLoggedIn(context: Context?): Boolean = getLoggedInUserId(context).isNotEmpty()

    /** The signed-in user (the cached "user_object") as a member with [role]; empty when nobody is signed in. */
    @JvmStatic
    fun getCurrentUserObject(context: Context?, role: String): MembersModel {
        // Fields come from the cached user object. When it is missing, only userId is filled (from
        // the stored id), and the other fields stay null with avatar false.
        val user = currentUser(context)
        return MembersModel().apply {
            userId = user?.userId ?: getLoggedInUserId(context)
            nickname = user?.nickname
            name = user?.name
            bio = user?.bio
            phone = user?.phone
            setAvatar(user?.isAvatar() == true)
            profileImage = user?.profileImage
            profileImageS = user?.profileImageS
            brand = user?.brand
            this.role = role
        }
    }

    /** The brand of the signed-in user, or 0 when the user is not a brand. */
    @JvmStatic
    fun getLoggedInBrandId(context: Context?): Int = currentUser(context)?.brand?.brandId ?: 0

    /** The signed-in user's nickname (the @handle), or "". */
    @JvmStatic
    fun getLoggedInUserName(context: Context?): String = currentUser(context)?.nickname ?: ""

    /** "Yes" when [member] is a brand, else "No", as profile-click events report it. */
    @JvmStatic
    fun getBrandStatus(member: MembersModel?): String = if (member?.brand != null) "Yes" else "No"

    // ---------------------------------------------------------------- loop rights

    /**
     * Whether the signed-in user may watch a loop's posts, from its visibility action (3 or 4):
     * access type 5 is everyone, 7 community members, 6 and 8 loop members. A loop member
     * ([memberInfo] set) always may; a loop without a visibility action is open.
     */
    @JvmStatic
    fun canSeeGroupPosts(actionList: List<ActionModel>?, communityRole: Int, memberInfo: MemberInfoModel?): Boolean {
        // Membership short-circuits every check, and only the first action with id 3 or 4 counts.
        // Access type 7 with role NONE gives false, and any other role gives true. Type 6 or 8
        // gives false for a non-member. Type 5, an unknown type or no such action gives true.
        if (memberInfo != null) return true
        return when (actionList?.firstOrNull { it.actionId == 3 || it.actionId == 4 }?.accessTypeId) {
            6, 8 -> false
            7 -> communityRole != CommunityMemberRole.NONE.value
            else -> true
        }
    }

    /**
     * Whether the signed-in user may post in a loop, from its posting action (5 or 6): access type
     * 9 is all members, 10 and 11 community members, 12 invited (loop) members only. A loop member
     * always may; anyone else must at least be able to see the loop.
     */
    @JvmStatic
    fun canCreateGroupPosts(actionList: List<ActionModel>?, communityRole: Int, memberInfo: MemberInfoModel?): Boolean {
        if (memberInfo != null) return true
        // Passing null membership reuses the visibility rule alone, so a loop the user cannot see
        // cannot be posted in, even if its posting rule is open.
        if (!canSeeGroupPosts(actionList, communityRole, null)) return false
        // For a non-member whose visibility is 5: posting 12 gives false, posting 10 or 11 needs a
        // community role other than NONE, and posting 9 or no posting action gives true.
        return when (actionList?.firstOrNull { it.actionId == 5 || it.actionId == 6 }?.accessTypeId) {
            12 -> false
            10, 11 -> communityRole != CommunityMemberRole.NONE.value
            else -> true
        }
    }

    // ---------------------------------------------------------------- screens

    private fun identity(context: Context?): EPIdentityModel? = (context as? AppCompatEmbedActivity)?.getEPIdentityModel()

    /** True when [context] is the host's home screen, FeedActivity. */
    @JvmStatic
    fun isBaseFeedActivtyContext(context: Context?): Boolean = context is FeedActivity

    /** Opens the host's home screen, FeedActivity, above which every other screen closes. */
    @JvmStatic
    fun goToFeedActivity(context: Context?) {
        context ?: return
        // CLEAR_TOP with SINGLE_TOP closes the screens above an existing FeedActivity and delivers
        // this intent to it instead of creating a new one.
        val intent = Intent(context, FeedActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Starting an activity from a non-Activity context requires NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** After a profile switch: starts the home screen afresh, on tab [currentTab]. */
    @JvmStatic
    fun switchFeedActivity(context: Context?, currentTab: Int) {
        context ?: return
        // NEW_TASK with CLEAR_TASK finishes the whole task first, so the home screen is rebuilt
        // from scratch. The tab travels as the current_tab extra.
        val intent = Intent(context, FeedActivity::class.java).putExtra("current_tab", currentTab)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /** Opens the profile of [user] (a MembersModel, UserModel or BrandModel) through the registered UI navigator. */
    @JvmStatic
    fun openProfile(context: Context?, user: Any?) {
        if (context == null || user == null) return
        // A missing navigator is only logged. showLog returns Unit, which lets it serve as the
        // early return.
        val navigator = NavigatorRegistry.uiNavigator ?: return showLog(TAG, "openProfile: no UI navigator")
        // The identity model is passed when the context is an AppCompatEmbedActivity, and null
        // otherwise.
        navigator.openViewProfileActivity(context, user, identity(context))
    }

    /** The loop-creation form (CreateGroupActivity) for [community]; its camera step needs the camera module. */
    @JvmStatic
    @JvmOverloads
    fun goToCameraForCreateLoop(context: Context?, community: CommunityModel?, isFromSignUp: Boolean, isFromPersonalization: Boolean, isWelcomeLoop: Boolean = false) {
        context ?: return
        NavigatorRegistry.uiNavigator?.openCreateGroupActivity(context, community, isFromSignUp, isFromPersonalization, isWelcomeLoop, identity(context))
    }

    /** The loop-creation form filled from a community tutorial's template. */
    @JvmStatic
    fun goToCameraForCreateLoopFromTutorial(context: Context?, community: CommunityModel?, templateId: Int?, templateFlag: Boolean?, templateTitle: String?, templateDescription: String?) {
        context ?: return
        NavigatorRegistry.uiNavigator?.openCreateGroupActivityFromTutorial(context, community, templateId, templateFlag, templateTitle, templateDescription)
    }

    /**
     * Opens the camera module's recorder to post in loop [chatId] ([isLoopQnA]: to answer a
     * question). Without the camera module (SDK mode) the feature is unavailable.
     */
    @JvmStatic
    @JvmOverloads
    fun goToCameraForReply(
        context: Context?, chatId: String?, communityId: String?, group: GroupModel?, actionList: ArrayList<ActionModel>?,
        settings: SettingsModel?, community: CommunityModel?, recordScreen: String, question: QuestionModel? = null,
        isLoopQnA: Boolean = false, isFromSignUp: Boolean = false, isFromPersonalization: Boolean = false,
    ) {
        context ?: return
        // The camera screen is looked up by name at run time. When the class cannot be resolved,
        // the user gets the feature-unavailable toast and nothing starts.
        val camera = GenuinClassResolver.getCameraActivityClass("CameraNewActivity") ?: return showFeatureUnavailableToast(context)
        val intent = Intent(context, camera)
            .putExtra("from", "post_in_loop")
            .putExtra("conv_type", VideoConvType.LOOP.value)
            .putExtra("chat_id", chatId)
            .putExtra("community_id", communityId)
            .putExtra("group", group)
            .putExtra("actionList", actionList)
            .putExtra("settings", settings)
            .putExtra("community_model", community)
            .putExtra("record_screen", recordScreen)
            .putExtra("question", question)
            .putExtra("isLoopQnA", isLoopQnA)
            .putExtra("isFromSignUp", isFromSignUp)
            .putExtra("isFromPersonalization", isFromPersonalization)
        AppCompatEmbedActivity.startActivity(context, intent, true)
    }

    /** False, with the feature-unavailable toast, when no camera module is registered. */
    @JvmStatic
    fun checkCameraSDKAndDisplayToastIfNeeded(context: Context?): Boolean {
        // Only the registration of a camera navigator is checked, not the camera hardware or
        // permissions.
        if (NavigatorRegistry.cameraNavigator != null) return true
        showFeatureUnavailableToast(context)
        return false
    }

    /** An AI loop notification ([isLoop]: the loop, else its video) is the AI module's; without it the feature is unavailable. */
    @JvmStatic
    fun callAINotificationHandle(context: Context?, sourceId: String?, isLoop: Boolean, listener: RedirectedListener?) {
        showLog(TAG, "AI notification for ${if (isLoop) "loop" else "video"} $sourceId")
        if (NavigatorRegistry.aiNavigator == null) showFeatureUnavailableToast(context)
        // The listener is told to continue in every case, including when the feature is
        // unavailable, so the caller's flow goes on.
        listener?.onRedirect()
    }

    /** A generated-voice notification is the AI module's; without it the feature is unavailable. */
    @JvmStatic
    fun manageVoiceGeneratedNotificationClick(context: Context?, sourceId: String?, isFromNotification: Boolean, listener: RedirectedListener?) {
        showLog(TAG, "voice generated $sourceId (from notification: $isFromNotification)")
        if (NavigatorRegistry.aiNavigator == null) showFeatureUnavailableToast(context)
        listener?.onRedirect()
    }

    /** Marks notification [notificationId] read on the server; the answer is not needed. */
    @JvmStatic
    fun readNotification(context: Context?, notificationId: String?) {
        if (notificationId.isNullOrEmpty()) return
        val body = JSONObject().put("notification_id", notificationId).toString()
        // Sent as PUT with no listener and no progress dialog, so nothing here hears the answer.
        BaseAPIService(context, "notification_read", getRequestBody(body), true, null as ResponseListener?, "PUT", false)
    }

    /** The class name of [activity], the screen on top. */
    @JvmStatic
    fun getTopActivity(activity: Activity?): String = activity?.javaClass?.name ?: ""

    // ---------------------------------------------------------------- device

    @JvmStatic
    fun isCameraAvailable(context: Context?): Boolean =
        context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) == true

    @JvmStatic
    fun isMicrophoneAvailable(context: Context?): Boolean =
        context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_MICROPHONE) == true

    /** Whether the app's manifest requests [permission]; an undeclared one can never be granted. */
    @JvmStatic
    fun checkPermissionDeclared(context: Context?, permission: String): Boolean {
        context ?: return false
        return try {
            @Suppress("DEPRECATION")
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            // requestedPermissions is null when the manifest declares none, which counts as not
            // declared.
            info.requestedPermissions?.contains(permission) == true
        } catch (e: PackageManager.NameNotFoundException) {
            // A failed package lookup counts as undeclared.
            false
        }
    }

    @JvmStatic
    fun checkCameraPermissionDeclared(context: Context?): Boolean = checkPermissionDeclared(context, Manifest.permission.CAMERA)

    /**
     * True only when both the camera and audio-recording permissions are declared.
     */
    @JvmStatic
    fun checkCameraAndMicPermissionsDeclared(context: Context?): Boolean =
        checkCameraPermissionDeclared(context) && checkPermissionDeclared(context, Manifest.permission.RECORD_AUDIO)

    /** A tablet: its smallest side is at least 600dp. */
    @JvmStatic
    fun isDeviceTablet(context: Context?): Boolean = resources(context).configuration.smallestScreenWidthDp >= 600

    /** Columns of a video grid: 3 on a phone, 4 on a tablet. */
    @JvmStatic
    fun getVideoGridSpanCount(context: Context?): Int = if (isDeviceTablet(context)) 4 else 3

    /** The screen's width and height in pixels. */
    @JvmStatic
    fun getScreenWidthHeight(context: Context?): IntArray =
        resources(context).displayMetrics.let { intArrayOf(it.widthPixels, it.heightPixels) }

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = resources(context)
        // The platform's status-bar dimension is looked up by name. An id of 0 means the dimension
        // does not exist, and the height is reported as 0.
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** A short buzz, as feedback for a long press. */
    @JvmStatic
    fun vibrateDevice(context: Context?) {
        @Suppress("DEPRECATION")
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // One 50 ms pulse at the device's default strength.
        vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) {
        view ?: return
        // Focus comes first because the input method attaches to the focused view. SHOW_IMPLICIT
        // is only a request, which the system may ignore.
        view.requestFocus()
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** "${packageName}.fileprovider", the FileProvider that shares the app's photo files. */
    @JvmStatic
    fun getFileProviderAuthority(context: Context?): String =
        "${(context ?: GenuInApplication.appContext)?.packageName}.fileprovider"

    // ---------------------------------------------------------------- messages

    @JvmStatic
    fun showFeatureComingSoonToast(context: Context?) {
        context ?: return
        showToast(context, LanguageManager.getStringFromKeyResourceId(context.resources, R.string.ft_cm_sn))
    }

    @JvmStatic
    fun showFeatureUnavailableToast(context: Context?) {
        context ?: return
        showToast(context, LanguageManager.getStringFromKeyResourceId(context.resources, R.string.ft_n_av))
    }

    /** Tells the user they subscribed to the loop. */
    @JvmStatic
    fun showCustomSubscribeToast(context: Context?) {
        context ?: return
        showToast(context, LanguageManager.getStringFromKeyResourceId(context.resources, R.string.t_sub_lp))
    }

    /** A toast of the user's reaction, [yOffset] pixels below the top of the screen. */
    @JvmStatic
    fun showReactionToast(context: Context?, yOffset: Int) {
        context ?: return
        val title = SDKSettings.brandConfigs?.reactions?.title
        // A brand's reaction title such as "Like" is shown as "Liked". Without a title, the app's
        // default text is used.
        val text = if (title.isNullOrEmpty()) LanguageManager.getStringFromKeyResourceId(context.resources, R.string.t_rctd) else getPastTense(title)
        // The toast is anchored to the top centre, and yOffset moves it down from there.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).apply { setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, yOffset) }.show()
    }

    /** A snackbar with [message] at the bottom of [activity]; [isLong] keeps it longer. */
    @JvmStatic
    fun showSimpleSnackBar(activity: Activity?, message: String?, isLong: Boolean) {
        // android.R.id.content is the activity's content root, so the snackbar attaches to
        // whatever layout the screen shows. A null activity shows nothing.
        val content = activity?.findViewById<View>(android.R.id.content) ?: return
        Snackbar.make(content, message ?: "", if (isLong) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()
    }

    /** An error [message] at the bottom of [activity]. */
    @JvmStatic
    fun showBottomErrorMessage(activity: Activity?, message: String?) {
        val content = activity?.findViewById<View>(android.R.id.content) ?: return
        // Always long, with the error colour as its background.
        Snackbar.make(content, message ?: "", Snackbar.LENGTH_LONG)
            .setBackgroundTint(ContextCompat.getColor(activity, R.color.errorMain)).show()
    }

    @JvmStatic
    fun showPostEditedSnackBar(activity: Activity?) {
        activity ?: return
        showSimpleSnackBar(activity, LanguageManager.getStringFromKeyResourceId(activity.resources, R.string.t_pst_edtd), false)
    }

    /** A dialog with [title], [message] and one button, [buttonText], that closes it. */
    @JvmStatic
    fun showDialog(context: Context?, title: String?, message: String?, buttonText: String?) {
        context ?: return
        // The single button only closes the dialog; nothing is reported back.
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(buttonText) { dialog, _ -> dialog.dismiss() }.show()
    }

    /** Hides the progress dialog of a server call. */
    @JvmStatic
    fun hideLoader(context: Context?) {
        BaseAPIService.dismissProgressDialog()
    }

    /** Shows [icon] in [view] for a moment, then fades it out: feedback for a tap on the video. */
    @JvmStatic
    fun showTapIconToast(view: ImageView?, @DrawableRes icon: Int) {
        view ?: return
        // Cancelling the running animation first lets a quick second tap restart the icon at full
        // opacity instead of continuing the old fade.
        view.animate().cancel()
        view.setImageResource(icon)
        view.alpha = 1f
        view.visibility = View.VISIBLE
        // The icon stays fully visible for 500 ms, fades over 300 ms, and is then removed from
        // layout with GONE.
        view.animate().alpha(0f).setStartDelay(500).setDuration(300).withEndAction { view.visibility = View.GONE }.start()
    }

    /** Stops the tap icon's fade and hides it. */
    @JvmStatic
    fun clearTapIconAnimation(view: ImageView) {
        // A cancelled fade skips its end action, so visibility is set to GONE here directly.
        view.animate().cancel()
        view.clearAnimation()
        view.visibility = View.GONE
    }

    /** Tints a loading animation with the host brand's primary colour, when the host is a brand. */
    @JvmStatic
    fun setMixLoaderIfBrand(view: LottieAnimationView?) {
        // Runs only when brand configs exist; otherwise the animation keeps its own colours.
        if (view == null || SDKSettings.brandConfigs == null) return
        val filter = SimpleColorFilter(BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value))
        // The "**" key path matches every layer, so this one colour replaces all colours in the
        // animation.
        view.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, LottieValueCallback<ColorFilter>(filter))
    }

    // ---------------------------------------------------------------- links and sharing

    /** Opens [url] outside the app, in the browser or the app that handles it. */
    @JvmStatic
    fun openExternalLink(context: Context?, url: String?) {
        if (context == null || url.isNullOrBlank()) return
        val uri = Uri.parse(if (url.contains("://")) url else "https://$url")
        try {
            AppCompatEmbedActivity.startActivity(context, Intent(Intent.ACTION_VIEW, uri), false)
        } catch (e: ActivityNotFoundException) {
            // When no app can handle the link, the failure is only logged and the user sees
            // nothing.
            showLogException(e)
        }
    }

    /** A link-out: outside the app when [isExternal] (or no UI navigator is registered), else in the app's own browser. */
    @JvmStatic
    fun handleDeepLinkNavigation(context: Context?, link: String, isExternal: Boolean, epIdentityModel: EPIdentityModel?) {
        if (context == null || link.isBlank()) return
        val navigator = NavigatorRegistry.uiNavigator
        // The external path also covers the case where no UI navigator is registered, so links
        // still open without the UI module.
        if (isExternal || navigator == null) openExternalLink(context, link) else navigator.openWebViewActivity(context, link, epIdentityModel)
    }

    /**
     * Opens a post's link-out [link] ([title] names the in-app page): in the app's browser when
     * [inAppBrowser], else outside the app.
     */
    @JvmStatic
    fun openLink(
        activity: Activity, link: String?, title: String?, epIdentityModel: EPIdentityModel?, recordScreen: String, targetScreen: String,
        inAppBrowser: Boolean, isCtaEnabled: Boolean, linkOutPostPreview: Boolean,
    ) {
        if (link.isNullOrBlank()) return
        showLog(TAG, "open link from $recordScreen to $targetScreen (cta: $isCtaEnabled, preview: $linkOutPostPreview)")
        val navigator = NavigatorRegistry.uiNavigator
        // Order matters. The external branch is checked first, so a missing navigator overrides
        // inAppBrowser. After that, an empty title picks the plain web view over the titled page.
        when {
            !inAppBrowser || navigator == null -> openExternalLink(activity, link)
            title.isNullOrEmpty() -> navigator.openWebViewActivity(activity, link, epIdentityModel)
            else -> navigator.openWebActivity(activity, link, title, epIdentityModel)
        }
    }

    /** Asks before leaving for the clickable URL of [messageModel]; Open follows it. */
    @JvmStatic
    fun showLinkOpenDialog(activity: Activity?, messageModel: MessageModel?) {
        val url = messageModel?.clickableURL
        if (activity == null || url.isNullOrEmpty()) return
        val res = activity.resources
        // Open passes the opposite of isLinkOutsInAppBrowser as isExternal, so an in-app setting
        // keeps the link in the app's browser.
        AlertDialog.Builder(activity)
            .setTitle(LanguageManager.getStringFromKeyResourceId(res, R.string.lnk_opn_t))
            .setMessage(url)
            .setNegativeButton(LanguageManager.getStringFromKeyResourceId(res, R.string.cta_cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(LanguageManager.getStringFromKeyResourceId(res, R.string.cta_opn)) { _, _ ->
                handleDeepLinkNavigation(activity, url, !messageModel.isLinkOutsInAppBrowser, identity(activity))
            }
            .show()
    }

    /** "in_app" or "external": where a post's link-outs open. */
    @JvmStatic
    fun getLinkRedirectionInText(isInAppBrowser: Boolean): String = if (isInAppBrowser) "in_app" else "external"

    /** True when [url]'s host is one of [domains] or a subdomain of one. */
    @JvmStatic
    fun checkAllowedDomain(url: String?, domains: Array<String>): Boolean {
        val host = url?.let { Uri.parse(if (it.contains("://")) it else "https://$it").host }?.lowercase() ?: return false
        return domains.any { host == it || host.endsWith(".$it") }
    }

    private fun share(context: Context?, text: String?, subject: String? = null) {
        if (context == null || text.isNullOrEmpty()) return
        // A plain-text send wrapped in a chooser, so the user picks the target app each time.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        if (subject != null) send.putExtra(Intent.EXTRA_SUBJECT, subject)
        AppCompatEmbedActivity.startActivity(context, Intent.createChooser(send, null), false)
    }

    /** Shares a loop's [url]. */
    @JvmStatic
    fun shareLoopLink(context: Context?, url: String?, chatId: String?, recordScreen: String) {
        share(context, url)
        // The share event is logged as soon as the chooser opens, whether or not the user finishes
        // sharing.
        sendShareClicked(context, url, recordScreen, "loop", chatId)
    }

    /** Shares a video's or profile's [url]; [contentId] and [contentCategory] name what it is. */
    @JvmStatic
    @JvmOverloads
    fun shareVideoLink(
        context: Context?, url: String?, contentId: String?, contentCategory: String, recordScreen: String,
        chatId: String? = null, messageModel: MessageModel? = null,
    ) {
        share(context, url)
        sendShareClicked(context, url, recordScreen, contentCategory, contentId, chatId, messageModel)
    }

    /** Shares an invite to a community ([handle]) by its [url]. */
    @JvmStatic
    fun shareInviteLink(context: Context?, url: String?, handle: String?, contentCategory: String, contentId: String?) {
        // The community handle with "@" in front is sent as the subject.
        share(context, url, handle?.let { "@$it" })
        // recordScreen is fixed to "invite" for this event.
        sendShareClicked(context, url, "invite", contentCategory, contentId)
    }

    /** Opens the SMS app with [text]. */
    @JvmStatic
    fun sendSMS(context: Context?, text: String?) = sendSMS(context, emptyList(), text)

    /** Opens the SMS app with [message] addressed to [recipients]. */
    @JvmStatic
    fun sendSMS(context: Context?, recipients: List<String>, message: String?) {
        context ?: return
        // Recipients are joined with ";" after smsto:. An empty list leaves the address blank for
        // the user to fill in.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + recipients.joinToString(";"))).putExtra("sms_body", message)
        try {
            AppCompatEmbedActivity.startActivity(context, intent, false)
        } catch (e: ActivityNotFoundException) {
            showLogException(e)
        }
    }

    // ---------------------------------------------------------------- analytics

    private fun log(context: Context?, name: String, properties: Map<String, Any?>) {
        // Null values are dropped, so optional ids that a call lacks simply do not appear in the
        // event.
        GenuInApplication.getInstance()?.sendEventLogs(context, name, properties.filterValues { it != null })
    }

    /** The analytics category of content [type] ("community", "loop", "comment"...). */
    @JvmStatic
    fun getContentType(type: String): String = type.lowercase(Locale.ENGLISH)

    /** Where a play or pause came from: a double tap or a single tap. */
    @JvmStatic
    fun getReactionPosition(isDoubleTap: Boolean): String = if (isDoubleTap) "double_tap" else "single_tap"

    @JvmStatic
    @JvmOverloads
    fun sendShareClicked(
        context: Context?, url: String?, recordScreen: String, contentCategory: String, contentId: String?,
        chatId: String? = null, messageModel: MessageModel? = null,
    ) {
        log(context, "Share Clicked", mapOf(
            "event_record_screen" to recordScreen, "event_target_screen" to "share", "content_category" to contentCategory,
            "content_id" to contentId, "chat_id" to chatId, "video_id" to messageModel?.messageId, "share_url" to url,
        ))
    }

    @JvmStatic
    fun sendSegmentProfileClicked(context: Context?, chatId: String?, contentCategory: String, userId: String?, isBrand: String, recordScreen: String) {
        // An empty chatId becomes null, so log leaves content_id out.
        log(context, "Profile Clicked", mapOf(
            "event_record_screen" to recordScreen, "event_target_screen" to "profile", "content_category" to contentCategory,
            "content_id" to chatId?.takeIf { it.isNotEmpty() }, "user_id" to userId, "is_brand" to isBrand,
        ))
    }

    @JvmStatic
    fun sendSegmentMoreOptionClicked(context: Context?, userId: String?, contentCategory: String, recordScreen: String) {
        // The user id is sent as content_id.
        log(context, "More Options Clicked", mapOf(
            "event_record_screen" to recordScreen, "event_target_screen" to "more_options", "content_category" to contentCategory, "content_id" to userId,
        ))
    }

    @JvmStatic
    fun sendSegmentMoreOptionCancelClicked(context: Context?, recordScreen: String) {
        log(context, "More Options Cancelled", mapOf("event_record_screen" to recordScreen, "event_target_screen" to "none"))
    }

    @JvmStatic
    fun sendBrandCapsuleClickLogs(context: Context?, recordScreen: String) {
        log(context, "Brand Capsule Clicked", mapOf("event_record_screen" to recordScreen, "event_target_screen" to "brand_profile"))
    }

    /** A link of a post's link-outs was acted on; [action] ("LINK_CLICKED") names the event ("Link Clicked"). */
    @JvmStatic
    fun sendLinkAnalytics(
        context: Context?, messageId: String?, linkOutsId: Int?, link: String?, linkId: Int?, position: Int?, linkPosition: Int?,
        action: String, recordScreen: String, targetScreen: String, contentCategory: String,
    ) {
        // "LINK_CLICKED" splits into LINK and CLICKED; each word is lowercased, then its first
        // letter is capitalised, and the words are joined with a space.
        val name = action.split('_').joinToString(" ") { word -> word.lowercase(Locale.ENGLISH).replaceFirstChar { it.titlecase(Locale.ENGLISH) } }
        log(context, name, mapOf(
            "event_record_screen" to recordScreen, "event_target_screen" to targetScreen, "content_category" to contentCategory,
            "content_id" to messageId, "linkout_id" to linkOutsId, "link_id" to linkId, "link" to link,
            "position" to position, "link_position" to linkPosition,
        ))
    }

    /** An ad event ([eventName]) of the ad in [messageModel]: its type, quartile and where it was clicked. */
    @JvmStatic
    @JvmOverloads
    fun logAdEvents(
        context: Context?, eventName: String, adType: AdRudderEventType, quartile: AdRudderQuartileType?, messageModel: MessageModel?,
        recordScreen: String, adClickPositionType: String? = null,
    ) {
        // Ad type and quartile go as their enum names in lowercase. A null quartile or click
        // position drops its key.
        log(context, eventName, mapOf(
            "event_record_screen" to recordScreen, "ad_type" to adType.name.lowercase(Locale.ENGLISH), "ad_id" to messageModel?.adConfigModel?.adId,
            "video_id" to messageModel?.messageId, "chat_id" to messageModel?.chatId, "quartile" to quartile?.name?.lowercase(Locale.ENGLISH),
            "ad_click_position" to adClickPositionType,
        ))
    }

    /** A screen or overlay view ([screenName], with [action] done in it) from [recordScreen]; empty values are left out. */
    @JvmStatic
    fun logWridsScreenView(
        context: Context?, properties: Properties, screenName: String, action: String, contentId: String?, recordScreen: String,
        timestamp: String, position: Int, messageModel: MessageModel?, chatId: String?, duration: Int, userId: String?, communityId: String?,
    ) {
        // Works on a copy, so the caller's Properties object is left as it was. The fixed keys set
        // below replace any of the same name that the caller set.
        val map = HashMap<String, Any?>(properties)
        map["screen_name"] = screenName
        map["action"] = action
        map["event_record_screen"] = recordScreen
        map["timestamp"] = timestamp
        map["position"] = position
        map["duration"] = duration
        mapOf("content_id" to contentId, "video_id" to messageModel?.messageId, "chat_id" to chatId, "user_id" to userId, "community_id" to communityId)
            .forEach { (key, value) -> if (!value.isNullOrEmpty()) map[key] = value }
        log(context, "Screen Viewed", map)
    }

    // ---------------------------------------------------------------- text and numbers

    /** A count as shown on screen: 999 as "999", 1500 as "1.5K", 2300000 as "2.3M". */
    @JvmStatic
    fun formatNumber(number: Long): String {
        val size = abs(number)
        // abs lets negative counts pick the same unit: -1500 gives "-1.5K".
        val (value, unit) = when {
            size >= 1_000_000_000 -> number / 1_000_000_000.0 to "B"
            size >= 1_000_000 -> number / 1_000_000.0 to "M"
            size >= 1_000 -> number / 1_000.0 to "K"
            else -> return number.toString()
        }
        // One decimal, rounded toward zero and dropped when it is 0. 1999 gives "1.9K", 2000 gives
        // "2K", and 999999 gives "999.9K" rather than "1M". English symbols keep the decimal point
        // a dot on any device locale.
        return DecimalFormat("0.#", DecimalFormatSymbols(Locale.ENGLISH)).apply { roundingMode = RoundingMode.DOWN }.format(value) + unit
    }

    @JvmStatic
    fun formatNumber(number: Int): String = formatNumber(number.toLong())

    /** How long ago [epochSeconds] was: "now", "5m", "3h", "2d", then the date ("Mar 4", or "Mar 4, 2023" in another year). */
    @JvmStatic
    fun timeFormat(epochSeconds: Long): String {
        // Seconds elapsed since then. A future time gives a negative value, which shows as "now".
        val ago = System.currentTimeMillis() / 1000 - epochSeconds
        return when {
            ago < 60 -> "now"
            ago < 3_600 -> "${ago / 60}m"
            // Whole units, truncated: 7199 seconds is "1h", and 90000 is "1d".
            ago < 86_400 -> "${ago / 3_600}h"
            ago < 7 * 86_400 -> "${ago / 86_400}d"
            else -> {
                val date = Date(epochSeconds * 1000)
                // Past a week, the year decides the pattern. The years are compared as formatted
                // in the device's time zone.
                val sameYear = SimpleDateFormat("yyyy", Locale.ENGLISH).let { it.format(date) == it.format(Date()) }
                SimpleDateFormat(if (sameYear) "MMM d" else "MMM d, yyyy", Locale.ENGLISH).format(date)
            }
        }
    }

    /** The current time in milliseconds. */
    @JvmStatic
    fun getCurrentTimeStamp(): Long = System.currentTimeMillis()

    /** The hashtags of [text], without "#", comma separated and each once: "#a b #c #a" gives "a,c". */
    @JvmStatic
    fun getHashTagList(text: String?): String =
        Regex("#(\\w+)").findAll(text ?: "").map { it.groupValues[1] }.distinct().joinToString(",")

    /** The past tense of an English verb: "React" gives "Reacted", "Like" "Liked", "Reply" "Replied". */
    @JvmStatic
    fun getPastTense(verb: String): String {
        val word = verb.trim()
        return when {
            word.isEmpty() -> word
            word.endsWith("e", ignoreCase = true) -> word + "d"
            // A y after a consonant becomes "ied" ("Reply" to "Replied"). A y after a vowel just
            // takes "ed" ("Play" to "Played"). The case is kept as typed.
            word.length > 1 && word.endsWith("y", ignoreCase = true) && word[word.length - 2].lowercaseChar() !in "aeiou" ->
                word.dropLast(1) + "ied"
            else -> word + "ed"
        }
    }

    /** Appends [text] to [builder] with [spans] over it. */
    @JvmStatic
    fun spansAppend(builder: SpannableStringBuilder, text: CharSequence, flags: Int, vararg spans: Any) {
        val start = builder.length
        builder.append(text)
        // Each span covers exactly the appended text, from the old length to the new one.
        spans.forEach { builder.setSpan(it, start, builder.length, flags) }
    }

    /** Copies the edited fields in [json] onto [messageModel]; the fields not in it stay. */
    @JvmStatic
    fun updateMessageModelAfterEditPost(json: JSONObject?, messageModel: MessageModel) {
        json ?: return
        // The instance creator makes Gson fill the given messageModel instead of a new object, so
        // only fields present in the JSON are overwritten. The returned object is that same model.
        GsonBuilder().registerTypeAdapter(MessageModel::class.java, InstanceCreator { messageModel }).create()
            .fromJson(json.toString(), MessageModel::class.java)
    }

    // ---------------------------------------------------------------- media

    /** Whether a feed item holds a video: a loop or a clickable post. */
    @JvmStatic
    fun isVideoType(model: ExploreViewModel<*>?): Boolean =
        model?.type == ExploreVideoType.LOOP || model?.type == ExploreVideoType.CLICKABLE_POST

    @JvmStatic
    fun getPlayerAlpha(view: View): Float = view.alpha

    /** Shows (1) or hides (0) a video view. */
    @JvmStatic
    fun setPlayerAlpha(view: View, alpha: Float) {
        view.alpha = alpha
    }

    /** Runs [onReady] once [playerView] is laid out, so its video surface has its size. */
    @JvmStatic
    fun prepareSurfaceTextureView(playerView: View, onReady: () -> Unit) {
        // doOnLayout runs the action at once if the view is already laid out and no new layout is
        // pending; otherwise it runs after the next layout.
        playerView.doOnLayout { onReady() }
    }

    /** A stream URL with its size macros filled: [WIDTH] and [HEIGHT] by the player's size, [APP_BUNDLE] by the app. */
    @JvmStatic
    fun fetchMacros(context: Context?, url: String?, width: Int, height: Int): Uri? {
        if (url.isNullOrEmpty()) return null
        // Each placeholder is replaced wherever it occurs: a 1080x1920 player fills [WIDTH] with
        // 1080 and [HEIGHT] with 1920. A null context fills [APP_BUNDLE] with an empty string.
        val filled = url.replace("[WIDTH]", width.toString()).replace("[HEIGHT]", height.toString())
            .replace("[APP_BUNDLE]", context?.packageName ?: "")
        return Uri.parse(filled)
    }

    /** Whether [url] answers with a 2xx status; a network call, so off the main thread. */
    @JvmStatic
    fun exists(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            // HEAD fetches only the status line and headers, not the body.
            connection.requestMethod = "HEAD"
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            // Connect and read each time out after 10 s, so an unresponsive server can block the
            // caller for about 20 s. The connection is released whatever the status.
            try { connection.responseCode in 200..299 } finally { connection.disconnect() }
        } catch (e: Exception) {
            // Any failure answers false, including a URL whose connection is not HTTP and so fails
            // the cast.
            false
        }
    }

    /** The contents of [view] drawn into a bitmap, or null when it has no size. */
    @JvmStatic
    fun loadReactionBitmap(view: View?): Bitmap? {
        if (view == null || view.width <= 0 || view.height <= 0) return null
        // ARGB_8888 keeps transparency, so the view's clear areas stay clear in the bitmap.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Loads the thumbnail of [messageModel] (off the main thread) into [bitmapRef] and then [imageView]. */
    @JvmStatic
    suspend fun loadThumbnailCoroutine(context: Context, messageModel: MessageModel?, bitmapRef: Ref.ObjectRef<Bitmap?>, imageView: ImageView) {
        // thumbnailUrl wins over videoThumbnailURL. With neither, nothing loads and the ref keeps
        // its old value.
        val url = messageModel?.thumbnailUrl ?: messageModel?.videoThumbnailURL ?: return
        val bitmap = try {
            // submit().get() blocks, which is why it runs on the IO dispatcher. The application
            // context ties the load to no screen's lifecycle.
            withContext(Dispatchers.IO) { Glide.with(context.applicationContext).asBitmap().load(url).submit().get() }
        } catch (e: Exception) {
            // After a failure, the ref and the view keep their old contents.
            showLogException(e)
            return
        }
        // The ref is set before switching to the main thread, so it holds the bitmap even before
        // the view shows it.
        bitmapRef.element = bitmap
        withContext(Dispatchers.Main) { imageView.setImageBitmap(bitmap) }
    }

    private fun display(context: Context?, url: String?, imageView: ImageView?, crop: Boolean) {
        if (context == null || imageView == null) return
        // Glide rejects loads for a destroyed Activity, so a closing screen skips the load, as in
        // displayBrandImage.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        val request = Glide.with(context).load(url)
        (if (crop) request.centerCrop() else request).into(imageView)
    }

    /**
     * Profile, banner and link images all go through display with center crop.
     */
    @JvmStatic
    fun displayProfileImage(context: Context?, url: String?, imageView: ImageView?) = display(context, url, imageView, true)

    @JvmStatic
    fun displayBannerImage(context: Context?, url: String?, imageView: ImageView?) = display(context, url, imageView, true)

    /** A link's thumbnail: a URL or a local file path. */
    @JvmStatic
    fun displayLinkImage(context: Context?, path: String?, imageView: ImageView?) = display(context, path, imageView, true)

    /** The bytes of [file] as a request body of its image type (JPEG unless its name says otherwise). */
    @JvmStatic
    fun getDPRequestBody(file: File): RequestBody =
        file.asRequestBody((URLConnection.guessContentTypeFromName(file.name) ?: "image/jpeg").toMediaType())
}
