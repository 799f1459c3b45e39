/*
 * Static string helpers for defaults, integer parsing, and escaping text for HTML and for
 * JavaScript string literals.
 */
package com.ibm.ccd.common.util;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Returns the value, or the default when the value is null or empty.
     */
    public static String checkString(String value, String defaultValue) {
        // Only null and "" count as missing; a blank string such as " " is returned unchanged.
        if (value == null || value.equals(""))
            return defaultValue;
        return value;
    }

    /**
     * Returns the value as a number, or the default when it is not one.
     */
    public static int checkInt(String value, int defaultValue) {
        if (value == null)
            return defaultValue;
        try {
            // Surrounding whitespace is trimmed, so " 42 " gives 42, while "4.2" or a number
            // beyond int range gives the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Escapes the five HTML-special characters, so text can go in element content and in either
     * kind of quoted attribute. Example: <a"é becomes &lt;a&quot;é, with non-ASCII characters
     * passed through. A null argument throws NullPointerException.
     */
    public static String escapeForHTML(String s) {
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '&': escaped.append("&amp;"); break;
            case '<': escaped.append("&lt;"); break;
            case '>': escaped.append("&gt;"); break;
            case '"': escaped.append("&quot;"); break;
            case '\'': escaped.append("&#39;"); break;
            default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * Escapes text for a quoted JavaScript string: backslash, both quote kinds, CR and LF.
     * Example: L'extraire \ ici becomes L\'extraire \\ ici. A null argument throws
     * NullPointerException.
     */
    public static String escapeForJS(String s) {
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '\\': escaped.append("\\\\"); break;
            case '\'': escaped.append("\\'"); break;
            case '"': escaped.append("\\\""); break;
            case '\n': escaped.append("\\n"); break;
            case '\r': escaped.append("\\r"); break;
            default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
