/*
 * Opens a URL through an ACTION_VIEW intent and reports the outcome as an int code instead of
 * throwing.
 */
package lib.zdd.authshare.sdk.ali.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an Alipay link; returns 0 when started, 404 when nothing handles it, 1 when starting failed.
 */
public class StartIntent {

    public static int start(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Checked first so that a missing handler gives 404 rather than an
        // ActivityNotFoundException, which the catch below would turn into 1.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return 404;
        }
        try {
            activity.startActivity(intent);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }
}
