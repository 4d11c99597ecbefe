/*
 * Wraps one location client for one-shot location requests with address lookup. requestLocation
 * configures and starts the client, and cancelLocation stops it.
 */
package lib.zdd.amap;

import android.app.Application;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class AMapLocationTask {
    private AMapLocationClient locationClient;

    public AMapLocationTask(Application mApplication) {
        locationClient = new AMapLocationClient(mApplication);
    }

    public void requestLocation(AMapLocationListener locationListener) {
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setNeedAddress(true);
        // Once mode makes the client deliver a single fix. Each call replaces the options and the
        // listener on the same client.
        locationOption.setOnceLocation(true);

        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    public void cancelLocation() {
        locationClient.stopLocation();
    }
}
