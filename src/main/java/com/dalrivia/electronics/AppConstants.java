/*
 * Builds the app's storage paths under external storage as plain strings: one root folder, with
 * cache, image, APK, media and crash locations nested beneath it. Each value is computed once,
 * when the class first loads.
 */
package com.dalrivia.electronics;

import android.os.Environment;

public class AppConstants {
    public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/zdd";

    public static final String cacheDir = rootDir + "/cache";

    public static final String imageDir = cacheDir + "/image";

    public static final String apkPath = cacheDir + "/app.apk";

    public static final String mediaDir = rootDir + "/media";

    public static final String crashDir = rootDir + "/crash";
}
