/*
 * Holds three static, insertion-ordered maps from integer codes to display labels for pick types,
 * guarantee types and pay types. All three are filled once in the static initializer from string
 * resources through AppContext. Because the labels are read when the class first loads,
 * AppContext.getInstance() must already return an instance at that point, and the stored strings
 * do not follow later resource changes. getPickTypeNames and getPickTypeKey translate between the
 * pick type labels shown in a list and their codes.
 */
package com.dalrivia.electronics.util;

import android.text.TextUtils;

import com.dalrivia.electronics.AppContext;
import com.dalrivia.electronics.R;

import java.util.LinkedHashMap;
import java.util.Set;

public class ParamConfig {

    /** 配送方式, 配送类型, 送货方式 */
    public static LinkedHashMap<Integer, String> pickTypes = new LinkedHashMap<>();
    /** 担保方式 */
    public static LinkedHashMap<Integer, String> guaranteeTypes = new LinkedHashMap<>();
    /** 支付方式 */
    public static LinkedHashMap<Integer, String> payTypes = new LinkedHashMap<>();


    public interface PickType {

    }

    public interface Guarantee {

    }

    static {

        // The codes are 1 and 3, so index 0 of getPickTypeNames belongs to code 1 and index 1 to
        // code 3; array positions are not codes.
        pickTypes.put(1, getFormattedString(R.string.text_kd));
        pickTypes.put(3, getFormattedString(R.string.text_xcqh));


        guaranteeTypes.put(1, getFormattedString(R.string.text_zmxy));
        guaranteeTypes.put(2, getFormattedString(R.string.text_xykysq));
        // Codes 3 and 4 share one label here, and likewise in payTypes below, so the label alone
        // cannot tell them apart.
        guaranteeTypes.put(3, getFormattedString(R.string.text_cyd_pass));
        guaranteeTypes.put(4, getFormattedString(R.string.text_cyd_pass));
        guaranteeTypes.put(5, getFormattedString(R.string.text_ddxy));
        guaranteeTypes.put(6, getFormattedString(R.string.text_dd_deposit));
        guaranteeTypes.put(7, getFormattedString(R.string.text_dd_offline));
        guaranteeTypes.put(8, getFormattedString(R.string.text_zfbpre));
        guaranteeTypes.put(9, getFormattedString(R.string.text_zfbpay));
        guaranteeTypes.put(10, getFormattedString(R.string.text_wpay));

        payTypes.put(1, getFormattedString(R.string.text_zfbdk));
        payTypes.put(2, getFormattedString(R.string.text_xykdk));
        payTypes.put(3, getFormattedString(R.string.text_cyd_pay));
        payTypes.put(4, getFormattedString(R.string.text_cyd_pay));
        payTypes.put(5, getFormattedString(R.string.text_bankcard));
        payTypes.put(6, getFormattedString(R.string.text_netpay));
        payTypes.put(7, getFormattedString(R.string.text_dd_offline));
        payTypes.put(8, getFormattedString(R.string.text_zfbpre));
        payTypes.put(9, getFormattedString(R.string.text_zfbpay));
        payTypes.put(10, getFormattedString(R.string.text_wpay));
    }

    public static String[] getPickTypeNames() {
        return valuesOf(pickTypes);
    }

    /**
     * Scans in insertion order and returns the first code whose label equals the name. A null or
     * unknown name gives 0, which no map uses as a code.
     */
    public static int getPickTypeKey(String pickTypeName) {
        Set<Integer> keys = pickTypes.keySet();
        for (int key : keys) {
            if (TextUtils.equals(pickTypeName, pickTypes.get(key))) {
                return key;
            }
        }
        return 0;
    }

    /**
     * Copies the labels into a new array of exactly map.size() entries, in the map's iteration
     * order.
     */
    private static String[] valuesOf(LinkedHashMap<Integer, String> map) {
        return map.values().toArray(new String[map.size()]);
    }

    public static String getFormattedString(int resId, Object... params) {
        // With no params the resource string comes back unchanged; otherwise each "$" is filled in
        // turn by StringUtil.fillPlaceholders.
        return StringUtil.fillPlaceholders(AppContext.getInstance().getResources().getString(resId), params);
    }
}
