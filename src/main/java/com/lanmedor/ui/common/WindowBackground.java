/*
 * Static helper that sets a window's background to a solid ColorDrawable of the given packed ARGB
 * colour.
 */
package com.lanmedor.ui.common;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;

import androidx.annotation.ColorInt;

public abstract class WindowBackground {
    public static void setWindowBackgroundColor(@ColorInt int color, Window window) {
        Drawable colorDrawable = new ColorDrawable(color);
        window.setBackgroundDrawable(colorDrawable);
    }
}
