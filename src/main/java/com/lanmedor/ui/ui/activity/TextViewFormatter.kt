/*
 * Sets the view's text by formatting in the default locale, with args cut down or padded with
 * nulls to endIndex entries.
 */
package com.lanmedor.ui.ui.activity

import android.widget.TextView

internal object TextViewFormatter {
    @Suppress("SpreadOperator")
    fun setFormattedText(args: Array<out Any?>, endIndex: Int, format: String, view: TextView) {
        view.text = String.format(format, *args.copyOf(endIndex))
    }
}
