/*
 * Provides a clickable "view more" span for the community description. A click replaces the
 * description with the full text followed by a grey, parenthesised label from the cta_v_l
 * resource. Clicking that label restores the text the caller passed as builder. Neither span
 * underlines its text.
 */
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
import com.lanmedor.ui.databinding.IncludeCommunityBasicDetailsBinding

// Inner ClickableSpan for "View More" handling
internal class ViewMoreClickableSpan(
    val text: String,
    val fragment: CommunityDetailsFragment,
    val binding: IncludeCommunityBasicDetailsBinding,
    val builder: SpannableStringBuilder
) : ClickableSpan() {
    /**
     * A new builder is used so the caller's builder stays unchanged and can be restored by the
     * label's click.
     */
    override fun onClick(widget: View) {
        val finalBuilder = SpannableStringBuilder()

        val mainString = text
        finalBuilder.append(mainString)

        // add view less n string
        val viewlessStr =
            " (" + LanguageManager.getStringFromKeyResourceId(
                fragment.resources,
                R.string.cta_v_l
            ) + ")"
        // The grey colour span is passed together with the clickable span, so the appended label
        // is both coloured and clickable.
        val colorSpan = ForegroundColorSpan(Color.parseColor("#949494"))
        fragment.spansAppend(finalBuilder, viewlessStr, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // This sets back the exact builder given to the constructor, including any
                    // spans it already holds.
                    binding.tvCommunityDesc.setText(builder, TextView.BufferType.SPANNABLE)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, colorSpan
        )

        // now set this view less n string to desc
        binding.tvCommunityDesc.setText(finalBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Keeps the link look without the default underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
