/*
 * Drives the community name field of the basic-info fragment. Each edit clears the name error, and
 * also the handle error while a suggestion error is showing. After each edit the counter is
 * updated, and the trimmed length decides name validity and whether the generate button is
 * enabled. The main button is enabled only when the name and the handle's validity and
 * availability flags all agree. Focus changes show a one-time tooltip and flag a too-short name.
 */
package com.lanmedor.ui.ui.fragment

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.core.ui.customview.CustomEditTextWithError
import com.lanmedor.ui.ui.activity.StringFormatter
import java.util.Locale

class NameTextChangeListener(private val fragment: CommunityBasicInfoFragment) : CustomEditTextWithError.CustomEditTextWithErrorListeners {
    override fun beforeTextChange(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }

    override fun onTextChange(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A failed handle suggestion is shown as a handle error, so editing the name clears it.
        if (fragment.hasSuggestionError) {
            fragment.clearHandleError()
        }
        fragment.binding.etCommunityName.setError("")
    }

    override fun afterTextChange(s: Editable?) {
        if (s != null) {
            if (!TextUtils.isEmpty(s) && s.isNotEmpty()) {
                fragment.binding.etCommunityName.setTextCounter(StringFormatter.formatString(arrayOf(s.length), 1, Locale.ENGLISH,"%d/40"))
            } else {
                fragment.binding.etCommunityName.setTextCounter(LanguageManager.getStringFromKeyResourceId(fragment.resources, R.string.zero_40))
            }
            // Surrounding spaces do not count: "  ab " trims to "ab" and is invalid, while "abc"
            // passes.
            if (fragment.binding.etCommunityName.text
                    .trim().length >= 3
            ) {
                fragment.isNameValid = true
                fragment.setGenerateEnabled(true)
                // A valid name alone is not enough, because the handle flags come from the handle
                // watcher and the availability reply.
                if (fragment.isHandleValid && fragment.isHandleAvailable) {
                    fragment.setButtonEnableDisable(true)
                } else {
                    fragment.setButtonEnableDisable(false)
                }
            } else {
                fragment.isNameValid = false
                fragment.setGenerateEnabled(false)
                fragment.setButtonEnableDisable(false)
            }
        }
    }

    override fun setOnFocusChangeListener(view: View, hasFocus: Boolean) {
        // The tooltip appears only on the first focus, because isTooltipForName is never reset
        // here. The 300 ms delay posts the tooltip to the main looper, after the focus change has
        // been handled.
        if (hasFocus && !fragment.isTooltipForName) {
            fragment.isTooltipForName = true
            fragment.nameFieldTouched = true
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                fragment.showTooltip(
                    LanguageManager.getStringFromKeyResourceId(fragment.resources, R.string.com_t1_des),
                    fragment.binding.etCommunityName.viewId
                )
            }, 300)
        } else if (!hasFocus && fragment.binding.etCommunityName.text.length < 3 && fragment.nameFieldTouched) {
            fragment.binding.etCommunityName.setError(LanguageManager.getStringFromKeyResourceId(fragment.resources, R.string.com_nm_err))
        }
    }
}
