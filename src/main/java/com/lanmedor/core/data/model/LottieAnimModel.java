/*
 * Builds, once when the class is first loaded, the list of avatar animations and a map from each
 * animation's raw id to its background colour. The static block looks up each raw resource by name
 * through reflection on the generated R$raw class. It pairs each one with the colour at the same
 * index.
 */
package com.lanmedor.core.data.model;

import com.lanmedor.core.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An avatar that can stand in for a profile picture: a Lottie animation (raw resource) drawn over a
 * background colour. A user with an avatar has the animation's resource name as profile image.
 *
 * <p>The animations are the raw resources avatar_1 ... avatar_8; one that the build does not hold is
 * left out of the list.
 */
public class LottieAnimModel {
    private static final int[] BACKGROUNDS = {
            R.color.color_dp_1, R.color.color_dp_2, R.color.color_dp_3, R.color.color_dp_4,
            R.color.color_dp_5, R.color.color_dp_6, R.color.color_dp_7, R.color.color_dp_8,
    };

    /** Every avatar, in the order they are offered. */
    public static final List<LottieAnimModel> allData = new ArrayList<>();

    /** Background colour resource of each avatar, by the animation's raw resource id. */
    public static final HashMap<Integer, Integer> mapData = new HashMap<>();

    static {
        for (int i = 0; i < BACKGROUNDS.length; i++) {
            // i runs from 0 to 7, so i = 0 looks up avatar_1 and pairs it with color_dp_1. A
            // skipped animation does not shift the pairing of later ones.
            int raw = rawResource("avatar_" + (i + 1));
            if (raw != 0) {
                allData.add(new LottieAnimModel(raw, BACKGROUNDS[i]));
                mapData.put(raw, BACKGROUNDS[i]);
            }
        }
    }

    /** Raw resource id of the animation. */
    public final int image;
    /** Colour resource id of the background. */
    public final int background;

    public LottieAnimModel(int image, int background) {
        this.image = image;
        this.background = background;
    }

    /**
     * Returns the shared map itself, not a copy.
     */
    public static HashMap<Integer, Integer> getMapData() {
        return mapData;
    }

    /** Id of a raw resource by name, or 0 when there is none. */
    private static int rawResource(String name) {
        try {
            // getInt(null) reads the static field. Any failure, including a missing class or
            // field, returns 0, which no Android resource id takes.
            return Class.forName("com.lanmedor.core.R$raw").getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
