/*
 * Has no members besides a private constructor that always throws.
 */
package com.dalrivia.electronics.util;

public class SnackbarUtils {

    private SnackbarUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
