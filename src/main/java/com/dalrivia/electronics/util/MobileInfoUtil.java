/*
 * Finds an identifier for the device, trying the telephony device id first and falling back to the
 * Settings ANDROID_ID.
 */
package com.dalrivia.electronics.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class MobileInfoUtil {

    /**
     * 设备号: the IMEI when READ_PHONE_STATE is granted and the system still gives it, else
     * ANDROID_ID; "" when neither is known.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String id = null;
        try {
            // The permission is checked first because getDeviceId throws SecurityException without
            // it; the catch still covers systems that refuse it anyway.
            if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) id = tm.getDeviceId();
            }
        } catch (Exception e) {
            // from Android 10 only system apps may read it
        }
        // An empty device id falls through to ANDROID_ID just as a null one does.
        if (TextUtils.isEmpty(id))
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Callers always get a non-null string.
        return id == null ? "" : id;
    }

    public static String getImei(Context context) {
        return getIMEI(context);
    }
}
