package com.lanmedor.ui.ui.adapter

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

/**
 * [ViewMoreClickableSpan] is a clickable span that is used to show more text when the user clicks on it.
 * @param collapsedText SpannableStringBuilder: Holds the collapsed text
 * @param adapter CommentsAdapter: Holds adapter variables and methods
 * @param holder ViewHolder: Holds the text comment views
 * @param expandedText SpannableStringBuilder: Holds the expanded text
 */
class ViewMoreClickableSpan(
    private val collapsedText: SpannableStringBuilder,
    private val adapter: CommentsAdapter,
    private val holder: CommentsAdapter.TextViewHolder,
    private val expandedText: SpannableStringBuilder
) : ClickableSpan() {
    /**
     * Builds a new string each tap so the stored collapsed text is not modified and can be reused.
     */
    override fun onClick(view: View) {
        val newString = SpannableStringBuilder()
        newString.append(collapsedText)
        val viewLessClickableSpan = ViewLessClickableSpan(holder, expandedText)
        // The localized view-less label is wrapped in a leading space and parentheses, giving text
        // like "... (View less)".
        val fullText = " (" + LanguageManager.getStringFromKeyResourceId(
            adapter.activity.resources, R.string.cta_v_l
        ) + ")"
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#949494"))
        // Exclusive-exclusive keeps the click and grey color spans from spreading onto text typed
        // or added at either edge.
        adapter.spansAppend(newString, fullText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, viewLessClickableSpan, foregroundColorSpan)
        // Spannable buffer type keeps the clickable span usable after the text is set.
        holder.tvTextComment?.setText(newString, TextView.BufferType.SPANNABLE)
    }

    /**
     * Underline is removed so the link matches the grey label style.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
