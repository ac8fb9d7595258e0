/*
 * Lists two privacy choices, EVERYONE and UNLISTED, with no extra data.
 */
package com.lanmedor.ui.core.enums;

public enum PrivacyOptionsType {
    EVERYONE, UNLISTED
}
