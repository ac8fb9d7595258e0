package com.lanmedor.ui.ui.activity;

import com.lanmedor.core.ui.customview.CustomEditText;

import kotlin.text.StringsKt;

/**
 * String helpers for CustomEditText fields.
 */
public abstract class EditTextUtils {
    /**
     * Returns the trimmed text from a CustomEditText.
     *
     * @param editText The CustomEditText to get the text from.
     * @return The trimmed text.
     */
    public static String getTrimmedText(CustomEditText editText) {
        // String.valueOf turns a null text into "null", so this never returns null.
        return StringsKt.trim(String.valueOf(editText.getText())).toString();
    }
}
