/*
 * Exact, case-sensitive comparison of a CustomEditText's current text, as a String, against a
 * given string.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.ui.customview.CustomEditText

object TextFieldEmptyCheck {

    @JvmStatic
    fun isTextEqual(text: CustomEditText, s: String): Boolean {
        return text.text.toString() == s
    }
}
