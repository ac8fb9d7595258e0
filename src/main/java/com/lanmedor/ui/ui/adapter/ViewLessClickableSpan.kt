package com.lanmedor.ui.ui.adapter

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * [ViewLessClickableSpan] is a clickable span that is used to show less text when the user clicks on it.
 * @param holder ViewHolder: Holds the text comment views
 * @param expandedText SpannableStringBuilder: Holds the expanded text
 */
class ViewLessClickableSpan(private val holder: CommentsAdapter.TextViewHolder, private val expandedText: SpannableStringBuilder) : ClickableSpan() {
    /**
     * Tapping swaps the text view back to the stored expanded text, which carries its own
     * view-more span.
     */
    override fun onClick(view: View) {
        holder.tvTextComment?.setText(expandedText, TextView.BufferType.SPANNABLE)
    }

    /**
     * Underline is removed so the link reads as plain text.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
