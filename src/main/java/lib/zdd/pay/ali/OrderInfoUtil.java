/*
 * Turns an order into Alipay app-pay parameters. buildOrderParamMap collects the fixed fields,
 * buildOrderParam renders them as a URL-encoded query string in map order, and getSign signs the
 * same map. The signed text is built differently from the query text: keys are sorted and values
 * left unencoded, and only the signature itself is encoded.
 */
package lib.zdd.pay.ali;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lib.zdd.pay.AbsOrderInfo;
import lib.zdd.pay.SdkConstants;

/**
 * Builds and signs an Alipay app-pay order string on the device.
 */
public class OrderInfoUtil {

    public static Map<String, String> buildOrderParamMap(AbsOrderInfo orderInfo) {
        // LinkedHashMap keeps insertion order, which buildOrderParam follows; the keys here are
        // already alphabetical, so the sorted order in getSign matches it.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("app_id", SdkConstants.appId);
        map.put("biz_content", orderInfo.buildParam());
        map.put("charset", "utf-8");
        map.put("method", "alipay.trade.app.pay");
        map.put("sign_type", "RSA");
        // Taken when the map is built, so a map kept and reused later still carries its original
        // time.
        map.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        map.put("version", "1.0");
        return map;
    }

    /**
     * "key=value&..." with the values URL-encoded.
     */
    public static String buildOrderParam(Map<String, String> map) {
        return join(new ArrayList<>(map.keySet()), map, true);
    }

    /**
     * "sign=..." over the keys in order; an unusable key signs to an empty value.
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Sorting a copy leaves the map's own order untouched for buildOrderParam.
        Collections.sort(keys);
        String sign = SignUtils.sign(join(keys, map, false), rsaKey, rsa2);
        return "sign=" + encode(sign == null ? "" : sign);
    }

    private static String join(List<String> keys, Map<String, String> map, boolean encode) {
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // The separator goes before every pair except the first, so no trailing '&' appears;
            // an empty map gives an empty string.
            if (sb.length() > 0) sb.append('&');
            String value = map.get(key);
            sb.append(key).append('=').append(encode ? encode(value) : value);
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            // URLEncoder encodes spaces as '+'; any failure, including a null value, falls back to
            // returning the value unchanged.
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
