/*
 * Collects one email address, checks it locally, and posts it with a chat id to the "embed"
 * endpoint. onCreate reads chatId from the extras, inflates the binding, then wires the text
 * watcher, the Done key, the click listeners and the back callback. The send button is enabled
 * only while the trimmed input is non-empty. A click either shows a local validation error, or
 * cancels any earlier request and starts a new one. On success a success page appears and a
 * three-second timer closes the screen, which onPause and onResume cancel and restart; failures
 * show a message under the field or close the screen for one error code.
 */
package com.lanmedor.ui.ui.activity

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import com.lanmedor.core.R.anim
import com.lanmedor.core.R.color
import com.lanmedor.core.R.string
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.R
import com.lanmedor.ui.common.JsonRequestBodyUtil
import com.lanmedor.ui.databinding.ActivityEmbedBinding
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EmbedActivity : AppCompatEmbedActivity(), View.OnClickListener {

    /**
     * Trimmed input captured on each send click and placed in the request's "emails" array.
     */
    private var email = ""
    /**
     * Sent as "id" in the request; stays empty when the intent has no extras.
     */
    private var chatId = ""
    /**
     * Stays null until a send succeeds, so the lifecycle calls below do nothing before then.
     */
    private var successTimer: CountDownTimer? = null
    /**
     * Holds the latest request so that a new send can cancel the one still in flight.
     */
    private var apiService: BaseAPIService? = null

    private lateinit var binding: ActivityEmbedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utility.changeWindowStatusBarColor(this, color.colorWhite)
        binding = ActivityEmbedBinding.inflate(layoutInflater)
        val view = binding.root
        this.window.setBackgroundDrawableResource(color.colorWhite)
        val extras: Bundle? = intent.extras
        if (extras != null) {
            chatId = extras.getString("chatId", "")
        }
        setContentView(view)
        prepareViews()
        setOnClickListeners()
        // Back closes the screen with the same slide-down animation used by both close buttons.
        onBackPressedDispatcher.addCallback(this) { backManage() }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here keeps the auto-close from finishing the activity while it is paused.
        successTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // start() restarts the countdown from the full 3000 ms, so after resuming the success page
        // shows for another three seconds.
        successTimer?.start()
    }

    private fun backManage() {
        finish()
        overridePendingTransition(
            anim.slide_in_down,
            anim.slide_out_down
        )
    }

    fun prepareViews() {
        binding.btnSendEmail.setRippleColor(resources.getColorStateList(color.white_opacity20, null))
        binding.etEmbedEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any edit clears an earlier error: it hides the message and resets the card stroke to
            // TERTIARY_200. INVISIBLE rather than GONE keeps the clear icon's space in the layout.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvInvalidEmail.visibility = View.GONE
                binding.cvEmail.setStrokeColor(ColorStateList.valueOf(BEColorType.parsedColor(BEColorType.TERTIARY_200.value)))
                if (TextFieldEmptyCheck.isTextEqual(binding.etEmbedEmail, "")) {
                    binding.ivClearText.visibility = View.INVISIBLE
                } else
                    binding.ivClearText.visibility = View.VISIBLE

            }

            // Input made only of spaces trims to empty, so it disables the button. This also
            // re-enables a button that an error had disabled, as soon as the user edits.
            override fun afterTextChanged(s: Editable?) {
                val strUserName = EditTextUtils.getTrimmedText(binding.etEmbedEmail)
                binding.btnSendEmail.setEnableDisable(!TextUtils.isEmpty(strUserName))
            }
        })
        // The Done key sends only when the button is enabled. Returning false leaves the IME's
        // default handling in place.
        binding.etEmbedEmail.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.btnSendEmail.isEnabled) {
                    binding.btnSendEmail.performClick()
                }
            }
            false
        }

    }

    fun setOnClickListeners() {
        binding.btnSendEmail.setOnClickListener(this)
        binding.ivClearText.setOnClickListener(this)
        binding.llEmbedClose.setOnClickListener(this)
        binding.llEmbedSuccessClose.setOnClickListener(this)
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivClearText -> {
                // Emptying the field runs the watcher, which hides this icon and disables send.
                binding.etEmbedEmail.setText("")
            }

            R.id.llEmbedClose, R.id.llEmbedSuccessClose -> {
                finish()
                overridePendingTransition(
                    anim.slide_in_down,
                    anim.slide_out_down
                )
            }

            R.id.btnSendEmail -> {
                email = EditTextUtils.getTrimmedText(binding.etEmbedEmail)
                val emailPattern = "^[\\w\\.]+@([\\w-]+\\.)+[\\w-]{2,63}+$"
                // Only an address that is both non-empty and fails the pattern is rejected
                // locally; everything else goes to the request branch.
                if (!email.matches(emailPattern.toRegex()) && email != "") {
                    var strMsg = LanguageManager.getStringFromKeyResourceId(
                        resources,
                        string.em_v_err
                    )
                    binding.tvInvalidEmail.text = strMsg
                    binding.tvInvalidEmail.visibility = View.VISIBLE
                    CardStrokeUtils.setCardStrokeColor(
                        resources,
                        color.errorMain,
                        null, binding.cvEmail
                    )
                    // Send stays disabled until the text changes again and the watcher re-enables
                    // it.
                    binding.btnSendEmail.setEnableDisable(false)

                } else {
                    Utility.hideKeyboard(this)
                    // Cancelling first means only the newest request's reply updates the screen.
                    apiService?.cancelCall()

                    // Body sent: {"embed_type":1,"emails":[email],"id":chatId}.
                    val requestJSON = JSONObject()
                    requestJSON.put("embed_type", 1)
                    val emailsArray = JSONArray()
                    emailsArray.put(email)
                    requestJSON.put("emails", emailsArray)
                    requestJSON.put("id", chatId)

                    apiService = BaseAPIService(this,
                        "embed",
                        JsonRequestBodyUtil.toRequestBody(requestJSON, "toString(...)"),
                        true,
                        object : ResponseListener {
                            override fun onSuccess(response: String) {
                                binding.etEmbedEmail.clearFocus()
                                binding.rlSuccessPage.visibility = View.VISIBLE
                                // The timer runs 3000 ms with 1000 ms ticks. Ticks do nothing;
                                // only onFinish acts, closing the screen. It is stored in the
                                // field so that onPause and onResume can control it.
                                successTimer =  object : CountDownTimer(3000L, 1000) {
                                     override fun onTick(millisUntilFinished: Long) {

                                     }

                                     override fun onFinish() {
                                         finish()
                                         overridePendingTransition(
                                             anim.slide_in_down,
                                             anim.slide_out_down
                                         )
                                     }
                                 }
                                successTimer?.start()
                            }

                            override fun onFailure(error: String) {
                                // When offline the failure changes nothing on screen, and the
                                // button keeps its state.
                                if (Utility.isNetworkAvailable(this@EmbedActivity)) {
                                    // The error string is parsed as JSON; a body that is not
                                    // JSON is treated as an empty object. Failures while offline
                                    // are ignored entirely.
                                    val jsonObject = try {
                                        JSONObject(error)
                                    } catch (e: JSONException) {
                                        JSONObject()
                                    }
                                    val errMsg = jsonObject.optString("message", "")
                                    // The code is compared as a string. For "5169" the user gets
                                    // the grp_una toast, and the screen closes instead of showing
                                    // a field error.
                                    if (jsonObject.optString("code", "") == "5169") {
                                        Utility.showToast(
                                            this@EmbedActivity,
                                            LanguageManager.getStringFromKeyResourceId(
                                                resources,
                                                string.grp_una
                                            )
                                        )
                                        finish()
                                        overridePendingTransition(
                                            anim.slide_in_down,
                                            anim.slide_out_down
                                        )
                                    } else {
                                        // With an empty message the label keeps its earlier text,
                                        // such as a previous validation error, and is shown again.
                                        if (!TextUtils.isEmpty(errMsg)) {
                                            binding.tvInvalidEmail.text = errMsg
                                        }
                                        binding.tvInvalidEmail.visibility = View.VISIBLE
                                        CardStrokeUtils.setCardStrokeColor(
                                            resources,
                                            color.errorMain,
                                            null, binding.cvEmail
                                        )
                                        // Send stays disabled until the user edits the address.
                                        binding.btnSendEmail.setEnableDisable(false)
                                    }
                                }
                            }
                        }, "POST",
                        true)


                }
            }
        }
    }

}
