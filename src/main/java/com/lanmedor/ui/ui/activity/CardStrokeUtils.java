/*
 * Resolves a color resource against the given theme and applies it to a custom material card view
 * as a stroke color that is the same in every state.
 */
package com.lanmedor.ui.ui.activity;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import com.lanmedor.core.ui.customview.CustomMaterialCardView;

public abstract class CardStrokeUtils {
    public static void setCardStrokeColor(Resources resources, int colorName,
                                          Resources.Theme theme, CustomMaterialCardView cardView) {
        cardView.setStrokeColor(ColorStateList.valueOf(resources.getColor(colorName, theme)));
    }
}
