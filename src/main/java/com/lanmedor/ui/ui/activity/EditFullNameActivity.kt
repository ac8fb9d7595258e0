/*
 * Lets the user edit their display name and save it to the server and to the locally cached user
 * object. onCreate binds the views, and prepareViews fills the field from the "name" extra and
 * adds a text watcher that resets the error styling, toggles the clear icon and enables Done only
 * when the trimmed text differs from the starting name. Done, tapped or triggered from the
 * keyboard, sets module and sends a PATCH with a {"user":{"name":...}} body, with this activity as
 * the listener. onSuccess acts only when module matches that request, while onFailure may show a
 * server message.
 */
package com.lanmedor.ui.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.enums.BEColorType
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.core.ui.customview.CustomMaterialCardView
import com.lanmedor.core.ui.customview.CustomTextView
import com.lanmedor.ui.R
import com.google.gson.Gson
import org.json.JSONObject
import androidx.activity.addCallback

class EditFullNameActivity : AppCompatEmbedActivity(), ResponseListener,
    View.OnClickListener {
    var ivBack: ImageView? = null
    var ivCancel: ImageView? = null
    var etText: EditText? = null
    var tvError: TextView? = null
    var llFullName: CustomMaterialCardView? = null
    var tvDone: CustomTextView? = null
    /**
     * Name passed in as the "name" extra, or null when it is absent; it is the baseline for change
     * detection.
     */
    private var initialName: String? = null
    /**
     * Route of the last request started; onSuccess ignores responses unless this equals the
     * profile update route.
     */
    var module: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, CoreR.color.colorWhite)
        setContentView(R.layout.activity_edit_full_name)
        initialName = intent.getStringExtra("name")
        ivBack = findViewById(R.id.ivBack)
        etText = findViewById(R.id.etText)
        tvDone = findViewById(R.id.tvDone)
        ivCancel = findViewById(R.id.ivCancel)
        llFullName = findViewById(R.id.llFullName)
        tvError = findViewById(R.id.tvError)
        prepareViews()
        tvDone?.setOnClickListener(this)
        ivCancel?.setOnClickListener(this)
        ivBack?.setOnClickListener(this)
        // System back and back gestures go through backManage, so they log the same close event as
        // the back arrow.
        onBackPressedDispatcher.addCallback(this) {
            backManage()
        }
    }

    /**
     * Closes with the reverse slide animation and logs the close event, matching the ivBack branch
     * of onClick.
     */
    fun backManage() {
        finish()
        overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
        // Event Logs
        val properties = Properties()
        properties.put("event_record_screen", "edit_fullname")
        properties.put("event_target_screen", "edit_profile")
        GenuInApplication.getInstance()?.sendEventLogs(this, "Edit Full Name Close Clicked", properties)
    }

    private fun setButtonEnableDisable(isEnable: Boolean) {
        tvDone?.setEnableDisable(isEnable)
    }

    // Compares the trimmed input with the name the screen was opened with
    private fun isAnyThingChanged(): Boolean {
        // Example: opened with "Ann", typing "Ann " trims to "Ann", so nothing changed and Done
        // stays disabled. With a null initialName, any text, even empty, counts as a change.
        return initialName != etText?.getText().toString().trim { it <= ' ' }
    }

    private fun prepareViews() {
        try {
            // The watcher is added only after the prefill below, so setText here does not fire it,
            // and Done stays disabled until the user edits.
            tvDone?.setEnableDisable(false)
            if (!TextUtils.isEmpty(initialName)) {
                initialName?.let {
                    etText?.setText(it)
                    // Places the cursor after the prefilled name.
                    etText?.setSelection(it.length)
                }

            } else {
                // With no starting name there is nothing to clear; otherwise the icon keeps its
                // layout visibility.
                ivCancel?.visibility = View.GONE
            }
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
        etText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // Any keystroke hides a shown error and resets the card stroke to the TERTIARY_200
                // colour.
                tvError?.visibility = View.GONE
                llFullName?.setStrokeColor(
                    ColorStateList.valueOf(
                        BEColorType.parsedColor(
                            BEColorType.TERTIARY_200.value
                        )
                    )
                )

                if ((etText?.getText()?.length ?: 0) > 0) {
                    ivCancel?.visibility = View.VISIBLE
                } else {
                    ivCancel?.visibility = View.GONE
                }
            }

            override fun afterTextChanged(editable: Editable) {
                // Runs on every edit, including setText("") from the clear icon.
                setButtonEnableDisable(isAnyThingChanged())
            }
        })
        // Keyboard Done clicks the button only while it is enabled, so the change check cannot be
        // bypassed; returning false keeps default IME handling.
        etText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val done = tvDone
                if (done != null && done.isEnabled) {
                    done.performClick()
                }
            }
            false
        }
    }

    override fun onSuccess(strResponse: String) {
        Utility.printResponseLog(strResponse)
        if (module == "users/update_user_profile") { // Save in shared preferences
            // Reads the field when the response arrives, using the same trim as the request body.
            val strUserText: String = etText?.getText().toString().trim { it <= ' ' }
            val strUserObjMain: String? = SharedPrefUtils.getStringPreference(this, "user_object")
            // Only the name is replaced; all other fields of the cached user object are written
            // back as parsed.
            val userModel = Gson().fromJson(strUserObjMain, UserModel::class.java)
            userModel.name = (strUserText)
            SharedPrefUtils.setStringPreference(
                this,
                "user_object",
                Gson().toJson(userModel, UserModel::class.java)
            )
            // RESULT_OK tells the caller that the name was saved.
            setResult(RESULT_OK, Intent())
            finish()
            overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
        }
    }

    override fun onFailure(error: String) {
        // When online, Done is disabled after a failure, so the user must edit the text again to
        // retry; offline failures change nothing.
        if (Utility.isNetworkAvailable(this)) {
            tvDone?.setEnableDisable(false)
            try {
                val reader = JSONObject(error)
                if (reader.has("code")) {
                    val code = reader.getString("code")
                    // Only code 5101 shows the server message; other codes and unparsable bodies
                    // are silent apart from logging.
                    if (code.equals("5101", ignoreCase = true)) {
                        Utility.showToast(this, reader.getString("message"))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> {
                finish()
                overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
                // Event Logs
                val properties = Properties()
                properties.put("event_record_screen", "edit_fullname")
                properties.put("event_target_screen", "edit_profile")
                GenuInApplication.getInstance()?.sendEventLogs(this, "Edit Full Name Close Clicked", properties)
            }

            R.id.ivCancel -> {
                // Fires the watcher, which hides this icon and re-evaluates Done against
                // initialName.
                etText?.setText("")
                // Event Logs
                val properties1 = Properties()
                properties1.put("event_record_screen", "edit_fullname")
                properties1.put("event_target_screen", "none")
                GenuInApplication.getInstance()?.sendEventLogs(this, "Edit Full Name Clear Clicked", properties1)
            }

            R.id.tvDone -> {
                // Set before the request so onSuccess recognises its response.
                module = "users/update_user_profile"
                try {
                    val jsonObject = JSONObject()
                    // An empty field sends JSON null; whitespace-only text is not empty, so "  "
                    // is sent as "" after trimming.
                    if (!etText?.getText().isNullOrEmpty()) {
                        jsonObject.put("name", etText?.getText().toString().trim { it <= ' ' })
                    } else {
                        jsonObject.put("name", JSONObject.NULL)
                    }
                    val main = JSONObject()
                    main.put("user", jsonObject)
                    val params = main.toString()
                    BaseAPIService(
                        this,
                        module,
                        Utility.getRequestBody(params),
                        true,
                        this,
                        "PATCH",
                        true
                    )
                } catch (e: Exception) {
                    Utility.showLogException(e)
                }
                // Event Logs
                val properties2 = Properties()
                properties2.put("event_record_screen", "edit_fullname")
                properties2.put("event_target_screen", "edit_profile")
                GenuInApplication.getInstance()?.sendEventLogs(this, "Edit Full Name Done Clicked", properties2)
            }
        }
    }
}
