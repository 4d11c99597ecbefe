/*
 * Only holds the application context, captured when the class first loads.
 */
package com.dalrivia.electronics.util;

import android.content.Context;

import com.dalrivia.electronics.AppContext;

public class ResUtil {
    private static final Context context = AppContext.getInstance();
}
