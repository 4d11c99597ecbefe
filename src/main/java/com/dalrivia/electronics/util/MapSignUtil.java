/*
 * Signs a parameter map. buildQuery sorts the keys and joins key=value pairs with "&". sign then
 * appends a "key" pair holding a constant and passes the whole string to MD5Util.md5. For {b=2,
 * a=1}, the hashed text is "a=1&b=2&key=" followed by that constant. sign always passes values
 * unencoded; buildQuery can URL-encode them for other callers.
 */
package com.dalrivia.electronics.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MapSignUtil {

    /* 生成签名, 先组合成query string, 再与key拼接后取MD5
    * */
    public static String sign(Map<String, Object> params) {
        String query = buildQuery(params, false);
        final String key = "YOUR_SIGN_KEY";

        StringBuilder builder = new StringBuilder(query);
        // The key pair is appended after the sorted parameters, so it is never part of the sort.
        builder.append("&").append(buildPair("key", key, false));

        return MD5Util.md5(builder.toString());
    }

    public static String buildQuery(Map<String, Object> params, boolean encode) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Natural String order compares UTF-16 code units, so "B" sorts before "a" and "a10" sorts
        // before "a2".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        // Every pair except the last gets a trailing "&", and the last key is handled after the
        // loop. params therefore needs at least one entry, and every value must be non-null
        // because toString is called on it.
        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            sb.append(buildPair(key, params.get(key).toString(), encode));
            sb.append("&");
        }
        String key = keys.get(keys.size() - 1);
        sb.append(buildPair(key, params.get(key).toString(), encode));
        return sb.toString();
    }

    private static String buildPair(String key, String value, boolean encode) {
        // A null or empty value yields an empty string, dropping both the key and the value.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(key).append("=");
        if (encode) {
            try {
                sb.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
                // If the charset lookup fails, the raw value is kept.
                sb.append(value);
            }
        } else {
            sb.append(value);
        }
        return sb.toString();
    }
}
