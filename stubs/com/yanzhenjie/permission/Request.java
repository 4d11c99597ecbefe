/*
 * Stand-in for AndPermission (com.yanzhenjie:permission): one permission request for an activity
 * or support fragment; the target itself is the PermissionListener when it implements it.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Request {

    private final Object target;
    private String[] permissions = new String[0];
    private int requestCode;
    private RationaleListener rationaleListener;

    Request(Object target) {
        this.target = target;
    }

    public Request permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Request requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Request rationale(RationaleListener listener) {
        this.rationaleListener = listener;
        return this;
    }

    public void send() {
        Context context = target instanceof Fragment ? ((Fragment) target).getContext() : (Activity) target;
        final List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        if (denied.isEmpty()) {
            // Only a target that implements PermissionListener hears of success in this stub; the
            // library also calls the target's methods marked with its PermissionYes annotation.
            if (target instanceof PermissionListener) {
                ((PermissionListener) target).onSucceed(requestCode, Arrays.asList(permissions));
            }
            return;
        }
        if (rationaleListener != null) {
            for (String p : denied) {
                if (!AndPermission.showRationale(target, p)) continue;
                rationaleListener.showRequestPermissionRationale(requestCode, new Rationale() {
                    @Override
                    public void resume() {
                        request(denied);
                    }

                    @Override
                    public void cancel() {
                        if (target instanceof PermissionListener) {
                            ((PermissionListener) target).onFailed(requestCode, denied);
                        }
                    }
                });
                return;
            }
        }
        request(denied);
    }

    private void request(List<String> denied) {
        String[] p = denied.toArray(new String[0]);
        if (target instanceof Fragment) ((Fragment) target).requestPermissions(p, requestCode);
        else ActivityCompat.requestPermissions((Activity) target, p, requestCode);
    }
}
