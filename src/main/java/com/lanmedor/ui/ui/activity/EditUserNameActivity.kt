/*
 * Lets the user change their nickname, checking each edit with the server before the change can be
 * saved. onCreate binds the views and prefills the input from the "userName" extra, then attaches
 * a TextWatcher. The watcher cleans up each edit and, once the text reaches 3 characters, posts it
 * to users/validate_nickname. The pending request is kept in apiService and cancelled on every new
 * keystroke, and the response code picks one of resetNameState, showNameUnavailable, an inline
 * server error or the success tick. Tapping Done sends a PATCH with this activity as listener;
 * onSuccess caches the new nickname and returns RESULT_OK, and onFailure shows the unavailable
 * state for code 5198.
 */
package com.lanmedor.ui.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.text.TextWatcher
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.R.string
import com.lanmedor.core.common.GenuinString
import com.lanmedor.core.common.ImageUtils
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.MembersModel
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import java.util.regex.Pattern
import kotlin.math.abs

class EditUserNameActivity : AppCompatEmbedActivity(), ResponseListener, View.OnClickListener {

    var backButton: ImageView? = null
    var cancelButton: ImageView? = null
    var tickIcon: ImageView? = null
    var doneButton: CustomTextView? = null
    var hintText: TextView? = null
    var successMessage: TextView? = null
    var failureMessage: TextView? = null
    var nameInput: EditText? = null
    var userNameCard: MaterialCardView? = null
    /**
     * Endpoint path of the latest request; the validation watcher and the Done handler each
     * overwrite it just before building their request.
     */
    var requestUrl: String? = null
    /**
     * Value of the "userName" extra, which may be null; it feeds the hint text, and Done compares
     * it with the input to skip the update when nothing changed.
     */
    var originalUserName: String? = null
    /**
     * Snapshot taken in beforeTextChanged, written back into the field when a single edit adds or
     * removes more than one character.
     */
    var previousText: String = ""
    /**
     * Pending nickname-validation request only; the Done PATCH is never stored here. Both watcher
     * callbacks cancel and clear it, so a response for outdated text cannot update the UI.
     */
    var apiService: BaseAPIService? = null
    /**
     * elapsedRealtime of the last accepted click, used by onClick to ignore taps within 1000 ms of
     * it.
     */
    private var lastClickTime: Long = 0
    /** Resets the validation UI to its neutral state. */
    fun resetNameState() {
        // Runs before every validation request and whenever the text is shorter than 3 characters,
        // so Done stays disabled until a success response re-enables it.
        doneButton?.setEnableDisable(false)
        tickIcon?.visibility = View.GONE
        successMessage?.visibility = View.GONE
        failureMessage?.visibility = View.GONE
        userNameCard?.setStrokeColor(BEColorType.parsedColor(BEColorType.TERTIARY_200.value))
    }

    /** Shows the error state after the backend reports the username as unavailable. */
    fun showNameUnavailable() {
        // Shared by validation code 5073 and update failure code 5198. The clear icon stays
        // visible only while text remains, so the user can wipe the rejected name.
        doneButton?.setEnableDisable(false)
        successMessage?.visibility = View.GONE
        tickIcon?.visibility = View.GONE
        if (!TextUtils.isEmpty(nameInput?.text)) {
            cancelButton?.visibility = View.VISIBLE
        } else {
            cancelButton?.visibility = View.GONE
        }
        // Uses the localized un_n_av_err text, whereas codes 5072 and 5074 show the server's own
        // message.
        failureMessage?.text =
            LanguageManager.getStringFromKeyResourceId(resources, string.un_n_av_err)
        failureMessage?.visibility = View.VISIBLE
        userNameCard?.strokeColor = this.resources.getColor(color.errorMain, null)
    }

