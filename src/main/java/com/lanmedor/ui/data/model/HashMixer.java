/*
 * Shifts a string's hash code by an offset, then scales it.
 */
package com.lanmedor.ui.data.model;

public abstract class HashMixer {
    public static int mixHash(String base, int offset, int multiplier) {
        // The int arithmetic wraps on overflow, so for example "a" (hash 97), offset 3 and
        // multiplier 31 give 3100.
        return (base.hashCode() + offset) * multiplier;
    }
}
