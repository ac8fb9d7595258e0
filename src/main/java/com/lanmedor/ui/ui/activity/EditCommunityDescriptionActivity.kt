/*
 * Edits a community's description. The field is prefilled from the launching intent, and a text
 * watcher keeps a character counter and the Done button in step with the edits. Done sends the
 * trimmed text in a PATCH request to "community". On success the cleaned text goes back to the
 * caller as the "community_description" result extra and the screen closes, while back or the back
 * icon closes it without saving.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.addCallback
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.databinding.ActivityEditCommunityDescriptionBinding
import org.json.JSONObject
import java.util.Locale

class EditCommunityDescriptionActivity : AppCompatEmbedActivity() {
    lateinit var binding: ActivityEditCommunityDescriptionBinding
    /**
     * Filled only when the intent has extras, and "community_id" must then be present, as the !!
     * throws otherwise.
     */
    private var communityId = ""
    /**
     * Starting text, kept so that real edits can be told apart from the prefill; a missing or
     * empty extra becomes "".
     */
    private var originalDescription = ""
    /**
     * Trimmed editor text captured on Done and read by callApiToSaveDescription.
     */
    private var description = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, R.color.colorWhite)
        binding = ActivityEditCommunityDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent.extras != null) {
            communityId = intent.getStringExtra("community_id")!!
            if (TextUtils.isEmpty(intent.getStringExtra("community_description"))) {
                originalDescription = ""
            } else {
                originalDescription = intent.getStringExtra("community_description")!!
            }
        }
        try {
            // The prefill happens before the watcher is added below, so it does not fire the
            // watcher; the counter is set here directly and Done is disabled after setup.
            binding.etCommunityDescription.setText(originalDescription)
            binding.etCommunityDescription.requestFocus()
            binding.etCommunityDescription.setSelection(originalDescription.length)
            if (!TextUtils.isEmpty(originalDescription)) {
                // For a 12-character description this shows "12/300"; every character counts,
                // spaces included.
                binding.tvCommunityDescriptionCounter.text = String.format(Locale.ENGLISH, "%d/300", originalDescription.length)
            } else {
                binding.tvCommunityDescriptionCounter.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.zero_300)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.etCommunityDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                // Trim the current text the way String.trim() does and compare it with the original
                val str = binding.etCommunityDescription.text.toString()
                var start = 0
                var end = str.length - 1
                var leadingTrimDone = false
                // Moves start forward past characters at or below ' ', then end backward the same
                // way; for "  ab  " it stops with start 2 and end 3, giving "ab". Text that is all
                // whitespace leaves start past end and an empty result.
                while (start<=end){
                    val startstring = str.get(if(leadingTrimDone) end else start)
                    val startchar= startstring <=' '
                    if(!leadingTrimDone) {
                        if(!startchar) {
                            leadingTrimDone = true
                        } else {
                            start++
                        }
                    } else if(startchar) {
                            end--
                    } else {
                        break
                    }
                }
                // Passes true only when the trimmed text differs from originalDescription, so
                // adding only surrounding spaces keeps it false.
                binding.tvDone.setEnableDisable(!originalDescription.equals(str.subSequence(start, end+1).toString()))
                if(s!=null) {
                    if (!TextUtils.isEmpty(s) && s.length > 0) {
                        // Counts the untrimmed text, so the shown number can exceed the length
                        // that is saved.
                        binding.tvCommunityDescriptionCounter.text = String.format(Locale.ENGLISH, "%d/300", s.length)
                    } else {
                        binding.tvCommunityDescriptionCounter.text = LanguageManager.getStringFromKeyResourceId(resources, R.string.zero_300)
                    }
                }
            }

        })
        setClickListeners()
        binding.tvDone.setEnableDisable(false)
        onBackPressedDispatcher.addCallback(this) {
            manageBackPress()
        }
    }

    private fun setClickListeners() {
        binding.ivBack.setOnClickListener {
            manageBackPress()
        }
        binding.tvDone.setOnClickListener {
            // Text that is only whitespace trims to "" here and is then sent as JSON null.
            description = binding.etCommunityDescription.text.toString().trim()
            Utility.hideKeyboard(this)
            callApiToSaveDescription()
        }
    }

    fun manageBackPress() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    private fun callApiToSaveDescription() {
        val jsonObject = JSONObject()
        // Drops leading and trailing whitespace of each line and collapses repeated spaces
        val trimmedDescription = Regex("(?m)(^\\s+|[\\t\\f ](?=[\\t\\f ])|[\\t\\f ]$|\\s+\\z)").replace(description, "")
        jsonObject.put("community_id", communityId)
        // Tests the trimmed text, but a non-empty value is sent in its regex-cleaned form.
        if (TextUtils.isEmpty(description)) {
            jsonObject.put("description", JSONObject.NULL)
        } else {
            jsonObject.put("description", trimmedDescription)
        }
        // Hashtags are taken from the trimmed text, not the cleaned one; an empty result is sent
        // as JSON null.
        val hashTagList = Utility.getHashTagList(description)
        if (!TextUtils.isEmpty(hashTagList)) {
            jsonObject.put("tags", hashTagList)
        } else {
            jsonObject.put("tags", JSONObject.NULL)
        }
        BaseAPIService(this, "community", jsonObject.toString(), true, object : ResponseListener {
            override fun onSuccess(response: String?) {
                val intent = Intent()
                // Returns the cleaned text, so the caller sees what was sent rather than what was
                // typed; when description was sent as null this is "".
                intent.putExtra("community_description", trimmedDescription)
                setResult(RESULT_OK, intent)
                finish()
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }

            override fun onFailure(error: String?) { }
        }, "PATCH", true)
    }

}
