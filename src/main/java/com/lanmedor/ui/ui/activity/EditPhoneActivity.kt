/*
 * Lets the user add or change a phone number, checks the entered digits, asks the server to send a
 * one-time code for the new number, and opens the verification screen. If that screen returns
 * RESULT_OK, this screen also returns RESULT_OK and closes. onCreate must inflate the binding
 * before prepareViews and the click setup run, because both use it. The phone, currentPhone and
 * countryCode fields are shared between the text watcher and the click handler: they decide
 * whether the number has changed and which number is sent. Server error codes are shown inline
 * under the phone field.
 */
package com.lanmedor.ui.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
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
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.countrypicker.Country
import com.lanmedor.ui.common.JsonRequestBodyUtil
import com.lanmedor.ui.databinding.ActivityEditPhoneBinding
import com.google.gson.Gson
import org.json.JSONObject

class EditPhoneActivity: AppCompatEmbedActivity(), View.OnClickListener {

    /**
     * Filled from the intent extra, or taken from the picker's selection after layout when no
     * number is stored. The text watcher compares it with the picker to notice a change of
     * country.
     */
    private var countryCode: String? = ""
    lateinit var binding : ActivityEditPhoneBinding
    private var phone: String = ""
    /**
     * Digits of the number passed in by the caller. If it is null, every entry counts as changed.
     */
    private var currentPhone: String? = ""
    /**
     * Stays "" unless a stored number exists. It is inserted into the "verify new phone" message.
     */
    private var formattedPhone: String? = ""
    private var verifyLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * True when the stored user has no phone. It is sent to the verification screen as the
     * "isAdded" extra.
     */
    private var phoneNotAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, R.color.colorWhite)
        binding = ActivityEditPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prepareViews()
        setOnClickListeners()
        // AndroidX requires registerForActivityResult before the activity is started, so it has to
        // stay in onCreate.
        registerVerifyLauncher()
        onBackPressedDispatcher.addCallback(this, onBackPressed = EditPhoneBackCallback(this))
    }

    private fun prepareViews() {
        val userObject = SharedPrefUtils.getStringPreference(this, "user_object")
        val userModel: UserModel = Gson().fromJson(userObject, UserModel::class.java)
        // The field first holds the stored number. The continue handler later overwrites it with
        // the entered digits.
        phone = if (userModel.phone != null) userModel.phone.toString() else ""
        currentPhone = intent.getStringExtra("currentPhone")
        countryCode = intent.getStringExtra("countryCodeWithPlus")
        if(TextUtils.isEmpty(phone)){
            phoneNotAdded = true
        }

        binding.codePicker.setCodeTextView(binding.txtCountryCode)
        binding.codePicker.registerCarrierNumberEditText(binding.etMobileNo)
        binding.codePicker.setNumberAutoFormattingEnabled(true)
        binding.codePicker.setEPIdentityModel(getEPIdentityModel())

        if (!TextUtils.isEmpty(phone)) {
            binding.tvEditPhoneDesc.setText(LanguageManager.getStringFromKeyResourceId(resources,R.string.ph_t1))
            binding.tvPhoneAlreadyVerified.visibility = View.VISIBLE
            binding.tvPhoneAlreadyVerified.setText(LanguageManager.getStringFromKeyResourceId(resources,R.string.ph_vrfyd))
            formattedPhone = Utility.getFormattedNumber(this, phone)
            // The "+" is added so the stored digits parse as an international number.
            val country: Country? = Country.getCountryForNumber(this, "+$phone")
            binding.codePicker.setSelectedCountry(country)

            // Drop the country code digits from the stored number, or keep it whole when no
            // country matches
            val phoneNumber: String = if (country != null) phone.substring(country.phoneCode.length - 1) else phone
            // The next line puts the caret at the end of the prefilled number.
            binding.etMobileNo.setText(phoneNumber)
            binding.etMobileNo.setSelection(binding.etMobileNo.length())
        } else {
            binding.tvEditPhoneDesc.setText(LanguageManager.getStringFromKeyResourceId(resources,R.string.vrfy_ph_st))
            binding.tvPhoneAlreadyVerified.visibility = View.GONE
            // Posting delays the read until the picker has set its default country, so countryCode
            // matches what the user sees.
            binding.codePicker.post(Runnable { countryCode = binding.codePicker.selectedCountryCode })
        }
        // The button starts disabled and is enabled only by the text watcher.
        binding.btnContinue.setEnableDisable(false)

        if (!TextUtils.isEmpty(binding.etMobileNo.text) && binding.etMobileNo.text!!.isNotEmpty()) {
            binding.ivClearText.visibility = View.VISIBLE
        } else {
            binding.ivClearText.visibility = View.GONE
        }

        binding.etMobileNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears a shown error and resets the field stroke.
                binding.txtInvalidPhoneError.visibility = View.GONE
                binding.cvPhone.setStrokeColor(BEColorType.parsedColor(BEColorType.TERTIARY_200.value))
            }

            override fun afterTextChanged(s: Editable?) {
                // All non-digits are stripped before comparing, so "(555) 123-4567" becomes
                // "5551234567". Switching the country alone also counts as a change.
                var isChanged = currentPhone != binding.etMobileNo.text.toString().trim().replace("\\D+".toRegex(), "") || countryCode != binding.codePicker.selectedCountryCode
                if (isChanged) {
                    binding.tvPhoneAlreadyVerified.setText(GenuinString.formatSpannableBuilder(this@EditPhoneActivity, LanguageManager.getStringFromKeyResourceId(resources,R.string.vrfy_n_pho), null, BEColorType.SECONDARY_MAIN, false, formattedPhone), TextView.BufferType.SPANNABLE)
                }else if(!TextUtils.isEmpty(currentPhone)){
                    binding.tvPhoneAlreadyVerified.setText(LanguageManager.getStringFromKeyResourceId(resources,R.string.ph_vrfyd))
                }
                var mobileNo: String = binding.etMobileNo.text.toString().trim().replace("\\D+".toRegex(), "")
                // The button is enabled only for a changed number of 9 to 13 digits. For example,
                // 10 digits pass and 8 digits fail.
                isChanged = !TextUtils.isEmpty(mobileNo) && mobileNo.length >= 9 && mobileNo.length <= 13 && isChanged
                binding.btnContinue.setEnableDisable(isChanged)

                if (!TextFieldEmptyCheck.isTextEqual(binding.etMobileNo, "")) {
                    binding.ivClearText.visibility = View.VISIBLE
                } else {
                    // An empty field forces the button off, whatever the result of the check
                    // above.
                    binding.btnContinue.setEnableDisable(false)
                    binding.ivClearText.visibility = View.INVISIBLE
                }
            }
        })

        // Pressing Done only clicks the button when it is already enabled. Returning false leaves
        // the event unconsumed.
        binding.etMobileNo.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE && binding.btnContinue.isEnabled) {
                binding.btnContinue.performClick()
            }
            false
        })
    }

    private fun setOnClickListeners() {
        binding.llBack.setOnClickListener(this)
        binding.btnContinue.setOnClickListener(this)
        binding.ivClearText.setOnClickListener(this)
    }

    /**
     * Views are matched by identity against the binding's views.
     */
    override fun onClick(v: View?) {
        if(v === binding.ivClearText) {
            binding.etMobileNo.setText("")
        } else if(v === binding.llBack) {
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        } else if(v === binding.btnContinue) {
            // Uses the same digit stripping and the same 9 to 13 range as the watcher, in case the
            // button was clicked while the text was out of range.
            phone = binding.etMobileNo.text?.toString()?.trim()?.replace("\\D+".toRegex(), "").toString()
            if (!TextUtils.isEmpty(phone) && phone.length >= 9 && phone.length <= 13) {
                Utility.hideKeyboard(this, binding.etMobileNo)
                requestOtpToUpdatePhone()
            } else {
                binding.txtInvalidPhoneError.text = LanguageManager.getStringFromKeyResourceId(resources,R.string.en_v_ph)
                binding.txtInvalidPhoneError.visibility = View.VISIBLE
                binding.cvPhone.setStrokeColor(resources.getColor(R.color.errorMain, null))
                binding.btnContinue.setEnableDisable(false)
            }
        }
    }

    private fun registerVerifyLauncher() {
        // Only RESULT_OK is passed on. Any other result leaves the user here to edit the number
        // again.
        verifyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(RESULT_OK, Intent())
                finish()
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        }
    }

    private fun requestOtpToUpdatePhone() {
        // The "Phone Number Inserted" event is logged before "method" is added to the same map.
        // Only "OTP Requested" carries it.
        var props = HashMap<String, String>()
        props.put("event_record_screen", "edit_phone")
        props.put("event_target_screen", "none")
        GenuInApplication.getInstance()?.sendEventLogs(this, "Phone Number Inserted", props)
        props.put("method", "phone")
        GenuInApplication.getInstance()?.sendEventLogs(this, "OTP Requested", props)

        val jsonObject = JSONObject()
        // Joins the picker's country code with the digits held in phone.
        val phoneNumberWithCode = binding.codePicker.selectedCountryCode.toString() + phone
        // Only the encrypted number goes into the request body.
        val encryptedPhone: String = GenuinHandler.getInstance().encrypt(this, phoneNumberWithCode)
        val deviceToken = SharedPrefUtils.getStringPreference(this, "device_token")
        jsonObject.put("phoneNumber", encryptedPhone)
        jsonObject.put("encrypted_device_id", deviceToken)
        // These two keys mark the request as an update for the logged-in user rather than a
        // sign-in.
        jsonObject.put("is_update_flow", true)
        jsonObject.put("user_id", Utility.getLoggedInUserId(this))

        val body = JsonRequestBodyUtil.toRequestBody(jsonObject, "toString(...)")

        // Posts the body to "auth/signinup/code". The listener below handles the reply.
        BaseAPIService(this, "auth/signinup/code", body, true, object : ResponseListener {
            override fun onSuccess(response: String?) {
                try {
                    var props = HashMap<String, String>()
                    props.put("event_record_screen", "edit_phone")
                    props.put("event_target_screen", "none")
                    props.put("method", "phone")
                    GenuInApplication.getInstance()?.sendEventLogs(this@EditPhoneActivity, "OTP Sent", props)
                    
                    // Drops the first character of the combined number before formatting it for
                    // display.
                    val phone = Utility.getFormattedNumber(this@EditPhoneActivity, phoneNumberWithCode.substring(1))
                    val intent = Intent(this@EditPhoneActivity, VerifyEmailPhoneActivity::class.java)
                    // The raw server reply is forwarded so the verification screen can use it.
                    intent.putExtra("response", response)
                    intent.putExtra("isEmail", false)
                    intent.putExtra("isAdded", phoneNotAdded)
                    intent.putExtra("phone", phone)
                    // Launching through verifyLauncher routes the result back to the callback set
                    // in registerVerifyLauncher.
                    verifyLauncher?.launch(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(error: String?) {
                try {
                    // The error must be JSON with a "code" field. A null or non-JSON error throws,
                    // and the empty catch leaves the screen unchanged.
                    val errorObject = JSONObject(error!!)
                    // Code 5262 shows the "already associated" message and disables the button.
                    if (errorObject.getString("code") == "5262") {
                        binding.txtInvalidPhoneError.visibility = View.VISIBLE
                        binding.cvPhone.setStrokeColor(resources.getColor(R.color.errorMain, null))
                        binding.txtInvalidPhoneError.text = LanguageManager.getStringFromKeyResourceId(resources,R.string.ph_al_ass)
                        binding.btnContinue.setEnableDisable(false)
                    } else if (errorObject.getString("code") == "5174") {
                        // Too many attempts: show how long to wait before retrying
                        val jsonObject = errorObject.optJSONObject("data")
                        if (jsonObject != null) {
                            // optInt gives 0 when retryTime is missing, which falls into the
                            // seconds branch. For example, 125 is shown in minutes and seconds,
                            // while 45 is shown in seconds.
                            val retryTime = jsonObject.optInt("retryTime")
                            binding.txtInvalidPhoneError.visibility = View.VISIBLE
                            binding.cvPhone.setStrokeColor(resources.getColor(R.color.errorMain, null))
                            if (retryTime >= 60) {
                                val mData = Utility.formatMinutesSeconds(retryTime)
                                binding.txtInvalidPhoneError.text = LanguageManager.getStringFromKeyResourceId(resources,R.string.ty_af_min, mData)
                            } else {
                                val mData = Utility.formatSeconds(retryTime)
                                binding.txtInvalidPhoneError.text = LanguageManager.getStringFromKeyResourceId(resources,R.string.ty_af_sec, mData)
                            }
                        }
                    } else if (errorObject.getString("code") == "5263") {
                        // Code 5263 shows its message but leaves the button's state as it was.
                        binding.cvPhone.setStrokeColor(resources.getColor(R.color.errorMain, null))
                        binding.txtInvalidPhoneError.text = LanguageManager.getStringFromKeyResourceId(resources,R.string.una_s_co_num)
                        binding.txtInvalidPhoneError.visibility = View.VISIBLE
                    } else {
                        // Any other code falls back to the generic invalid-number message and
                        // disables the button.
                        binding.txtInvalidPhoneError.visibility = View.VISIBLE
                        binding.cvPhone.setStrokeColor(resources.getColor(R.color.errorMain, null))
                        binding.txtInvalidPhoneError.text = LanguageManager.getStringFromKeyResourceId(resources,R.string.en_v_ph)
                        binding.btnContinue.setEnableDisable(false)
                    }
                } catch (e: Exception) {
                }
            }
        }, "V4_POST", true
        )
    }
}
