/*
 * Formats with the given locale, using args cut down or padded with nulls to exactly size entries.
 */
package com.lanmedor.ui.ui.activity

import java.util.Locale

internal object StringFormatter {
    @Suppress("SpreadOperator")
    fun formatString(args: Array<out Any?>, size: Int, locale: Locale, format: String): String =
        String.format(locale, format, *args.copyOf(size))
}
