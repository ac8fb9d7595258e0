/*
 * One helper reads the text of an EditText as a trimmed String.
 */
package com.lanmedor.ui.ui.activity

import android.widget.EditText

object TrimmedTextUtils {
    /** The field's text without leading and trailing whitespace. */
    fun getTrimmedText(editText: EditText): String = editText.text.toString().trim()
}
