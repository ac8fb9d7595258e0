package com.lanmedor.ui.ui.fragment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.lanmedor.core.R
import com.lanmedor.core.common.LanguageManager
import com.lanmedor.ui.databinding.IncludeLoopBasicDetailsBinding

class ViewMoreClickableSpan(
    private val text: String,
    private val fragment: LoopDetailsFragment,
    private val binding: IncludeLoopBasicDetailsBinding,
    private val builder: SpannableStringBuilder
) : ClickableSpan() {
    /**
     * Shows the full text with a localized "view less" link after it, and that link restores the
     * original builder.
     */
    override fun onClick(textView: View) {
        val spannableString = SpannableStringBuilder()
        spannableString.append(text)
        val viewLessClickableSpan = ViewLessClickableSpan(binding, builder)
        fragment.spansAppend(
            spannableString,
            " (" + LanguageManager.getStringFromKeyResourceId(
                fragment.resources,
                R.string.cta_v_l
            ) + ")",
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, viewLessClickableSpan,
            ForegroundColorSpan(Color.parseColor("#949494"))
        )
        binding.tvLoopDesc.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // Turns off the default underline so the link looks like plain gray text.
        textPaint.isUnderlineText = false
    }
}
