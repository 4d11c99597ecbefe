// Stand-in for AMap location (com.amap.api.location): the options of a location request.
package com.amap.api.location;

public class AMapLocationClientOption {

    boolean needAddress;

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** The stand-in gives one fix per startLocation in any case. */
    public void setOnceLocation(boolean onceLocation) {
    }
}
