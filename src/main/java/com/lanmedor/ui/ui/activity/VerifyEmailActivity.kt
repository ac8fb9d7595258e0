/*
 * Shows a screen that waits for the signed-in user to verify their email, and closes with
 * RESULT_OK once the server reports the address as verified. Each onResume asks the server for the
 * status, so returning from the mail app re-checks it. On a verified result, the cached user JSON
 * in shared preferences is updated before the screen closes. A resend request restarts a 30-second
 * countdown, and when the countdown ends the resend link is shown again. The timer field is shared
 * by onCreate and the resend success path, which each cancel the old timer before starting a new
 * one.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.R.string
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.common.JsonRequestBodyUtil
import com.lanmedor.ui.databinding.ActivityVerifyEmailBinding
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class VerifyEmailActivity : AppCompatEmbedActivity(), View.OnClickListener {
    private lateinit var binding: ActivityVerifyEmailBinding
    /**
     * Lazily parsed from the cached "user_object" JSON; if the parsed model or its email is null,
     * this is an empty string, and that empty value is then shown in the description and sent in
     * resend requests.
     */
    val email: String by lazy { Gson().fromJson(SharedPrefUtils.getStringPreference(this, "user_object"), UserModel::class.java)?.email ?: "" }
    /**
     * Only one countdown should update tvTimer at a time, so every restart cancels the previous
     * timer before replacing it.
     */
    private var timer: StartTimer? = null


    /**
     * Initializes the activity layout, status bar styling, click listeners and countdown timer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, color.colorWhite)
        binding = ActivityVerifyEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prepareViews()
        setClickListeners()

        // Start 30-second countdown timer
        timer?.cancel()
        // 30 * 1000 = 30,000 ms, counted down in 1,000 ms ticks by StartTimer.
        timer = StartTimer(this, (30 * 1000).toLong())
        timer?.start()

        onBackPressedDispatcher.addCallback(
            this,
            onBackPressed = VerifyEmailBackPressCallback(this)
        )
    }

    /**
     * Checks the email verification status whenever the user returns to the activity.
     */
    override fun onResume() {
        super.onResume()
        val params = JSONObject()
        // Runs on every resume, including the first one after onCreate, and sends an empty JSON
        // body with GET.
        BaseAPIService(
            this@VerifyEmailActivity,
            "email_verification_status",
            JsonRequestBodyUtil.toRequestBody(params, "toString(...)"),
            true,
            object : ResponseListener {
                override fun onSuccess(response: String) {
                    try {
                        val jsonObjectResponse = JSONObject(response)
                        // getJSONObject throws if "data" is missing, and the catch below only logs
                        // it, so the screen stays open. A missing "is_email_verified" counts as
                        // false.
                        val data = jsonObjectResponse.getJSONObject("data")
                        val isEmailVerified = data.optBoolean("is_email_verified", false)
                        if (isEmailVerified) {
                            val userObjectStr =
                                SharedPrefUtils.getStringPreference(
                                    this@VerifyEmailActivity,
                                    "user_object"
                                )
                            val gson = Gson()
                            val userModel =
                                gson.fromJson(userObjectStr, UserModel::class.java)
                            // The verified flag is written back into the stored user JSON so later
                            // reads of "user_object" see the account as verified.
                            userModel.setEmailVerified(true)
                            val userStr = gson.toJson(userModel, UserModel::class.java)
                            SharedPrefUtils.setStringPreference(
                                this@VerifyEmailActivity,
                                "user_object",
                                userStr
                            )
                            manageActivityCompletion()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A failed status check is ignored, so the screen stays open until a later resume
                // succeeds.
                override fun onFailure(error: String) {
                }
            },
            "GET",
            false
        )
    }

    /**
     * Returns the verification result to the caller and closes this screen with transition animation.
     */
    fun manageActivityCompletion() {
        // The caller receives RESULT_OK with an empty data Intent. The back button path in onClick
        // finishes without calling setResult, so the caller gets the default RESULT_CANCELED.
        setResult(Activity.RESULT_OK, Intent())
        finish()
        // Called after finish() so the exit uses the slide-left/slide-right animation instead of
        // the default one.
        overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
    }

    fun prepareViews() {
        // Builds the description from the localized vrfn_lnk_s text, passing the user's email and
        // the SECONDARY_MAIN colour type to the formatter.
        var textString: SpannableStringBuilder = GenuinString.formatSpannableBuilder(this, 
            LanguageManager.getStringFromKeyResourceId(
                getResources(), string.vrfn_lnk_s),
            null,
            BEColorType.SECONDARY_MAIN, false, email
        )
        // BufferType.SPANNABLE keeps the spans produced by the formatter.
        binding.tvDescEmailVerify.setText(textString, TextView.BufferType.SPANNABLE)
    }

    /**
     * Registers click listeners for verification screen actions.
     */
    fun setClickListeners() {
        binding.ivBack.setOnClickListener(this)
        binding.btnOpenEmail.setOnClickListener(this)
        binding.tvResendEmail.setOnClickListener(this)
    }

    /**
     * Handles back navigation, opens the mail app or resends the verification email.
     */
    override fun onClick(v: View?) {
        // Compares by view identity against the bound views, so only these three views trigger any
        // action.
        if (v == binding.ivBack) {
            finish()
            overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
        } else if (v == binding.btnOpenEmail) {
            // The screen stays open under the mail app; onResume asks the server again on return.
            try {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No email app available; ignore
            }
        } else if (v == binding.tvResendEmail) {
            val userObject = JSONObject()
            // Sends the signed-in user's stored email under a "user" wrapper.
            userObject.put("email", email)

            val jsonRequest = JSONObject()
            jsonRequest.put("user", userObject)
            BaseAPIService(
                this@VerifyEmailActivity,
                "users/update_email",
                JsonRequestBodyUtil.toRequestBody(jsonRequest, "toString(...)"),
                true,
                object : ResponseListener {
                    override fun onSuccess(response: String?) {
                        // This reverses the state StartTimer.onFinish sets up: the resend link is
                        // hidden and the timer shown again until the new countdown ends.
                        binding.tvResendEmail.visibility = View.GONE
                        binding.tvLabelEmailResend.setText(
                            LanguageManager.getStringFromKeyResourceId(
                                getResources(), string.em_vr_rs))
                        binding.tvTimer.visibility = View.VISIBLE
                        // Start 30-second countdown timer
                        timer?.cancel()
                        timer = StartTimer(
                            this@VerifyEmailActivity,
                            (30 * 1000).toLong()
                        )
                        timer?.start()
                    }

                    override fun onFailure(error: String?) {
                        // Reads the "code" field of the error text; text that is not JSON is
                        // treated as an empty object.
                        val object1 = try {
                            JSONObject(error)
                        } catch (e: JSONException) {
                            JSONObject()
                        }
                        // The code is compared as a string, and either of these two values closes
                        // the screen with RESULT_OK as if verification had succeeded. Any other
                        // error leaves the screen unchanged.
                        if ((object1.optString("code") == "5207") || (object1.optString("code") == "5250")) {
                            manageActivityCompletion()
                        }
                    }

                },
                "POST",
                true
            )
        }
    }

    /**
     * Counts down to resend option enablement and updates timer text.
     *
     * @param activity parent activity controlling verification UI
     * @param millis total countdown duration in milliseconds
     */
    private class StartTimer(
        private val activity: VerifyEmailActivity,
        millis: Long
    ) : CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so the + 1 rounds up. For example, 29,400 ms gives 29 +
            // 1 = 30, so the first tick shows 00:30 rather than 00:29.
            val seconds = (millisUntilFinished / 1000).toInt() + 1
            // (5 * 60) / 5 = 60, so this is the seconds part: 91 gives 31.
            val second = seconds % ((5 * 60) / 5)
            var sSecond = second.toString()
            // Whole minutes: (91 - 31) / 60 = 1, giving "01:31" after padding.
            var sMinute = ((seconds - second) / 60).toString()
            // Zero-pads single digits so the text always has two-digit fields, e.g. 5 seconds
            // becomes "00:05".
            if (second < 10) {
                sSecond = "0$sSecond"
            }
            if (((seconds - second) / 60) < 10) {
                sMinute = "0$sMinute"
            }
            // Locale.ENGLISH keeps the digits in ASCII regardless of the device language.
            activity.binding.tvTimer.text =
                String.format(Locale.ENGLISH, "$sMinute:$sSecond")
        }

        /**
         * Runs when the countdown reaches zero. It is skipped if the timer is cancelled first, as
         * happens on every restart.
         */
        override fun onFinish() {
            activity.binding.tvTimer.visibility = View.GONE
            activity.binding.tvLabelEmailResend.setText(
                LanguageManager.getStringFromKeyResourceId(
                    activity.getResources(), com.lanmedor.core.R.string.dn_g_em))
            activity.binding.tvResendEmail.visibility = View.VISIBLE
        }
    }
}
