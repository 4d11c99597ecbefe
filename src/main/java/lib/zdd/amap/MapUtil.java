/*
 * Parses a "lat,lon" string into a LatLng.
 */
package lib.zdd.amap;

import com.amap.api.maps2d.model.LatLng;

public class MapUtil {

    public static LatLng parseLatLng(String latLani) {
        String[] split = latLani.split(",");
        // Any other number of parts returns null. A non-numeric part such as in "30.5,abc" throws
        // NumberFormatException.
        if (split.length == 2) {
            double lat = parseCoordinate(split[0]);
            double lon = parseCoordinate(split[1]);
            return new LatLng(lat, lon);
        }
        return null;
    }

    private static double parseCoordinate(String d) {
        return Double.parseDouble(d);
    }
}
