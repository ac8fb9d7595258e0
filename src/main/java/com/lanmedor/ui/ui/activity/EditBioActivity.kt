/*
 * Keeps the opening bio in initialBio and checks every edit against it to switch Done on or off.
 * Done sends a PATCH to users/update_user_profile with this activity as the listener. On success,
 * onSuccess updates the cached user and closes; on failure, onFailure disables Done and shows the
 * server's message. The back arrow leaves through backManage, and the system back goes to
 * EditBioBackCallback.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import com.google.gson.Gson
import com.lanmedor.core.R as CoreR
import com.lanmedor.core.common.Properties
import com.lanmedor.core.common.SharedPrefUtils
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.UserModel
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.lanmedor.GenuInApplication
import com.lanmedor.ui.databinding.ActivityEditBioBinding
import org.json.JSONObject

/**
 * Edits the signed-in user's bio, the way EditFullNameActivity edits the name: opened with the
 * current bio in the "bio" extra, Done is enabled once the text differs, and a saved bio is stored
 * in the cached "user_object" and returned with RESULT_OK.
 */
class EditBioActivity : AppCompatEmbedActivity(), ResponseListener, View.OnClickListener {
    private lateinit var binding: ActivityEditBioBinding
    /**
     * Nullable in type, but onCreate sets it to the extra or an empty string before the watcher is
     * added.
     */
    private var initialBio: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, CoreR.color.colorWhite)
        binding = ActivityEditBioBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialBio = intent.getStringExtra("bio") ?: ""
        // Done starts disabled, so an unchanged bio cannot be sent.
        binding.tvDone.setEnableDisable(false)
        binding.etText.setText(initialBio)
        // Places the cursor at the end of the prefilled text.
        binding.etText.setSelection(initialBio?.length ?: 0)
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // The text is trimmed before the comparison, so whitespace added only at the ends
                // keeps Done off: with an initial bio of hi, typing hi followed by a space leaves
                // Done disabled, while hi! enables it.
                binding.tvDone.setEnableDisable(initialBio != s.toString().trim())
            }
        })
        binding.tvDone.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressed = EditBioBackCallback(this))
    }

    /**
     * Leaves without saving, slides back to the right and logs the close with edit_profile as the
     * target screen.
     */
    fun backManage() {
        finish()
        overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
        val properties = Properties()
        properties.put("event_record_screen", "edit_bio")
        properties.put("event_target_screen", "edit_profile")
        GenuInApplication.getInstance()?.sendEventLogs(this, "Edit Bio Close Clicked", properties)
    }

    override fun onClick(v: View) {
        if (v === binding.ivBack) {
            backManage()
        } else if (v === binding.tvDone) {
            // A cleared bio is sent as JSON null rather than an empty string, inside a body shaped
            // {"user":{"bio":...}}.
            val bio = binding.etText.text.toString().trim()
            val user = JSONObject().put("bio", if (bio.isEmpty()) JSONObject.NULL else bio)
            BaseAPIService(this, "users/update_user_profile", JSONObject().put("user", user).toString(), true, this, "PATCH", true)
            val properties = Properties()
            properties.put("event_record_screen", "edit_bio")
            properties.put("event_target_screen", "edit_profile")
            // The Done event is logged as soon as the request starts, before its result is known.
            GenuInApplication.getInstance()?.sendEventLogs(this, "Edit Bio Done Clicked", properties)
        }
    }

    override fun onSuccess(response: String) {
        Utility.printResponseLog(response)
        // Reads the text again when the response arrives and writes it into the cached user
        // object, where a cleared bio is kept as an empty string; the other cached fields survive
        // because the whole object is parsed and serialized back.
        val userModel = Gson().fromJson(SharedPrefUtils.getStringPreference(this, "user_object"), UserModel::class.java)
        userModel.bio = binding.etText.text.toString().trim()
        SharedPrefUtils.setStringPreference(this, "user_object", Gson().toJson(userModel, UserModel::class.java))
        // The result carries no data, so the new bio reaches the caller only through the cached
        // user_object.
        setResult(RESULT_OK, Intent())
        finish()
        overridePendingTransition(CoreR.anim.slide_in_left, CoreR.anim.slide_out_right)
    }

    override fun onFailure(error: String) {
        // Done stays off after a failure until a later edit makes the text differ again, when the
        // watcher re-enables it.
        binding.tvDone.setEnableDisable(false)
        try {
            // A JSON error without a message key shows nothing, and an error that is not JSON is
            // only logged.
            val reader = JSONObject(error)
            if (reader.has("message")) Utility.showToast(this, reader.getString("message"))
        } catch (e: Exception) {
            Utility.showLogException(e)
        }
    }
}
