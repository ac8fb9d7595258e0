package com.lanmedor.ui.ui.activity;

/**
 * Substring helper where the end index is computed as a sum.
 */
public abstract class SubstringUtils {
    /**
     * Returns the part of a string from {@code offset} up to, but not including, {@code startIndex + length}.
     *
     * @param startIndex Base of the end index.
     * @param length Added to startIndex to form the end index.
     * @param str The original string.
     * @param offset The start index of the substring.
     * @return The substring.
     */
    public static String extractSubstring(int startIndex, int length, String str, int offset) {
        // Throws IndexOutOfBoundsException when offset is greater than startIndex + length, or
        // when the end is past str's length. Example: startIndex 2, length 3, offset 1 on "abcdef"
        // gives "bcde".
        return str.subSequence(offset, startIndex + length).toString();
    }
}
