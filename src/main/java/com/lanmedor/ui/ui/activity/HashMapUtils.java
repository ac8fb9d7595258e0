package com.lanmedor.ui.ui.activity;

import java.util.HashMap;

/**
 * Builds raw two-entry maps.
 */
public abstract class HashMapUtils {
    /**
     * Returns a HashMap holding the two given key-value pairs.
     *
     * @param input1 The first key.
     * @param output The value for the first key.
     * @param input2 The second key.
     * @param output2 The value for the second key.
     * @return A HashMap with both entries.
     */
    public static HashMap createPairMap(String input1, String output, String input2, String output2) {
        // If input1 equals input2, the second put overwrites the first, so the map holds a single
        // entry with output2.
        HashMap map = new HashMap();
        map.put(input1, output);
        map.put(input2, output2);
        return map;
    }
}
