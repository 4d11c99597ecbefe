/*
 * Builds and starts intents for opening links, handing files to other apps and recording video.
 * openBrowser checks that some app can handle the link before starting it, and shows a toast
 * otherwise. getUriForFile picks a content uri or a file uri by system version, and recordVideo
 * uses it so the camera app can write the output file.
 */
package com.dalrivia.electronics.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class IntentUtil {

    /**
     * 用浏览器打开链接
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-activity context needs a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without a handler startActivity would throw, so the user gets a toast instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtil.showToast("没有可以打开链接的应用");
        }
    }

    public static void openUrl(Context context, String url) {
        openBrowser(context, url);
    }

    /**
     * A uri other apps may read: from Android 7 through the FileProvider "<package>.fileprovider",
     * before that a file:// uri.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a provider declared under that name in the manifest, and
            // the file must lie under a path it shares, or FileProvider throws
            // IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public static Uri getFileUri(Application application, File file) {
        return getUriForFile(application, file);
    }

    /**
     * 录像, saved to file; the result comes back to the activity under requestCode.
     */
    public static void recordVideo(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
