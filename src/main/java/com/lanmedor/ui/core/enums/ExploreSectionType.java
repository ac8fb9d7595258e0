/*
 * Gives each explore section kind an integer code from 1 to 5, and turns codes back into constants
 * through a map filled when the enum class loads.
 */
package com.lanmedor.ui.core.enums;

import java.util.HashMap;

public enum ExploreSectionType {

    TRENDING_CATEGORIES(1),
    TRENDING_AROUND_YOU(2),
    COMMUNITIES(3),
    LOOPS(4),
    PEOPLE(5);

    public final static HashMap<Integer, ExploreSectionType> valueMap;

    static {
        valueMap = new HashMap<>();
        for (ExploreSectionType exploreSectionType : ExploreSectionType.values()) {
            valueMap.put(exploreSectionType.getValue(), exploreSectionType);
        }
    }


    public final int value;

    ExploreSectionType(int i) {
        value = i;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown code, such as 0 or 6, gives null.
     */
    public static ExploreSectionType valueOf(int requestalert) {
        return valueMap.get(requestalert);
    }
}
