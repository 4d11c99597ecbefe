// Stand-in for AMap location (com.amap.api.location): a location fix, as AMapLocationClient gives it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    String address;
    int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getAddress() {
        return address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String toStr() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#address=" + address
                + "#errorCode=" + errorCode;
    }
}
