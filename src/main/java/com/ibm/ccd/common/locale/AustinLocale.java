/*
 * Wraps a java.util.Locale parsed from a setting name.
 */
package com.ibm.ccd.common.locale;

import java.util.Locale;

/**
 * A supported locale, named as in the settings: language, then country, e.g. "en_US".
 */
public class AustinLocale {
    private final Locale locale;

    public AustinLocale(String name) {
        String[] parts = name.trim().split("_");
        // Example: " en_US" gives Locale("en","US") and "fr" gives an empty country; anything
        // after a second underscore is dropped.
        locale = new Locale(parts[0], parts.length > 1 ? parts[1] : "");
    }

    public Locale getLocale() {
        return locale;
    }
}
