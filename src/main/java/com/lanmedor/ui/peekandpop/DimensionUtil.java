/*
 * Converts dp to pixels using the context's display metrics, and tests whether a raw screen point
 * lies inside a view's on-screen rectangle.
 */
package com.lanmedor.ui.peekandpop;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Dimensions helper
 */
public class DimensionUtil {

    public static int convertDpToPx(@NonNull Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
            context.getResources().getDisplayMetrics());
    }

    public static boolean pointInViewBounds(@NonNull View v, int eventRawX, int eventRawY) {
        final int[] popupPos = new int[2];
        v.getLocationOnScreen(popupPos);
        final int popupX = popupPos[0];
        final int popupY = popupPos[1];
        final int popupWidth = v.getWidth();
        final int popupHeight = v.getHeight();
        // Both edges count as inside: a view at screen x 100 with width 50 accepts raw x from 100
        // through 150.
        return eventRawX >= popupX
            && eventRawX <= popupX + popupWidth
            && eventRawY >= popupY
            && eventRawY <= popupY + popupHeight;
    }
}
