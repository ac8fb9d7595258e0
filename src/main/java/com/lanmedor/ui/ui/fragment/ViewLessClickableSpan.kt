/*
 * Clickable span that, when tapped, puts the loop description back to the prebuilt spannable text
 * it was given. It draws without the default underline.
 */
package com.lanmedor.ui.ui.fragment

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.lanmedor.ui.databinding.IncludeLoopBasicDetailsBinding

class ViewLessClickableSpan(
    private val binding: IncludeLoopBasicDetailsBinding,
    private val builder: SpannableStringBuilder
) : ClickableSpan() {
    override fun onClick(textView: View) {
        // SPANNABLE keeps the spans in the builder so that they still apply after the swap.
        binding.tvLoopDesc.setText(builder, TextView.BufferType.SPANNABLE)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = false
    }
}
