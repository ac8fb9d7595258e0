/*
 * A square profile picture that shows a Lottie animation over a mapped colour, an image loaded by
 * Utility, an error icon, or up to two initials over a background colour. The constructors taking
 * attributes inflate square_dp_view and keep its image, animation and text views, which each
 * setter shows or hides for its mode. Initials come from setTextForDp, which keeps the first
 * character cluster of the first two words through trimZeroWidthJoiner.
 */
package com.lanmedor.ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmedor.core.common.Utility;
import com.lanmedor.core.data.model.LottieAnimModel;
import com.lanmedor.ui.R;

import java.util.Random;

public class SquareDisplayPictureView extends LinearLayout {
    public AppCompatImageView profileImage;
    public TextView initialsText;
    public LottieAnimationView animationView;

    public SquareDisplayPictureView(Context context) {
        super(context);
    }

    public SquareDisplayPictureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent, so layout params declared on the XML root are dropped and
        // addView gives the child default params.
        View view = inflate(context, R.layout.square_dp_view, null);
        profileImage = view.findViewById(R.id.ivProfile);
        animationView = view.findViewById(R.id.animationView);
        initialsText = view.findViewById(R.id.tvInitials);
        super.addView(view);
    }

    public SquareDisplayPictureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.square_dp_view, null);
        profileImage = view.findViewById(R.id.ivProfile);
        animationView = view.findViewById(R.id.animationView);
        initialsText = view.findViewById(R.id.tvInitials);
        super.addView(view);
    }

    /**
     * Colour resource IDs, not colour values; callers resolve the picked ID through getColor.
     */
    public final int[] dpColors = {
            com.lanmedor.core.R.color.color_dp_1,
            com.lanmedor.core.R.color.color_dp_2,
            com.lanmedor.core.R.color.color_dp_3,
            com.lanmedor.core.R.color.color_dp_4,
            com.lanmedor.core.R.color.color_dp_5,
            com.lanmedor.core.R.color.color_dp_6,
            com.lanmedor.core.R.color.color_dp_7,
            com.lanmedor.core.R.color.color_dp_8,
            com.lanmedor.core.R.color.color_dp_9,
            com.lanmedor.core.R.color.color_dp_10,
            com.lanmedor.core.R.color.color_dp_11
    };

    private int getRandomDpColor() {
        Random rand = new Random();
        return dpColors[rand.nextInt(dpColors.length)];

    }


    public void setDpWithImage(Activity context, boolean isLottieImage, String imageUrl) {
        initialsText.setVisibility(View.GONE);
        if(isLottieImage) {
            // imageUrl is a raw resource name here; getIdentifier returns 0 when none matches, and
            // only IDs present in the LottieAnimModel map are shown, the map giving the background
            // colour resource. Otherwise the view keeps its previous content apart from the hidden
            // initials.
            int resId = context.getResources().getIdentifier(imageUrl, "raw", context.getPackageName());
            if (LottieAnimModel.getMapData().containsKey(resId)) {
                ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(LottieAnimModel.getMapData().get(resId), null));
                profileImage.setImageDrawable(colorDrawable);
                animationView.setVisibility(View.VISIBLE);
                animationView.setAnimation(resId);
                animationView.playAnimation();
            }
        }
        else {
            animationView.setVisibility(View.GONE);
            Utility.displayProfileImage(context, imageUrl, profileImage);
        }
    }

    // Keeps only the first visible character of the text, together with any zero-width-joined sequence it starts.
    public static String trimZeroWidthJoiner(String s) {
        StringBuilder trimmedName = new StringBuilder(s.length());
        boolean modifyingZeroWidthJoiner = false;
        // Steps by code point so surrogate pairs such as emoji stay whole. Leading joiners
        // (U+200D) are skipped; after the first code point, a non-joiner ends the scan unless it
        // directly follows a joiner. Example: A, ZWJ, B, ZWJ, C, x keeps A ZWJ B ZWJ C and drops
        // x, while "Ab" gives "A".
        for (int offset = 0; offset < s.length(); offset = s.offsetByCodePoints(offset, 1)) {
            int codePoint = s.codePointAt(offset);
            if (codePoint == 0x200D) {
                modifyingZeroWidthJoiner = true;
                if (trimmedName.length() == 0) continue;
            }
            else if (trimmedName.length() > 0 && !modifyingZeroWidthJoiner) {
                break;
            }
            else {
                modifyingZeroWidthJoiner = false;
            }
            trimmedName.appendCodePoint(codePoint);
        }
        // The flag is still set only when the last code point read was a joiner, so the trailing
        // joiners are removed: A followed by ZWJ gives "A", and an input of only joiners gives an
        // empty string.
        if (modifyingZeroWidthJoiner) {
            for (int index = trimmedName.length() - 1; index >= 0; index--) {
                if (trimmedName.charAt(index) != 0x200D) {
                    break;
                }
                trimmedName.deleteCharAt(index);
            }
        }
        return trimmedName.toString();
    }

    public void setErrorImage() {
        animationView.setVisibility(View.GONE);
        profileImage.setImageResource(R.drawable.ic_error_48);
    }

    public void setDpWithInitials(String initials, String bgColor, String textColor) {
        animationView.setVisibility(GONE);
        initialsText.setVisibility(View.VISIBLE);
        // The image becomes a transparent colour so the background colour set next is what shows
        // behind the initials.
        profileImage.setImageResource(com.lanmedor.core.R.color.transparent);
        if(TextUtils.isEmpty(bgColor)) {
            profileImage.setBackgroundColor(getResources().getColor(getRandomDpColor(), null));
        }
        else {
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
            profileImage.setBackgroundColor(Color.parseColor(bgColor));
        }

        setTextForDp(initials);

        if(TextUtils.isEmpty(textColor)) {
            // Posted so the overlay blend is applied on a later main-thread pass, mixing the text
            // with the background beneath it.
            initialsText.post(this::applyTextOverlay);
        }
        else {
            initialsText.setTextColor(Color.parseColor(textColor));
        }
    }

    public void setTextForDp(String initials) {
        // Whitespace runs become single spaces, then the first two words give one cluster each, so
        // "  john   ron doe" shows "JR". An empty string splits into one empty word, so the text
        // is set empty.
        String fullName = initials.replaceAll("\\s+", " ").trim();
        String[] names = fullName.split(" ");
        if (names.length > 1) {
            initialsText.setText(trimZeroWidthJoiner(names[0].toUpperCase()) + trimZeroWidthJoiner(names[1].toUpperCase()));
        } else if (names.length == 1) {
            initialsText.setText(trimZeroWidthJoiner(names[0].toUpperCase()));
        } else {
            initialsText.setText("");
        }
    }

    public final void applyTextOverlay() {
        initialsText.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        initialsText.invalidate();
    }
}
