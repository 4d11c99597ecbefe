/*
 * Stand-in for AndPermission (com.yanzhenjie:permission): asked to explain a permission the user
 * denied before.
 */
package com.yanzhenjie.permission;

public interface RationaleListener {

    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
