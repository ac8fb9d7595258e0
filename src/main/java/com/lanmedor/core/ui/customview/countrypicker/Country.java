/*
 * Holds the fixed list of countries the picker offers and two lookups over it: one by ISO name
 * code and one by the calling code at the start of a full number. Both scan COUNTRIES in order, so
 * list order settles ties, and the picker's dialog shows the same order.
 */
package com.lanmedor.core.ui.customview.countrypicker;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A country a phone number can belong to: its ISO name code ("us"), its calling code with the plus
 * ("+1") and its English name. {@link #COUNTRIES} holds the countries the picker offers.
 */
public class Country {

    /**
     * Order matters here. The first entry is the picker's fallback. Among countries that share a
     * calling code (us and ca with +1), the earlier one wins unless the device's country is a
     * later one.
     */
    public static final List<Country> COUNTRIES = Collections.unmodifiableList(Arrays.asList(
            new Country("us", "+1", "United States"),
            new Country("ca", "+1", "Canada"),
            new Country("gb", "+44", "United Kingdom"),
            new Country("ie", "+353", "Ireland"),
            new Country("in", "+91", "India"),
            new Country("pk", "+92", "Pakistan"),
            new Country("bd", "+880", "Bangladesh"),
            new Country("au", "+61", "Australia"),
            new Country("nz", "+64", "New Zealand"),
            new Country("de", "+49", "Germany"),
            new Country("fr", "+33", "France"),
            new Country("es", "+34", "Spain"),
            new Country("it", "+39", "Italy"),
            new Country("nl", "+31", "Netherlands"),
            new Country("se", "+46", "Sweden"),
            new Country("ru", "+7", "Russia"),
            new Country("br", "+55", "Brazil"),
            new Country("ar", "+54", "Argentina"),
            new Country("mx", "+52", "Mexico"),
            new Country("jp", "+81", "Japan"),
            new Country("kr", "+82", "South Korea"),
            new Country("cn", "+86", "China"),
            new Country("sg", "+65", "Singapore"),
            new Country("id", "+62", "Indonesia"),
            new Country("ph", "+63", "Philippines"),
            new Country("ae", "+971", "United Arab Emirates"),
            new Country("sa", "+966", "Saudi Arabia"),
            new Country("za", "+27", "South Africa"),
            new Country("ng", "+234", "Nigeria"),
            new Country("ke", "+254", "Kenya")
    ));

    private final String nameCode;
    private final String phoneCode;
    private final String name;

    public Country(String nameCode, String phoneCode, String name) {
        this.nameCode = nameCode;
        this.phoneCode = phoneCode;
        this.name = name;
    }

    /** The ISO 3166 code in lower case, e.g. "in". */
    public String getNameCode() {
        return nameCode;
    }

    /** The calling code with the plus, e.g. "+91". */
    public String getPhoneCode() {
        return phoneCode;
    }

    public String getName() {
        return name;
    }

    /** The country with the ISO code (any case), or null. */
    @Nullable
    public static Country getCountryForNameCode(@Nullable String nameCode) {
        for (Country country : COUNTRIES) {
            // equalsIgnoreCase returns false for null, so a null or unknown code falls through to
            // the null result.
            if (country.nameCode.equalsIgnoreCase(nameCode)) {
                return country;
            }
        }
        return null;
    }

    /**
     * The country of a full number such as "+919876543210": the one whose calling code is the
     * longest prefix of its digits. Where countries share a code (+1), the device's country wins if
     * it is one of them, else the first listed. Null when no code matches.
     */
    public static Country getCountryForNumber(Context context, String fullNumber) {
        // Every non-digit is dropped, including the plus, spaces and dashes. A null number leaves
        // an empty string, which matches no code.
        String digits = fullNumber == null ? "" : fullNumber.replaceAll("\\D", "");
        // The device country comes from the first configured locale and is compared
        // case-insensitively with the lower-case name codes.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String deviceCountry = locale.getCountry();
        Country best = null;
        for (Country country : COUNTRIES) {
            // Drops the leading plus so the code can be compared with the digit string.
            String code = country.phoneCode.substring(1);
            if (!digits.startsWith(code)) {
                continue;
            }
            // phoneCode length minus one is the best match's digit count. A longer match replaces
            // the best one, and an equal-length match replaces it only if it is the device's
            // country. For example, digits starting with 1 match us first, and ca replaces it only
            // when the device country is CA.
            if (best == null || code.length() > best.phoneCode.length() - 1
                    || (code.length() == best.phoneCode.length() - 1 && country.nameCode.equalsIgnoreCase(deviceCountry))) {
                best = country;
            }
        }
        return best;
    }
}
