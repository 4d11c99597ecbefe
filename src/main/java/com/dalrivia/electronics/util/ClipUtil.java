/*
 * Reads and writes the system clipboard through the application context, so callers need no
 * Context of their own.
 */
package com.dalrivia.electronics.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dalrivia.electronics.AppContext;

/**
 * 剪贴板
 */
public class ClipUtil {

    public static void copy(String text) {
        // Each call replaces whatever clip was there before.
        getManager().setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The text of the first clip item, or null when the clipboard is empty.
     */
    public static CharSequence getClipData() {
        ClipData clip = getManager().getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return null;
        // getText itself returns null when the first item holds a uri or an intent instead of
        // text.
        return clip.getItemAt(0).getText();
    }

    private static ClipboardManager getManager() {
        return (ClipboardManager) AppContext.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
