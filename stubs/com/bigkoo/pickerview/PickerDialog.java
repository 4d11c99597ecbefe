/*
 * Stand-in part of Android-PickerView (com.bigkoo.pickerview): the bottom dialog both pickers
 * share, a bar with cancel, title and submit over the wheels.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

class PickerDialog {

    String title = "";
    int cancelColor = 0xFF057DFF;
    int submitColor = 0xFF057DFF;
    int bgColor = Color.WHITE;
    int titleColor = Color.BLACK;
    int buttonSize = 17;

    /** Shows the wheels; submit closes the dialog and runs onSubmit, cancel only closes it. */
    void show(Context context, View wheels, final Runnable onSubmit) {
        // A Dialog docked at the bottom of the screen is always used here, whereas the library's
        // pickers by default add their view to the activity's decor view and use a dialog only
        // when set to.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, "取消", cancelColor, pad);
        TextView titleView = text(context, title, titleColor, pad);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = text(context, "确定", submitColor, pad);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit.run();
            }
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(bgColor);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(Context context, String text, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonSize);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
