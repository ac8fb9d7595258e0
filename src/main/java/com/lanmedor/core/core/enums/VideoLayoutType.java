/*
 * One layout, IH with id 2; value is public, and getValue() returns the same number.
 */
package com.lanmedor.core.core.enums;

/**
 * Video layout ids from the brand configuration ("video_layout_id"). Any other id uses the
 * standard feed layout.
 */
public enum VideoLayoutType {

    IH(2);

    public final int value;

    VideoLayoutType(int i) { value = i; }

    public int getValue() { return value; }
}
