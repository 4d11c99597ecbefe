/*
 * Shares text through the system chooser, optionally limited to one package. When no app can take
 * the share, it copies the text to the clipboard instead.
 */
package com.dalrivia.electronics.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 系统分享
 */
public class AndroidShare {
    public static final int TYPE_TEXT = 1;

    private Context context;

    public AndroidShare(Context context) {
        this.context = context;
    }

    /**
     * Shares text through the system share screen (to packageName alone when it is given).
     *
     * @return true when a share screen was opened; false when no app takes it and the text was
     * copied to the clipboard instead
     */
    public boolean copy(String title, String text, int type, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type == TYPE_TEXT ? "text/plain" : "*/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null packageName lets any app take the share; a package that is not installed makes
        // resolveActivity fail below.
        if (packageName != null) intent.setPackage(packageName);
        // Checked before startActivity, which would otherwise throw when nothing handles the
        // intent.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ClipUtil.copy(text);
            return false;
        }
        Intent chooser = Intent.createChooser(intent, title);
        // A non-activity context, such as the application, has no task to start the chooser in, so
        // it asks for a new one.
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
        return true;
    }
}
