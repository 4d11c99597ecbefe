// Stand-in for QSHttp (org.song.http): url helper.
package org.song.http.framework;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Utils {

    // url-encodes a value (UTF-8)
    public static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
