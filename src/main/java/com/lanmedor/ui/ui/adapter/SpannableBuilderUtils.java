/*
 * Appends the localized string for a resource id, then a suffix, to the caller's builder, adding
 * no spans.
 */
package com.lanmedor.ui.ui.adapter;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;

import com.lanmedor.core.common.LanguageManager;

public abstract class SpannableBuilderUtils {

    public static void appendStringResource(Resources resources, int resId, SpannableStringBuilder builder, String suffix) {
        builder.append(LanguageManager.getStringFromKeyResourceId(resources, resId));
        builder.append(suffix);
    }
}