    private fun backManage() {
        // System back path; logs the same close event as the ivBack branch of onClick.
        finish()
        overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
        val props = Properties()
        props.put("event_record_screen", "edit_username")
        props.put("event_target_screen", "edit_profile")
        GenuInApplication.getInstance()?.sendEventLogs(this@EditUserNameActivity, "Edit User Name Close Clicked", props)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, color.colorWhite)
        setContentView(R.layout.activity_edit_user_name)
        originalUserName = intent.getStringExtra("userName")
        backButton = findViewById(R.id.ivBack)
        hintText = findViewById(R.id.tvHintText)
        nameInput = findViewById(R.id.etText)
        doneButton = findViewById(R.id.tvDone)
        cancelButton = findViewById(R.id.ivCancel)
        userNameCard = findViewById(R.id.cardUserName)
        tickIcon = findViewById(R.id.ivTick)
        successMessage = findViewById(R.id.tvValidationSuccessMsg)
        failureMessage = findViewById(R.id.tvValidationFailureMsg)
        // Errors while prefilling are logged rather than aborting onCreate. The watcher is
        // attached only after this, so the prefill starts no validation request.
        try {
            doneButton?.setEnableDisable(false)
            nameInput?.setText(originalUserName)
            nameInput?.setSelection(originalUserName?.length ?: 0)
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
        nameInput?.addTextChangedListener(object : TextWatcher {
            // Records the text before each edit so onTextChanged can restore it.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                previousText = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (apiService != null) {
                    apiService?.cancelCall()
                    apiService = null
                }
                // Rejects empty text, or edits whose removed and inserted counts differ by more
                // than one. Pasting 5 characters over nothing gives |0-5| = 5 and is reverted;
                // deleting one gives |1-0| = 1 and is kept; replacing "ab" with "abc" gives 1 and
                // is kept. Empty text is left as is, so clearing the field still works.
                if ((s.isEmpty()) || (abs(before - count) > 1)) {
                    if (s.isNotEmpty()) {
                        // The listener is detached around setText so the programmatic change does
                        // not re-enter this watcher. The caret is then moved to the end.
                        nameInput?.removeTextChangedListener(this)
                        nameInput?.setText(previousText)
                        nameInput?.addTextChangedListener(this)
                        nameInput?.setSelection(nameInput?.text?.length ?: 0)
                    }
                } else {
                    // Only ASCII letters, digits, dot and underscore are accepted. Anything else
                    // is stripped rather than reverted: "john doe!" becomes "johndoe".
                    val nameRegex = Pattern.compile("^[a-zA-Z0-9._]+$")
                    val matcher = nameRegex.matcher(s.toString())
                    if (!matcher.matches()) {
                        nameInput?.removeTextChangedListener(this)
                        val formatString =
                            (s.toString()).replace(Regex("[^a-zA-Z0-9._]"), "")
                        nameInput?.setText(formatString)
                        nameInput?.addTextChangedListener(this)
                        nameInput?.setSelection(nameInput?.text?.length ?: 0)
                    }
                }
                // Decided from the field after any correction above, not from s, which may be
                // stale after a setText.
                if ((nameInput?.text?.length ?: 0) > 0) {
                    cancelButton?.visibility = View.VISIBLE
                } else {
                    cancelButton?.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Cancels again so a request started between the two callbacks cannot survive this
                // edit.
                if (apiService != null) {
                    apiService?.cancelCall()
                    apiService = null
                }
                // Names of 3 or more characters are validated; shorter ones only reset the UI,
                // leaving Done disabled.
                if (s.length >= 3) {
                    resetNameState()
                    // The stored "genu_user" preference is sent as user_id next to the nickname.
                    val userId = SharedPrefUtils.getStringPreference(this@EditUserNameActivity, "genu_user")
                    try {
                        val inputParams = JSONObject()
                        inputParams.put("nickname", nameInput?.text.toString())
                        inputParams.put("user_id", userId)
                        requestUrl = "users/validate_nickname"
                        if (apiService != null) {
                            apiService?.cancelCall()
                        }
                        // Results for this request go to this anonymous listener, not to the
                        // activity's onSuccess and onFailure, which handle only the Done PATCH.
                        apiService = BaseAPIService(this@EditUserNameActivity, requestUrl, Utility.getRequestBody(
                            inputParams.toString()),
                            false, object : ResponseListener {
                                override fun onSuccess(response: String) {
                                    try {
                                        val responseObj = JSONObject(response)
                                        // getString throws if "code" or "message" is missing; the
                                        // catch below then leaves the reset state with Done
                                        // disabled.
                                        val code = responseObj.getString("code")
                                        val message = responseObj.getString("message")
                                        // 5073 shows the localized unavailable message, while 5072
                                        // and 5074 show the server message in the same error
                                        // styling. Each returns early; any other code falls
                                        // through to the success state.
                                        when (code) {
                                            "5073" -> {
                                                showNameUnavailable()
                                                return
                                            }
                                            "5072" -> {
                                                doneButton?.setEnableDisable(false)
                                                successMessage?.visibility = View.GONE
                                                tickIcon?.visibility = View.GONE
                                                if (!TextUtils.isEmpty(nameInput?.text)) {
                                                    cancelButton?.visibility = View.VISIBLE
                                                } else {
                                                    cancelButton?.visibility = View.GONE
                                                }
                                                failureMessage?.visibility = View.VISIBLE
                                                failureMessage?.text = message
                                                userNameCard?.strokeColor = resources.getColor(color.errorMain, null)
                                                return
                                            }
                                            "5074" -> {
                                                doneButton?.setEnableDisable(false)
                                                successMessage?.visibility = View.GONE
                                                tickIcon?.visibility = View.GONE
                                                if (!TextUtils.isEmpty(nameInput?.text)) {
                                                    cancelButton?.visibility = View.VISIBLE
                                                } else {
                                                    cancelButton?.visibility = View.GONE
                                                }
                                                failureMessage?.visibility = View.VISIBLE
                                                failureMessage?.text = message
                                                userNameCard?.strokeColor = resources.getColor(color.errorMain, null)
                                                return
                                            }
                                        }
                                        // Any code not matched above counts as a valid name: Done
                                        // is enabled, the tick and success text are shown, and the
                                        // clear icon is hidden.
                                        doneButton?.setEnableDisable(true)
                                        cancelButton?.visibility = View.GONE
                                        failureMessage?.visibility = View.GONE
                                        successMessage?.visibility = View.VISIBLE
                                        tickIcon?.visibility = View.VISIBLE
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }
                                }

                                // Empty, so a failed validation call leaves the state set by
                                // resetNameState, with Done disabled.
                                override fun onFailure(error: String) {
                                }
                            },
                            "POST",
                            false
                        )
                    } catch (e: Exception) {
                        Utility.showLogException(e)
                    }
                }else{
                    resetNameState()
                }
            }
        })

