/*
 * Extends the recentring map view with one shop marker and an optional mode for picking a location
 * by tapping. setShop stores the shop position and its text, drops a marker there and centres on
 * it. enableSelect installs a map click listener and turns on touch handling. selectLocation moves
 * the single marker to a point and records that point as the selection. While selection is
 * disabled the view handles no touch events, so gestures pass to its parent.
 */
package lib.zdd.amap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

public class ShopMapView extends AMap2DView {
    private String title;
    private String snippet;
    private LatLng selectedLatLng;
    private TouchListenner touchListener;
    private boolean touchEnabled;

    public ShopMapView(Context context) {
        super(context);
    }

    public ShopMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShopMapView(Context context, AMapOptions options) {
        super(context);
    }

    /**
     * A null position is stored but draws no marker and does not move the camera.
     */
    public void setShop(LatLng latLng, String shopTitle, String shopSnip) {
        super.setLatLng(latLng);
        this.title = shopTitle;
        this.snippet = shopSnip;
        if (latLng != null) {
            addMarker2(latLng, shopTitle, shopSnip).showInfoWindow();
            centerOn(latLng);
        }
    }

    public void enableSelect(AMap.OnMapClickListener clickListener) {
        getMap().setOnMapClickListener(clickListener);
        enableMyLocation();
        // With no shop position, location type 0 is applied to the style that enableMyLocation has
        // just created.
        if (latLng == null) {
            setLocationType(0);
        }
        touchEnabled = true;
    }

    public void disableSelect() {
        getMap().setOnMapClickListener(null);
        // Clears the pick, so hasSelection returns false afterwards.
        selectedLatLng = null;
        touchEnabled = false;
    }


    public void selectLocation(LatLng latLng) {
        this.selectedLatLng = latLng;
        addMarker2(latLng, title, snippet).showInfoWindow();
        // Keeps the current zoom instead of the default 15, so picking a point does not change the
        // zoom.
        centerOn(latLng, getMap().getCameraPosition().zoom);
    }


    Marker marker;

    /**
     * Only one marker exists at a time: the previous one is destroyed before the new one is added
     * and stored.
     */
    private Marker addMarker2(LatLng latLng, String title, String snippet) {
        if (marker != null) {
            marker.destroy();
        }
        // 自定义点标记覆盖物

        // 设置覆盖物属性
        MarkerOptions markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)).position(latLng).title(title).snippet(snippet).draggable(false);

        // 在地图上添加marker
        marker = getMap().addMarker(markerOption);
        return marker;
    }

    public boolean hasSelection() {
        return selectedLatLng != null;
    }

    /**
     * Throws NullPointerException when nothing is selected, so check hasSelection first. The
     * output is "lat,lon", the format that MapUtil.parseLatLng reads.
     */
    public String getClickLatLng() {
        return selectedLatLng.latitude + "," + selectedLatLng.longitude;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While selection is disabled, returning false leaves the event to child views and skips
        // the listener.
        if (!touchEnabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) {
                    touchListener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    touchListener.onTouchUp();
                }
                break;
        }
        // The listener is only notified; MapView still decides whether to intercept.
        return super.onInterceptTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When selection is disabled, returning false means this view does not consume the
        // gesture.
        return touchEnabled && super.onTouchEvent(event);
    }

    public void setTouchListenner(TouchListenner touchListenner) {
        this.touchListener = touchListenner;
    }

    public interface TouchListenner {
        void onTouchUp();

        void onTouchDown();
    }
}
