/*
 * A Dialog that shows a given layout centred, sized by the caller or left to its style.
 */
package com.dalrivia.electronics.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * 居中对话框: shows layout with the given style; a width or height above 0 sizes the window.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // 0 or a negative value keeps the style's size; MATCH_PARENT and WRAP_CONTENT are
        // negative, so they cannot be passed through.
        if (width > 0) params.width = width;
        if (height > 0) params.height = height;
        // Set after setContentView, once the window's parameters have been read and changed.
        getWindow().setAttributes(params);
    }
}
