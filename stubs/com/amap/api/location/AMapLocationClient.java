// Stand-in for AMap location (com.amap.api.location.AMapLocationClient): the device's location is
// the setting given by the system properties amap.lat, amap.lng and amap.address (default: Beijing,
// 39.908823,116.39747). After startLocation the listener gets that fix once, on the main thread;
// stopLocation drops a fix not yet given.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            // errorCode is never set, so every fix reads as a success (0), unlike AMap, which sets
            // a nonzero code when locating fails.
            AMapLocation location = new AMapLocation("gps");
            location.setLatitude(Double.parseDouble(System.getProperty("amap.lat", "39.908823")));
            location.setLongitude(Double.parseDouble(System.getProperty("amap.lng", "116.39747")));
            if (option.needAddress) {
                location.address = System.getProperty("amap.address", "北京市东城区东长安街");
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }
}
