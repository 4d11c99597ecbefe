/*
 * Turns bytes into a single Base64 string.
 */
package com.dalrivia.electronics.util;

/**
 * Base64 through android.util.Base64.
 */
public class Base64 {

    /**
     * Standard alphabet, padded, on one line.
     */
    public static String encode(byte[] data) {
        // NO_WRAP keeps out the line breaks that the default flag inserts.
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
