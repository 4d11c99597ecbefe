/*
 * A base for platform sign-in and share handlers. IAuthShare's execute and share forward to
 * authorize and authorizeMedia, which do nothing unless a subclass overrides them;
 * onActivityResult is likewise empty. The callback is kept for subclasses to report results
 * through.
 */
package lib.zdd.authshare.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import lib.zdd.authshare.AuthShareAPI;
import lib.zdd.authshare.IAuthShare;
import lib.zdd.authshare.media.AbsMedia;

/**
 * Holds the callback; execute runs authorize and share runs authorizeMedia of the subclass.
 */
public abstract class BaseAuthShare implements IAuthShare {

    protected AuthShareAPI.Callback callback;

    public BaseAuthShare(AuthShareAPI.Callback callback) {
        this.callback = callback;
    }

    public AuthShareAPI.Callback getCallback() {
        return callback;
    }

    @Override
    public void execute(Activity activity, Object... args) {
        authorize(activity, args);
    }

    @Override
    public void share(Activity activity, AbsMedia media) {
        authorizeMedia(activity, media);
    }

    public void authorize(Activity activity, Object... args) {
    }

    public void authorizeMedia(Activity activity, AbsMedia media) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isInstalled(Activity activity, String packageName) {
        try {
            // A package counts as installed if looking it up succeeds, and NameNotFoundException
            // means it is absent. Flags 0 asks for no extra package details.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
