/*
 * Screen for confirming a new email address or phone number with a one-time code. onCreate reads
 * the cached user and the intent's first code-request reply (deviceId, preAuthSessionId,
 * retryTime). prepareViews then lays out the screen for feed, sign-up or settings entry and starts
 * the countdown. Typing six characters, or tapping the verify button, posts the code together with
 * the session fields. The clickable resend text appears once the timer ends; it requests a new
 * code, and GetOtpResponseListener replaces the session fields and restarts the timer. The helper
 * listeners and the timer reach back into this activity's public fields and binding.
 */
package com.lanmedor.ui.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.R.string
import com.lanmedor.core.common.GenuinHandler
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.enums.BEFontType
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.common.JsonRequestBodyUtil
import com.lanmedor.ui.common.WindowBackground
import com.lanmedor.ui.databinding.ActivityVerifyEmailPhoneBinding
import com.google.gson.Gson
import org.json.JSONObject

class VerifyEmailPhoneActivity : AppCompatEmbedActivity(), View.OnClickListener {
    lateinit var binding: ActivityVerifyEmailPhoneBinding
    var isEmail = false
    var isAdded = false
    var email = ""
    var phone = ""
    /**
     * deviceId and preAuthSessionId come from the latest code-request reply and are sent back with
     * the entered code. They start empty and stay empty if the reply has no data object.
     */
    var deviceId = ""
    var preAuthSessionId = ""
    /**
     * Seconds until a new code may be requested; 0 makes the countdown finish immediately and show
     * the resend prompt.
     */
    var retryTime = 0
    /**
     * Kept so that startTimer can cancel a running countdown before starting another.
     */
    var countDownTimer: OtpCountDownTimer? = null
    var isFromFeed = false
    var isFromSignUp = false
    /**
     * Replaced in onCreate from the cached user JSON and passed to the navigator after a
     * successful verification.
     */
    var userModel = UserModel()
    /**
     * Both shapes are configured in prepareViews, and normalBackground becomes the default box
     * background.
     */
    private val normalBackground = GradientDrawable()
    private val errorBackground = GradientDrawable()


    /**
     * Logs an action from the code screen with fixed screen fields. A method of email or phone is
     * added for every action except the two change-completed events.
     */
    fun sendEventLogs(action: String?) {
        val tmpHashMap = HashMap<String, String>()
        tmpHashMap["event_record_screen"] = "otp"
        tmpHashMap["event_target_screen"] = "none"
        if (action != "Phone Number Changed" && action != "Email Changed"){
            if (isEmail){
                tmpHashMap["method"] = "email"
            }
            else{
                tmpHashMap["method"] = "phone"
            }
        }

        // Logging is skipped when there is no application instance.
        GenuInApplication.instance?.sendEventLogs(this@VerifyEmailPhoneActivity,
            action, tmpHashMap)
    }

    /**
     * Styles the code boxes, chooses which header elements show for the entry route, fills in the
     * target text and resend link, attaches the text watcher and starts the first countdown. It
     * reads isEmail, isFromFeed, isFromSignUp, email, phone and retryTime, so onCreate must set
     * them first.
     */
    private fun prepareViews() {
        BEFontType.fetchTypeface(
            this@VerifyEmailPhoneActivity,
            BEFontType.DEMI_BOLD.value
        )

        // Converted to pixels so both box backgrounds share the same 4dp corner on any screen
        // density.
        val BG_CORNER_RADIUS = Utility.dpToPx(4F, this@VerifyEmailPhoneActivity)

// Normal background
        normalBackground.apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = BG_CORNER_RADIUS
            setColor(BEColorType.parsedColor(BEColorType.TERTIARY_100.value))
            setStroke(2, BEColorType.parsedColor(BEColorType.TERTIARY_200.value))
        }

// Error background
        errorBackground.apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = BG_CORNER_RADIUS
            setColor(BEColorType.parsedColor(BEColorType.TERTIARY_100.value))
            setStroke(2, resources.getColor(R.color.errorMain, null))
        }

