/*
 * Stand-in for AndPermission (com.yanzhenjie:permission): default dialog explaining a permission;
 * 继续 resumes the request, 取消 cancels it.
 */
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class RationaleDialog {

    private final AlertDialog.Builder builder;

    RationaleDialog(Context context, final Rationale rationale) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) rationale.resume();
                else rationale.cancel();
            }
        };
        // The texts are fixed Chinese strings in this stub, while the library reads them from its
        // localized string resources.
        builder = new AlertDialog.Builder(context).setCancelable(false)
                .setTitle("权限申请")
                .setMessage("需要此权限才能正常使用，请继续授权。")
                .setPositiveButton("继续", listener)
                .setNegativeButton("取消", listener);
    }

    public void show() {
        builder.show();
    }
}
