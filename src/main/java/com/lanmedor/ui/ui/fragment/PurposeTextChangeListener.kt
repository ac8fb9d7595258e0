/*
 * Keeps the purpose field's character counter in line with its text and shows a one-time tooltip
 * on first focus. Unlike the name field, it sets no validity flags and does not change the
 * buttons.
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

class PurposeTextChangeListener(private val fragment: CommunityBasicInfoFragment) : CustomEditTextWithError.CustomEditTextWithErrorListeners {
    override fun beforeTextChange(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }

    override fun onTextChange(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }

    override fun afterTextChange(s: Editable?) {
        if (s != null) {
            if (!TextUtils.isEmpty(s) && s.isNotEmpty()) {
                // The counter pattern shows the length out of 300.
                fragment.binding.etPurpose.setTextCounter(StringFormatter.formatString(arrayOf(s.length), 1, Locale.ENGLISH,"%d/300"))
            } else {
                fragment.binding.etPurpose.setTextCounter(LanguageManager.getStringFromKeyResourceId(fragment.resources, R.string.zero_300))
            }
        }
    }

    override fun setOnFocusChangeListener(view: View, hasFocus: Boolean) {
        // isTooltipForPurpose latches after the first focus, so later focus changes do nothing.
        // The tooltip is posted to the main looper after 300 ms and anchored to the purpose
        // field's view id.
        if (hasFocus && !fragment.isTooltipForPurpose) {
            fragment.isTooltipForPurpose = true
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                fragment.showTooltip(
                    LanguageManager.getStringFromKeyResourceId(fragment.resources, R.string.com_foc),
                    fragment.binding.etPurpose.viewId
                )
            }, 300)
        }
    }
}