        // Builds the hint from the localized un_ch_in text, passing originalUserName inside a
        // MembersModel and SECONDARY_MAIN as the colour type.
        val unChangeInfo = GenuinString.formatSpannableBuilder(
            this,
            LanguageManager.getStringFromKeyResourceId(resources, string.un_ch_in),
            null,
            BEColorType.SECONDARY_MAIN,
            false,
            MembersModel().apply { userName = originalUserName }
        )
        hintText?.text = unChangeInfo

        doneButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
        backButton?.setOnClickListener(this)
        // Routes system back through backManage so it is logged like the back icon.
        onBackPressedDispatcher.addCallback(this) {
            backManage()
        }
    }

    override fun onSuccess(response: String) {
        // Handles the response to the Done PATCH only, since that is the one request created with
        // this activity as listener.
        Utility.printResponseLog(response)
        try {
            // Reads data.nickname, saves it under "nick_name", and rewrites the cached UserModel
            // JSON in "user_object" so the stored copy carries the new name.
            val value = JSONObject(response).getJSONObject("data")
            val nickname = value.getString("nickname")
            SharedPrefUtils.setStringPreference(this@EditUserNameActivity, "nick_name", nickname)
            val temp = SharedPrefUtils.getStringPreference(this@EditUserNameActivity, "user_object")
            val editProfileObj = Gson().fromJson(temp, UserModel::class.java)
            editProfileObj.nickname = nickname
            SharedPrefUtils.setStringPreference(this@EditUserNameActivity, "user_object",
                Gson().toJson(editProfileObj, UserModel::class.java))
            // The stored QR code image is deleted after a nickname change.
            ImageUtils.removeQRCodeFromInternalStorage(this@EditUserNameActivity)
            // The result Intent is empty, so the caller must read the new name from the
            // preferences written above.
            setResult(Activity.RESULT_OK, Intent())
            finish()
            overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
        } catch (e: JSONException) {
            // A response that fails to parse still closes the screen, but setResult is skipped, so
            // the caller gets the default RESULT_CANCELED.
            e.printStackTrace()
            finish()
            overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
        }
    }

    override fun onFailure(error: String) {
        try {
            val jsonObject = JSONObject(error)
            // Only error code 5198 changes the UI; other codes show nothing, and a non-JSON error
            // body is just logged.
            if(!TextUtils.isEmpty(jsonObject.optString("code", "")) && jsonObject.optString("code", "") == "5198") {
                showNameUnavailable()
            }
        } catch (e: JSONException) {
            Utility.showLogException(e)
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        // Debounce: with the last click at 5000 ms, a tap at 5600 ms gives 600 < 1000 and is
        // ignored. The first click passes because lastClickTime starts at 0.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        when (v.id) {
            // Same steps as backManage, used for the on-screen back icon.
            R.id.ivBack -> {
                finish()
                overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
                val props = Properties()
                props.put("event_record_screen", "edit_username")
                props.put("event_target_screen", "edit_profile")
                GenuInApplication.getInstance()?.sendEventLogs(this@EditUserNameActivity, "Edit User Name Close Clicked", props)
            }

            R.id.ivCancel -> {
                // Clearing runs the watcher: empty text is not reverted, and afterTextChanged sees
                // length 0 and calls resetNameState.
                nameInput?.setText("")
                val props = Properties()
                props.put("event_record_screen", "edit_username")
                props.put("event_target_screen", "none")
                GenuInApplication.getInstance()?.sendEventLogs(this@EditUserNameActivity, "Edit User Name Clear Clicked", props)
            }
            R.id.tvDone -> {
                // Length rules: 0 shows the n_in toast, 1–2 and 26 or more show un_ch_lg, and only
                // 3–25 go on. This check runs even though Done is normally disabled until
                // validation succeeds.
                val nameLength = nameInput?.text.toString().length
                if (nameLength < 3) {
                    if (nameLength == 0) {
                        Utility.showToast(this, LanguageManager.getStringFromKeyResourceId(resources, string.n_in))
                    } else {
                        Utility.showToast(this, LanguageManager.getStringFromKeyResourceId(resources, string.un_ch_lg))
                    }
                } else if (nameLength >= 26) {
                    Utility.showToast(this, LanguageManager.getStringFromKeyResourceId(resources, string.un_ch_lg))
                } else {
                    // An unchanged name closes the screen without a request or setResult.
                    if (originalUserName == nameInput?.text.toString()) {
                        finish()
                        overridePendingTransition(anim.slide_in_left, anim.slide_out_right)
                    } else {
                        // Body is {"user":{"nickname":...}} sent with PATCH. The outcome arrives
                        // in this activity's onSuccess or onFailure.
                        requestUrl = "users/update_user_profile"
                        try {
                            val userData = JSONObject()
                            userData.put("nickname", nameInput?.text.toString())
                            val inputParams = JSONObject()
                            inputParams.put("user", userData)
                            BaseAPIService(this, requestUrl, Utility.getRequestBody(inputParams.toString()), true, this,
                                "PATCH", true
                            )
                        } catch (e: Exception) {
                            Utility.showLogException(e)
                        }
                    }
                    // The Done event is logged for any length from 3 to 25, whether or not an
                    // update request was sent.
                    val props = Properties()
                    props.put("event_record_screen", "edit_username")
                    props.put("event_target_screen", "edit_profile")
                    GenuInApplication.getInstance()?.sendEventLogs(this@EditUserNameActivity, "Edit User Name Done Clicked", props)
                }
            }
        }
    }
}
