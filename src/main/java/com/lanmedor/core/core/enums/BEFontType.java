/*
 * Maps font codes to system typefaces and spans: code 0 gives the default bold typeface, code 1
 * the sans-serif-medium family, and any other code the default typeface. getStyledSpan builds a
 * new span on every call, so each text range gets its own span.
 */
package com.lanmedor.core.core.enums;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

/**
 * The font weights of the brand. {@link #value} is the integer code that views and the BEFontType
 * XML attribute use; no font files are bundled, so the system sans-serif family is used.
 */
public enum BEFontType {
    BOLD(0),
    DEMI_BOLD(1);

    public final int value;

    BEFontType(int value) {
        this.value = value;
    }

    /** A new span that applies this weight to a range of text. */
    public CharacterStyle getStyledSpan() {
        // BOLD keeps the text's own family and sets its bold style; any other weight switches the
        // family to sans-serif-medium.
        if (this == BOLD) {
            return new StyleSpan(Typeface.BOLD);
        }
        return new TypefaceSpan("sans-serif-medium");
    }

    /** The typeface for a font code; an unknown code gives the regular typeface. */
    public static Typeface fetchTypeface(Context context, int type) {
        if (type == BOLD.value) {
            return Typeface.DEFAULT_BOLD;
        }
        if (type == DEMI_BOLD.value) {
            return Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        return Typeface.DEFAULT;
    }
}
