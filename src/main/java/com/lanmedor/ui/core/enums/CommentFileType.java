/*
 * Maps the integer codes 1 to 3 to comment file kinds, using a lookup table built once when the
 * enum class loads.
 */
package com.lanmedor.ui.core.enums;

import java.util.HashMap;

public enum CommentFileType {

    VIDEO(1),
    AUDIO(2),
    TEXT(3),
    ;

    public static final HashMap<Integer, CommentFileType> valueMap;

    static {
        valueMap = new HashMap<>();
        for (CommentFileType commentFileType : CommentFileType.values()) {
            valueMap.put(commentFileType.getValue(), commentFileType);
        }
    }

    public final int value;

    CommentFileType(int i) { value = i; }

    public int getValue() { return value; }

    public static CommentFileType valueOf(int requestalert) {
        // Returns null for any code with no constant, such as 0 or 4.
        return valueMap.get(requestalert);
    }
}
