/*
 * Edits a community's display name. The field is prefilled from the launching intent, and a text
 * watcher shows a clear icon while there is text and enables Done only for a changed name of at
 * least three characters. Done sends the trimmed name in a PATCH request to "community". On
 * success the name goes back as the "community_name" result extra and the screen closes; on
 * failure a toast shows the server's message.
 */
package com.lanmedor.ui.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import com.lanmedor.core.R
import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.remote.webservices.BaseAPIService
import com.lanmedor.core.ui.activity.AppCompatEmbedActivity
import com.lanmedor.ui.databinding.ActivityEditCommunityDisplayNameBinding
import org.json.JSONObject

class EditCommunityDisplayNameActivity : AppCompatEmbedActivity() {
    lateinit var binding: ActivityEditCommunityDisplayNameBinding
    private var originalName = ""
    private var communityId = ""
    private var name = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utility.changeWindowStatusBarColor(this, R.color.colorWhite)
        binding = ActivityEditCommunityDisplayNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent.extras != null) {
            // When extras exist, both "community_id" and "community_name" must be present, as each
            // !! throws otherwise.
            communityId = intent.getStringExtra("community_id")!!
            originalName = intent.getStringExtra("community_name")!!
        }
        try {
            // Set before the watcher is registered, so the watcher does not update the clear icon
            // or Done for the prefill; Done is disabled explicitly after setup.
            binding.etCommunityName.setText(originalName)
            binding.etCommunityName.setSelection(originalName.length)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setClickListeners()
        binding.etCommunityName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Shows the clear icon for any text, whitespace included, and hides it only when
                // the field is empty.
                if (binding.etCommunityName.text != null && binding.etCommunityName.text!!.length > 0) {
                    binding.ivClearText.visibility = View.VISIBLE
                } else {
                    binding.ivClearText.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Trim the current text the way String.trim() does and compare it with the original
                val str = binding.etCommunityName.text.toString()
                var start = 0
                var end = str.length - 1
                var leadingTrimDone = false
                // Skips characters at or below ' ' from the front, then from the back; for "  Ab "
                // it ends with start 2 and end 2, giving "Ab".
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
                // The change test uses the trimmed text, but the length test uses the raw text, so
                // " ab" (length 3) passes when "ab" differs from originalName, while "ab" alone
                // does not.
                binding.tvDone.setEnableDisable(!originalName.equals(str.subSequence(start, end+1).toString()) && (binding.etCommunityName.text?.length ?: 0) >= 3)
            }
        })
        binding.tvDone.setEnableDisable(false)
        // Sends the system back action down the same path as the back icon, closing without
        // saving.
        onBackPressedDispatcher.addCallback(this) {
            manageBackPress()
        }
    }

    private fun setClickListeners() {
        binding.ivBack.setOnClickListener {
            manageBackPress()
        }
        binding.ivClearText.setOnClickListener {
            // Setting "" fires the watcher, which hides the icon and disables Done because a
            // length of 0 is under 3.
            binding.etCommunityName.setText("")
        }
        binding.tvDone.setOnClickListener {
            name = binding.etCommunityName.text.toString().trim()
            Utility.hideKeyboard(this)
            callApiToSaveName()
        }
    }

    fun manageBackPress() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    private fun callApiToSaveName() {
        val jsonObject = JSONObject()
        jsonObject.put("community_id", communityId)
        jsonObject.put("name", name)
        BaseAPIService(this, "community", jsonObject.toString(), true, object : ResponseListener {
            override fun onSuccess(response: String?) {
                val intent = Intent()
                intent.putExtra("community_name", name)
                setResult(RESULT_OK, intent)
                finish()
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }

            override fun onFailure(error: String?) {
                // Shows the "message" field of the error body, or an empty string when the body is
                // not JSON or has no message.
                Utility.showToast(this@EditCommunityDisplayNameActivity, try { JSONObject(error).optString("message", "") } catch (e: Exception) { "" })
            }
        }, "PATCH", true)
    }

}
