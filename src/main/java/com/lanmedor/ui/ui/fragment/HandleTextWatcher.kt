/*
 * Filters and validates the community handle field as the user types, writing its state back into
 * the fragment. beforeTextChanged saves the old text. onTextChanged drops any pending availability
 * request and cleans the new text. afterTextChanged then sets validity, the counter and the
 * activity's handle. Every programmatic setText first detaches this watcher, so the edit does not
 * call it again.
 */
package com.lanmedor.ui.ui.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.ui.ui.activity.StringFormatter
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class HandleTextWatcher(private val fragment: CommunityBasicInfoFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // This snapshot lets onTextChanged roll back a rejected multi-character insert.
        fragment.communityHandleBeforeTextChange = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Each edit clears the previous availability answer and cancels and discards any request
        // still running before checkHandleAvailability runs again.
        fragment.isHandleAvailable = false
        fragment.clearHandleError()
        fragment.apiService?.cancelCall()
        fragment.apiService = null
        fragment.checkHandleAvailability()
        fragment.setButtonEnableDisable(false)


        // A change of at most one character either way is treated as typing; inserting one
        // character gives before 0 and count 1. Disallowed characters are removed, not converted,
        // so typing "A" after "ab" leaves "ab".
        if (s != null && s.isNotEmpty() && Math.abs(before - count) <= 1) {
            val pattern = "^[a-z0-9]+$"
            val p: Pattern = Pattern.compile(pattern)
            val m: Matcher = p.matcher(s.toString())
            if (!m.matches()) {
                // Moving the selection to the end keeps the cursor after the cleaned text.
                fragment.binding.etCommunityHandle.removeTextChangedListener(fragment.handleTextWatcher)
                // This removes every character outside a-z and 0-9, wherever it was typed.
                val str = s.toString().replace(Regex("[^a-z0-9]"), "")
                fragment.binding.etCommunityHandle.setText(str)
                fragment.binding.etCommunityHandle.setSelection(str.length)
                fragment.binding.etCommunityHandle.addTextChangedListener(fragment.handleTextWatcher)
            }
        } else {
            // A larger change that inserts text (e.g. a paste) restores the previous handle
            if (s != null && s.isNotEmpty() && count > 0) {
                // For example, pasting "team1" into "ab" gives before 0 and count 5, so the field
                // goes back to "ab". A multi-character deletion has count 0 and is kept.
                fragment.clearHandleError()
                fragment.apiService?.cancelCall()
                fragment.apiService = null
                fragment.binding.etCommunityHandle.removeTextChangedListener(fragment.handleTextWatcher)
                fragment.binding.etCommunityHandle.setText(fragment.communityHandleBeforeTextChange)
                fragment.binding.etCommunityHandle.setSelection(fragment.binding.etCommunityHandle.text?.length ?: 0)
                // The copyPaste flag records a rejected paste and is cleared once the field
                // becomes empty.
                fragment.copyPaste = true
                fragment.binding.etCommunityHandle.addTextChangedListener(fragment.handleTextWatcher)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        try {
            // Handles shorter than 3 characters are invalid. A null s throws inside the try and is
            // caught, which leaves both flags unchanged.
            if (s!!.length < 3) {
                fragment.isHandleValid = false
                fragment.setButtonEnableDisable(false)
            } else {
                fragment.isHandleValid = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (s != null) {
            // This reads the field rather than s. The activity's handle is updated only while the
            // field has text, so clearing the field leaves the last value there.
            if (!TextUtils.isEmpty(fragment.binding.etCommunityHandle.text)) {
                fragment.binding.tvHandleTextCounter.text = StringFormatter.formatString(arrayOf(fragment.binding.etCommunityHandle.text.toString().length), 1, Locale.ENGLISH,"%d/24")
                fragment.handleCharCount = fragment.binding.etCommunityHandle.text.toString().length
                fragment.createActivity?.communityHandle = fragment.binding.etCommunityHandle.text.toString()
            } else {
                fragment.binding.tvHandleTextCounter.text = LanguageManager.getStringFromKeyResourceId(fragment.resources, R.string.zero_24)
                fragment.handleCharCount = 0
                fragment.copyPaste = false
            }
        }
    }
}
