/*
 * Stand-in for AndPermission (com.yanzhenjie:permission): entry point for runtime permission
 * requests; results come back to the PermissionListener handed to onRequestPermissionsResult.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AndPermission {

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static Request with(Fragment fragment) {
        return new Request(fragment);
    }

    public static boolean hasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            // Only the runtime grant is checked in this stub; the library also checks the
            // permission's app-op, and below Android 6.0 it reports every permission as held.
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        return alwaysDenied(activity, deniedPermissions);
    }

    public static boolean hasAlwaysDeniedPermission(Fragment fragment, List<String> deniedPermissions) {
        return alwaysDenied(fragment, deniedPermissions);
    }

    // A denied permission whose rationale is no longer shown was denied with "don't ask again".
    private static boolean alwaysDenied(Object target, List<String> deniedPermissions) {
        for (String p : deniedPermissions) {
            if (!showRationale(target, p)) return true;
        }
        return false;
    }

    static boolean showRationale(Object target, String permission) {
        if (target instanceof Fragment) return ((Fragment) target).shouldShowRequestPermissionRationale(permission);
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) target, permission);
    }

    public static RationaleDialog rationaleDialog(Context context, Rationale rationale) {
        return new RationaleDialog(context, rationale);
    }

    public static SettingDialog defaultSettingDialog(Activity activity, int requestCode) {
        return new SettingDialog(activity, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (denied.isEmpty()) listener.onSucceed(requestCode, granted);
        else listener.onFailed(requestCode, denied);
    }
}
