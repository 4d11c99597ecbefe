/*
 * Stand-in for AndPermission (com.yanzhenjie:permission): default dialog for permissions denied for
 * good; 去设置 opens the app's system settings for result with the given request code.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * The title, message and buttons are fixed here, while AndPermission's SettingDialog also has
 * setters for them, called before show().
 */
public class SettingDialog {

    private final AlertDialog.Builder builder;

    SettingDialog(final Activity activity, final int requestCode) {
        builder = new AlertDialog.Builder(activity).setCancelable(false)
                .setTitle("权限申请失败")
                .setMessage("权限已被拒绝，请到设置页面手动授权，否则功能无法正常使用。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton("取消", null);
    }

    public void show() {
        builder.show();
    }
}
