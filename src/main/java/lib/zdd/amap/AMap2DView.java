/*
 * A 2D AMap view that keeps a target coordinate and recentres on it. Each constructor installs a
 * camera listener. Whenever the camera target's longitude is exactly 0, that listener moves the
 * camera to the stored latLng. enableMyLocation turns on the device location layer and routes
 * fixes to onMyLocationChange, which recentres through the overridable updateLatLng. centerOn
 * ignores a null coordinate, so missing positions leave the camera where it is. The AMap instance
 * is fetched once and cached for all later calls.
 */
package lib.zdd.amap;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;

public class AMap2DView extends MapView implements AMap.OnMyLocationChangeListener {
    /**
     * The fallback target for the camera listener; subclasses read it to know whether a position
     * was set.
     */
    protected LatLng latLng;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;

    public AMap2DView(Context context) {
        super(context);
        setupCameraListener();
    }

    public AMap2DView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupCameraListener();
    }

    public AMap2DView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupCameraListener();
    }

    public AMap2DView(Context context, AMapOptions options) {
        super(context);
        setupCameraListener();
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setupCameraListener() {
        getAMap().setOnCameraChangeListener(
                new AMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        // A target longitude of 0 is treated as no real position, so the view
                        // jumps to the stored latLng. If that is null, centerOn does nothing.
                        if (cameraPosition.target.longitude == 0) {
                            centerOn(latLng);
                        }
                    }

                    @Override
                    public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    }
                });
    }

    /**
     * Caches the result of getMap() on first use, so later calls reuse one instance.
     */
    private AMap getAMap() {
        if (aMap == null) {
            aMap = getMap();
        }
        return aMap;
    }

    public void centerOn(LatLng latLng) {
        // Uses a default zoom of 15.
        centerOn(latLng, 15f);
    }

    /**
     * Builds a camera position at the target with the given zoom, with tilt and bearing both set
     * to 30. moveCamera then jumps there without animation.
     */
    public void centerOn(LatLng latLng, float zoom) {
        if (latLng != null) {
            CameraUpdate cameraUpdate =
                    CameraUpdateFactory.newCameraPosition(
                            new CameraPosition(latLng, zoom, 30, 30));
            getAMap().moveCamera(cameraUpdate);
        }
    }

    /**
     * Does nothing until enableMyLocation has created the style, so enableMyLocation must be
     * called first.
     */
    public void setLocationType(int type) {
        if (myLocationStyle != null) {
            getAMap().setMyLocationStyle(myLocationStyle.myLocationType(type));
        }
    }

    public void enableMyLocation() {
        if (myLocationStyle == null) {
            myLocationStyle = new MyLocationStyle();
            // The style is created once and reused on later calls. Only setLocationType applies it
            // to the map.
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        }
        getAMap().getUiSettings().setMyLocationButtonEnabled(true);
        getAMap().setMyLocationEnabled(true);
        getAMap().setOnMyLocationChangeListener(this);
    }

    @Override
    public void onMyLocationChange(Location location) {

        // 定位回调监听

        if (location != null) {

            double lat = location.getLatitude();
            double lon = location.getLongitude();

            Log.e("amap", "onMyLocationChange 定位成功， lat: " + lat + " lon: " + lon);

            // A fix where either coordinate is exactly 0 (for example lat 31.2, lon 0) counts as
            // no position. It passes null, which leaves the camera unmoved.
            if (lon != 0 & lat != 0) {
                updateLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
            } else {
                updateLatLng(null);
            }
            // The extras carry the SDK's error code, error text and location type. They are read
            // only for logging.
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型，可能为GPS WIFI等
                int locationType = bundle.getInt("locationType");
                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }

        } else {
            Log.e("amap", "定位失败");
            updateLatLng(null);
        }
    }

    /**
     * Hook that subclasses can override to react to a new position. By default it recentres at
     * zoom 15, and null does nothing.
     */
    protected void updateLatLng(LatLng latLng) {
        centerOn(latLng);
    }
}
