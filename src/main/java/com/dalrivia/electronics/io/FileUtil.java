/*
 * Static helpers that pick a cache directory, create files and directories under a path, and read
 * a file or asset into a String. The creation helpers return null when isExternalStorageAvailable
 * fails. createFile calls getFile, which calls createDir, so the parent directory is made first.
 * Reads go through ReadHelp.
 */
package com.dalrivia.electronics.io;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtil {

    /**
     * Returns true when the media is mounted, and also when primary storage is non-removable even
     * if its state is not mounted.
     */
    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        if (!Environment.isExternalStorageRemovable()) {
            return true;
        }
        return false;
    }

    /**
     * getExternalCacheDir() can return null even when the check passes; the internal cache is used then.
     */
    public static String getCachePath(Context context) {
        File externalCacheDir = isExternalStorageAvailable() ? context.getExternalCacheDir() : null;
        return externalCacheDir != null ?
                externalCacheDir.getPath()
                : context.getCacheDir().getPath();
    }

    public static File createFile(String dirPath, String fileName) {
        if (!isExternalStorageAvailable()) {
            return null;
        }
        File file = getFile(dirPath, fileName);
        try {
            if (file != null && !file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    public static File getFile(String dirPath, String fileName) {
        if (!isExternalStorageAvailable()) {
            return null;
        }
        // Creates the directory as a side effect, even though the file itself is not created here.
        File dir = createDir(dirPath);
        File file = new File(dir, fileName);
        return file;
    }

    public static File createDir(String dirPath) {
        File file = null;
        if (isExternalStorageAvailable()) {
            file = new File(dirPath);
            if (!file.exists()) {
                // The result of mkdirs is ignored, so the returned File may name a directory that
                // does not exist.
                file.mkdirs();
            }
        }
        return file;
    }

    public static String readFile(File file) {
        String value = null;
        try {
            value = ReadHelp.fromFile(file)
                    .readString();
        } catch (Exception e) {
            // Any exception yields null, so callers cannot tell a missing file from a read error.
            e.printStackTrace();
        }
        return value;
    }

    public static String readAssetFile(String fileName, Context context) {
        String value = null;
        try {
            value = ReadHelp.from(context.getAssets().open(fileName))
                    .readString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }
}