// Apply default background
        binding.otpView.itemBackground = normalBackground

        binding.otpView.setTextColor(BEColorType.parsedColor(BEColorType.SECONDARY_MAIN.value))
        binding.otpView.setHintTextColor(BEColorType.parsedColor(BEColorType.TERTIARY_MAIN.value))
        // Focus is requested through post, so it runs after the view is attached and laid out.
        binding.otpView.post {
            requestOtpFocus(binding)
        }

        Utility.setBrandLogo(this@VerifyEmailPhoneActivity, binding.ivGenuinLogo)
        // Feed entry hides the logo and header and shows an email or phone subtitle. Sign-up shows
        // the logo with a sign-up subtitle. Any other route shows the header bar and title
        // instead.
        if (isFromFeed) {
            binding.ivGenuinLogo.visibility = View.GONE
            binding.viewHeader.visibility = View.GONE
            binding.tvHeader.visibility = View.GONE
            binding.tvSubHeader.visibility = View.VISIBLE
            if (isEmail) {
                binding.tvSubHeader.text =
                    LanguageManager.getStringFromKeyResourceId(resources, string.em_vr_pg_t1)
            } else {
                binding.tvSubHeader.text =
                    LanguageManager.getStringFromKeyResourceId(resources, string.vrfy_ph)
            }
        } else if (isFromSignUp) {
            binding.ivGenuinLogo.visibility = View.VISIBLE
            binding.viewHeader.visibility = View.GONE
            binding.tvHeader.visibility = View.GONE
            binding.tvSubHeader.visibility = View.VISIBLE
            binding.tvSubHeader.text = LanguageManager.getStringFromKeyResourceId(resources, string.lns_code_t1)
        } else {
            binding.ivGenuinLogo.visibility = View.GONE
            binding.viewHeader.visibility = View.VISIBLE
            binding.tvHeader.visibility = View.VISIBLE
            binding.tvSubHeader.visibility = View.GONE
        }

        // The email or phone is inserted into the localized template in demi-bold with the
        // secondary color. The header title is set even when the header is hidden.
        if (isEmail) {
            binding.tvEmailPhone.setText(
                GenuinString.formatSpannableBuilder(
                    this@VerifyEmailPhoneActivity,
                    LanguageManager.getStringFromKeyResourceId(resources, string.lns_code_st),
                    BEFontType.DEMI_BOLD,
                    BEColorType.SECONDARY_MAIN,
                    false,
                    arrayOf<Any?>(email)
                ), TextView.BufferType.SPANNABLE
            )
            binding.tvHeader.text =
                LanguageManager.getStringFromKeyResourceId(resources, string.em_vr_pg_t1)
        } else {
            binding.tvEmailPhone.setText(
                GenuinString.formatSpannableBuilder(
                    this@VerifyEmailPhoneActivity,
                    LanguageManager.getStringFromKeyResourceId(resources, string.on_num_st),
                    BEFontType.DEMI_BOLD,
                    BEColorType.SECONDARY_MAIN,
                    false,
                    arrayOf<Any?>(phone)
                ), TextView.BufferType.SPANNABLE
            )
            binding.tvHeader.text =
                LanguageManager.getStringFromKeyResourceId(resources, string.vrfy_ph)
        }
        // Builds the resend prompt from a localized lead-in, a space and the resend label; only
        // the label gets the bold span and the click span.
        val builder = SpannableStringBuilder()
        builder.append(
            LanguageManager.getStringFromKeyResourceId(
                resources,
                string.dn_g_co
            )
        )
        builder.append(" ")
        val callSpan =
            LanguageManager.getStringFromKeyResourceId(resources, string.rs_co_n)
        val flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        val objects = arrayOf<Any?>(
            BEFontType.BOLD.styledSpan,
            ResendCodeClickableSpan()
        )
        // This is the label's start offset, and both spans run from here to the end. For example,
        // a 19-character lead-in plus the space puts the label at offset 20.
        val length = builder.length
        builder.append(callSpan)
        for (i in objects.indices) {
            builder.setSpan(objects[i], length, builder.length, flags)
        }
        binding.txtDidntConnect.setText(builder, TextView.BufferType.SPANNABLE)
        // LinkMovementMethod is needed for the ClickableSpan to receive taps, and the transparent
        // highlight hides the tap flash.
        binding.txtDidntConnect.movementMethod = LinkMovementMethod.getInstance()
        binding.txtDidntConnect.highlightColor = Color.TRANSPARENT
        binding.txtDidntConnect.isClickable = true

        binding.otpView.addTextChangedListener(OtpTextWatcher(this))
        // The first countdown uses the retryTime parsed in onCreate.
        startTimer()
    }

    /**
     * Restarts the countdown from retryTime seconds (30 becomes 30000 ms). Any earlier timer is
     * cancelled first so it stops updating the label. The resend prompt stays hidden until this
     * timer finishes.
     */
    fun startTimer() {
        val ms = retryTime * 1000L
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        binding.tvOTPTimer.visibility = View.VISIBLE
        binding.txtDidntConnect.visibility = View.GONE
        countDownTimer = OtpCountDownTimer(ms, this@VerifyEmailPhoneActivity)
        countDownTimer!!.start()
    }

    /**
     * Requests a new code for the same email or phone. It logs the resend with the method and
     * device id, then posts the encrypted target, the device token, an update-flow flag and the
     * logged-in user id. The reply goes to GetOtpResponseListener.
     */
    fun callGetOTP() {

        val map = HashMap<String, String>()
            if (!isEmail){
                map["method"] = "phone"
                }
            else
                {map["method"] = "email"
                }
        // Falls back to an empty string when the stored value is missing.
        map["device_uuid"] = SharedPrefUtils.getStringPreference(this@VerifyEmailPhoneActivity, "device_id_without_key") ?: ""

        GenuInApplication.instance?.sendEventLogs(this@VerifyEmailPhoneActivity,
            "Resend OTP By SMS Clicked", map)

        val json = JSONObject()

        if (!isEmail) {
            // Non-digits are removed and a plus is prefixed, so "+1 555-0100" is sent as
            // "+15550100" before encryption.
            val phoneNo = phone.trim { it <= ' ' }.replace("\\D+".toRegex(), "")
            json.put(
                "phoneNumber",
                GenuinHandler.getInstance().encrypt(this@VerifyEmailPhoneActivity, "+$phoneNo")
            )
        } else {
            json.put(
                "email",
                GenuinHandler.getInstance().encrypt(this@VerifyEmailPhoneActivity, email)
            )
        }
        json.put(
            "encrypted_device_id",
            SharedPrefUtils.getStringPreference(
                this@VerifyEmailPhoneActivity,
                "device_token"
            )
        )
        json.put("is_update_flow", true)
        json.put("user_id", Utility.getLoggedInUserId(this@VerifyEmailPhoneActivity))
        val responseListener = GetOtpResponseListener(this@VerifyEmailPhoneActivity)
        val requestBody = JsonRequestBodyUtil.toRequestBody(json, "toString(...)")
        BaseAPIService(
            this@VerifyEmailPhoneActivity,
            "auth/signinup/code",
            requestBody, true,
            responseListener, "V4_POST", true
        )
    }

    /**
     * Posts the entered code with the deviceId and preAuthSessionId from the latest code request,
     * and the reply goes to OtpVerificationResponseListener. With no network it shows two toasts
     * and sends nothing.
     */
    fun callAPIForOTPVerification() {

        if (!Utility.isNetworkAvailable(this@VerifyEmailPhoneActivity)) {
            Utility.showToast(
                this@VerifyEmailPhoneActivity,
                LanguageManager.getStringFromKeyResourceId(resources, string.n_net_st)
            )
            Utility.showToast(
                this@VerifyEmailPhoneActivity,
                LanguageManager.getStringFromKeyResourceId(resources, string.n_net)
            )
            return
        }
        try {
            val json = JSONObject()

            // Leading and trailing whitespace and control characters are trimmed before sending.
            val otpTest = binding.otpView.text.toString().trim { it <= ' ' }
            json.put("userInputCode", otpTest)
            json.put("login_source", 4)
            json.put("device_type", 2)
            json.put(
                "encrypted_device_id",
                SharedPrefUtils.getStringPreference(
                    this@VerifyEmailPhoneActivity,
                    "device_token"
                )
            )
            json.put("deviceId", deviceId)
            json.put("preAuthSessionId", preAuthSessionId)
            val responseListener = OtpVerificationResponseListener(this@VerifyEmailPhoneActivity)
            BaseAPIService(
                this@VerifyEmailPhoneActivity,
                "update_email_phone",
                Utility.getRequestBody(json.toString()),
                false,
                responseListener, "V4_POST", true
            )
        } catch (e: Exception) {
        }
    }

    private fun requestOtpFocus(binding: ActivityVerifyEmailPhoneBinding) {
        binding.otpView.requestFocus()
    }

    /**
     * Closes the screen with a slide-right transition; the system back callback uses it.
     */
    fun manageBackPress() {
        finish()
        overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
    }


    /**
     * Order matters here: the binding must exist, and the cached user, session fields, flags and
     * email or phone must all be read before prepareViews, which uses them and starts the timer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, color.colorWhite)
        binding = ActivityVerifyEmailPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val userString = SharedPrefUtils.getStringPreference(
            this@VerifyEmailPhoneActivity,
            "user_object"
        )
        val gson = Gson()
        userModel = gson.fromJson(userString, UserModel::class.java)

        // The first code was requested before this screen opened. Its reply arrives as the
        // "response" extra and supplies the initial session fields and retryTime.
        val response = intent.extras?.getString("response") ?: ""
        val json = JSONObject(response)
        val dataJson = json.optJSONObject("data")
        if (dataJson != null) {
            deviceId = dataJson.optString("deviceId", "")
            preAuthSessionId = dataJson.optString("preAuthSessionId", "")
            retryTime = dataJson.optInt("retryTime", 0)
        }
        isEmail = intent.extras?.getBoolean("isEmail") ?: false
        isAdded = intent.extras?.getBoolean("isAdded") ?: false
        isFromFeed = intent.extras?.getBoolean("isFromFeed") ?: false
        isFromSignUp = intent.extras?.getBoolean("isFromSignUp") ?: false
        // Only the matching one of email or phone is read; the other stays empty.
        if (isEmail) {
            email = intent.extras?.getString("email") ?: ""
            intent.extras?.getBoolean("marketing_subscription")
        } else {
            phone = intent.extras?.getString("phone") ?: ""
        }
        prepareViews()

        binding.llBack.setOnClickListener(this)
        binding.btnVerify.setOnClickListener(this)

        // Routes system back to the same slide-out exit as the back row.
        onBackPressedDispatcher.addCallback(this@VerifyEmailPhoneActivity) {
            manageBackPress()
        }
    }

    /**
     * Shows the invalid-code message and red-bordered boxes; OtpTextWatcher undoes both on the
     * next edit.
     */
    fun setOTPVerificationFailure() {
        binding.otpView.setItemBackground(
            ContextCompat.getDrawable(
                this@VerifyEmailPhoneActivity,
                R.drawable.tertiary100_4_error_bg
            )
        )
        binding.txtInvalidOtpError.visibility = View.VISIBLE
    }

    /**
     * Shows a non-cancelable confirmation whose title and message depend on whether the email or
     * phone was added or changed. Its OK button closes the screen with RESULT_OK.
     */
    fun displayEmailPhoneVerifiedDialog() {
        val dialog = Dialog(this@VerifyEmailPhoneActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_common_new)
        dialog.window?.let {
            WindowBackground.setWindowBackgroundColor(
                Color.TRANSPARENT,
                it
            )
        }
        dialog.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        dialog.setCancelable(false)
        dialog.show()
        val dialogTitle = dialog.findViewById<TextView>(R.id.dialog_title)!!
        val dialogMessage = dialog.findViewById<TextView>(R.id.dialog_message)!!
        val btnOkay = dialog.findViewById<Button>(R.id.btnOkay)!!
        // There are four outcomes: added email, added phone, changed email and changed phone.
        var titleVal: String
        var msgVal: String
        if (isAdded) {
            if (isEmail) {
                titleVal = LanguageManager.getStringFromKeyResourceId(resources, string.em_ad_pp_t1)
                msgVal = LanguageManager.getStringFromKeyResourceId(resources, string.em_aded)
            } else {
                titleVal = LanguageManager.getStringFromKeyResourceId(resources, string.ph_ad_pp_t1)
                msgVal = LanguageManager.getStringFromKeyResourceId(resources, string.ph_aded)
            }
        } else {
            if (isEmail) {
                LanguageManager.getStringFromKeyResourceId(resources, string.em_ch_pp_t1)
                LanguageManager.getStringFromKeyResourceId(resources, string.em_ch_pp_st)
                titleVal = LanguageManager.getStringFromKeyResourceId(resources, string.em_ch_pp_t1)
                msgVal = LanguageManager.getStringFromKeyResourceId(resources, string.em_ch_pp_st)
            } else {
                titleVal = LanguageManager.getStringFromKeyResourceId(resources, string.ph_chd)
                msgVal = LanguageManager.getStringFromKeyResourceId(resources, string.ph_ch_pp_st)
            }
        }
        dialogTitle.text = titleVal
        dialogMessage.text = msgVal
        btnOkay.text = LanguageManager.getStringFromKeyResourceId(resources, string.cta_ok)

        btnOkay.setOnClickListener { v: View? -> closeVerifiedDialog(dialog, this@VerifyEmailPhoneActivity, v) }
    }

    /**
     * Dismisses the dialog, returns RESULT_OK with an empty intent to the caller, then finishes
     * with the slide-right transition.
     */
    private fun closeVerifiedDialog(dialog: Dialog, activity: VerifyEmailPhoneActivity, v: View?) {
        dialog.dismiss()
        activity.setResult(RESULT_OK, Intent())
        activity.finish()
        activity.overridePendingTransition(
            anim.slide_in_left,
            anim.slide_out_right
        )
    }

    /**
     * The back row exits the same way as system back, and the verify button submits the current
     * entry.
     */
    override fun onClick(view: View?) {
        if (view == binding.llBack) {
            finish()
            overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
        } else if (view == binding.btnVerify) {
            callAPIForOTPVerification()
        }
    }

    /**
     * Span for the resend label: a tap requests a new code, and the label is drawn in the primary
     * color without an underline.
     */
    private inner class ResendCodeClickableSpan : ClickableSpan() {
        override fun onClick(textView: View) {
            callGetOTP()
        }

        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.value)
            textPaint.isUnderlineText = false
        }
    }
}
