/*
 * Lets a signed-in user enter a new email address and request a verification code for it.
 * prepareViews reads the stored user object and the "currentEmail" extra to set the description,
 * marketing checkbox and Continue button. A text watcher then keeps the button, clear icon and
 * notices in step with the typed text. Continue checks the address against a pattern, logs two
 * events and posts it to "auth/signinup/code". EditEmailOtpResponseListener then reads newEmail
 * and wasEmailEmpty from this activity and opens the verification screen through activityLauncher,
 * whose RESULT_OK closes this screen with RESULT_OK.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R
import com.lanmedor.core.common.GenuinHandler
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.common.JsonRequestBodyUtil
import com.lanmedor.ui.databinding.ActivityEditEmailBinding
import com.google.gson.Gson
import org.json.JSONObject
import java.util.HashMap

class EditEmailActivity : AppCompatEmbedActivity(), View.OnClickListener {

    /**
     * Set in onCreate before prepareViews runs; EditEmailOtpResponseListener also writes to these
     * views when the request fails.
     */
    lateinit var binding: ActivityEditEmailBinding
    /**
     * Trimmed text captured when Continue passes the pattern check; the response listener sends it
     * as the "email" extra.
     */
    var newEmail: String = ""
    /**
     * Taken from the "currentEmail" extra and may be null, in which case any trimmed text compares
     * as changed.
     */
    var currentEmail: String? = ""
    var isEmailVerified = false
    var isMarketingChecked = false
    /**
     * True when the stored user had no email; the response listener forwards it as "isAdded".
     */
    var wasEmailEmpty = false
    /**
     * Assigned in registerActivityLauncher during onCreate; the response listener launches the
     * verification screen with it.
     */
    var activityLauncher: ActivityResultLauncher<Intent>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, R.color.colorWhite)
        binding = ActivityEditEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prepareViews()
        setOnClickListeners()
        // registerForActivityResult must be called before the activity is started, so this call
        // stays in onCreate.
        registerActivityLauncher()
        // Intercept back press using callback
        onBackPressedDispatcher.addCallback(this) {
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    /**
     * void prepareViews()  Method defined for initializing the views
     */
    fun prepareViews() {
        // The "user_object" preference holds the user as JSON; only email, isEmailVerified and
        // isMarketingSubscription are read from it.
        val userObjStr = SharedPrefUtils.getStringPreference(this, "user_object")
        val userObject = Gson().fromJson(userObjStr, UserModel::class.java)
        if(TextUtils.isEmpty(userObject.email)){
            wasEmailEmpty = true
        }
        isEmailVerified = userObject.isEmailVerified
        isMarketingChecked = userObject.isMarketingSubscription
        if(isEmailVerified) {
            binding.tvEditEmailDesc.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.em_vrd_t1)
            binding.tvEmailAlreadyVerified.visibility = View.VISIBLE
            binding.tvEmailAlreadyVerified.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.em_vrd_info)
        } else {
            binding.tvEditEmailDesc.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.vrfy_em_in)
            binding.tvEmailAlreadyVerified.visibility = View.GONE
        }
        binding.checkboxMarketing.isChecked = isMarketingChecked
        currentEmail = intent.getStringExtra("currentEmail")
        binding.etEmail.setText(currentEmail)
        binding.etEmail.setSelection(binding.etEmail.text?.length ?: 0)
        // The text is set before the watcher is attached below, so the starting button and
        // clear-icon state must be set by hand: a verified email starts with false, an unverified
        // one with true.
        if(isEmailVerified) {
            binding.btnContinue.setEnableDisable(false)
        } else {
            binding.btnContinue.setEnableDisable(true)
        }
        if (binding.etEmail.text?.isNotEmpty() == true) {
            binding.ivClearText.visibility = View.VISIBLE
        } else {
            binding.ivClearText.visibility = View.GONE
        }
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSeq: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Any keystroke hides a shown validation or server error and restores the normal
            // stroke color.
            override fun onTextChanged(charSeq: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvEmailError.visibility = View.GONE
                binding.cvEmail.strokeColor = BEColorType.parsedColor(BEColorType.TERTIARY_200.value)

            }

            override fun afterTextChanged(p0: Editable?) {
                fun isAnyThingChanged(): Boolean {
                    // Trims leading and trailing whitespace before comparing with the current email
                    val value = binding.etEmail.text.toString()
                    var startIndex = 0
                    var endIndex = value.length - 1
                    var done = false
                    while (startIndex <= endIndex) {
                        val startFlag = value[if (!done) startIndex else endIndex] <= ' '
                        if (!done) {
                            if (!startFlag) {
                                done = true
                            } else {
                                startIndex++
                            }
                        } else {
                            if (!startFlag) break
                            endIndex--
                        }
                    }
                    return currentEmail != value.subSequence(startIndex, endIndex + 1).toString()
                }
                // A verified address shows a notice built with currentEmail once the trimmed text
                // differs, and the plain verified notice again when it matches.
                if(isEmailVerified && isAnyThingChanged())
                    binding.tvEmailAlreadyVerified.setText(GenuinString.formatSpannableBuilder(this@EditEmailActivity, LanguageManager.getStringFromKeyResourceId(resources, R.string.em_vfy_info),
                        null, BEColorType.SECONDARY_MAIN,
                        false, currentEmail ), TextView.BufferType.SPANNABLE)
                else if(isEmailVerified){
                    binding.tvEmailAlreadyVerified.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.em_vrd_info)

                }
                if(!isEmailVerified) {
                    binding.btnContinue.setEnableDisable(true)
                } else{
                    binding.btnContinue.setEnableDisable(isAnyThingChanged())
                }
                // Runs last so empty text overrides the choice above; INVISIBLE keeps the icon's
                // space, unlike the GONE used in prepareViews.
                if (TextFieldEmptyCheck.isTextEqual(binding.etEmail, "")) {
                    binding.btnContinue.setEnableDisable(false)
                    binding.ivClearText.visibility = View.INVISIBLE
                } else {
                    binding.ivClearText.visibility = View.VISIBLE
                }
            }
        })
        // Done presses Continue only while it is enabled; returning false leaves the action
        // unconsumed.
        binding.etEmail.setOnEditorActionListener(OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.btnContinue.isEnabled) binding.btnContinue.performClick()
            }
            false
        })
    }

    fun setOnClickListeners() {
        binding.llBack.setOnClickListener(this)
        binding.btnContinue.setOnClickListener(this)
        binding.ivClearText.setOnClickListener(this)
        binding.tvMarketing.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.tvMarketing -> binding.checkboxMarketing.toggle()
            // Clearing fires the text watcher, which passes false to Continue and hides this icon.
            binding.ivClearText -> binding.etEmail.setText("")
            binding.llBack -> {
                finish()
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
            binding.btnContinue -> {
                // Stored in the field before the request because the response listener reads it
                // later.
                newEmail = EditTextUtils.getTrimmedText(binding.etEmail)
                isMarketingChecked = binding.checkboxMarketing.isChecked

                val emailRegex = "^[\\w\\.]+@([\\w-]+\\.)+[\\w-]{2,63}+\$"
                // An empty address fails the regex check and shows the error instead.
                if (newEmail.matches(emailRegex.toRegex())) {
                    Utility.hideKeyboard(this, binding.etEmail)

                    // The same map serves both events, so "OTP Requested" also carries the
                    // "method" entry added after the first send.
                    val eventLog: HashMap<String, Any> = HashMap()
                    eventLog["event_record_screen"] = "edit_email"
                    eventLog["event_target_screen"] = "none"
                    GenuInApplication.getInstance()?.sendEventLogs(this, "Email Inserted", eventLog)
                    eventLog["method"] = "email"
                    GenuInApplication.getInstance()?.sendEventLogs(this, "OTP Requested", eventLog)

                    val requestObject = JSONObject()
                    // The address goes through GenuinHandler's encrypt and is sent with the stored
                    // device token, the logged-in user id and is_update_flow set to true.
                    requestObject.put("email", GenuinHandler.getInstance().encrypt(this, newEmail))
                    requestObject.put("encrypted_device_id", SharedPrefUtils.getStringPreference(this, "device_token"))
                    requestObject.put("is_update_flow", true)
                    requestObject.put("user_id", Utility.getLoggedInUserId(this))
                    // The reply goes to EditEmailOtpResponseListener, which opens the verification
                    // screen or shows an error on this screen's views.
                    BaseAPIService(this, "auth/signinup/code",
                        JsonRequestBodyUtil.toRequestBody(requestObject, "toString(...)"), true,
                        EditEmailOtpResponseListener(this), "V4_POST", true)
                } else {
                    binding.tvEmailError.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.em_v_err)
                    binding.tvEmailError.visibility = View.VISIBLE
                    binding.cvEmail.strokeColor = resources.getColor(R.color.errorMain, null)
                    // Continue stays off until the next edit, when the text watcher sets it again.
                    binding.btnContinue.setEnableDisable(false)
                }
            }
        }
    }

    fun registerActivityLauncher() {
        activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val intent = Intent()
                setResult(RESULT_OK, intent)
                finish()
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        }
    }
}
