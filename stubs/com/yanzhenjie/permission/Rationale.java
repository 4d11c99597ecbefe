/*
 * Stand-in for AndPermission (com.yanzhenjie:permission): lets a rationale prompt go on with the
 * request (resume) or give it up (cancel, reported as failed).
 */
package com.yanzhenjie.permission;

public interface Rationale {

    void resume();

    void cancel();
}
