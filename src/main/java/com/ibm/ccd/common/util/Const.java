/*
 * Holds the character-set name shared by request decoding and properties reading.
 */
package com.ibm.ccd.common.util;

public final class Const {
    /** The character set that pages are sent in and request parameters are decoded in. */
    public static final String CHARSET_VALUE = "UTF-8";

    private Const() {
    }
}
