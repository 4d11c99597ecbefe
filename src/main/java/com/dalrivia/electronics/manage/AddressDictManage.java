/*
 * Maps the province, city, county and town keys of an address to display names using two JSON
 * dictionaries: areaDict for the province and provinceDict for the rest. areaDict comes from the
 * SPManager cache or a bundled asset and is refreshed from the server once its cache is a day old,
 * retrying after network errors. provinceDict holds one province at a time and is read from cache
 * or fetched when a different province is requested. Results reach a TranslateListenner either
 * immediately or later from the HTTP callback, so callers cannot rely on synchronous delivery.
 */
package com.dalrivia.electronics.manage;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.AppContext;
import com.dalrivia.electronics.bean.AddressBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.StringNetM;
import com.dalrivia.electronics.io.FileUtil;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

/**
 * 地址显示 工具类
 */
public class AddressDictManage {

    /**
     * Stays null until loadAreaDict gets data from cache, asset or server, and until then every
     * province part resolves to an empty string.
     */
    private static JSONObject areaDict;
    /**
     * Holds the dictionary of the last requested province, and its own "provinceid" entry records
     * which province that is.
     */
    private static JSONObject provinceDict;

    /**
     * onSuccess receives the resolved names, while onFallback receives the raw keys joined without
     * separators after a network error.
     */
    public interface TranslateListenner {
        void onSuccess(String showAddress);

        void onFallback(String provinceCity);
    }

    /**
     * 响应到 TextView
     */
    public static void showAddress(TextView view, String province, String city, String county, String town) {
        showAddressWithSeparator(view, province, city, county, town, "");
    }

    /**
     * 响应到 TextView 可添加空格
     */
    public static void showAddressWithSeparator(TextView view, String province, String city, String county, String town, String separator) {
        AddressBean address = new AddressBean();
        address.setProvince(province);
        address.setCity(city);
        address.setCounty(county);
        address.setTown(town);
        resolveAddress(new TranslateListenner() {
            @Override
            public void onSuccess(String showAddress) {
                view.setText(showAddress);
            }

            @Override
            public void onFallback(String provinceCity) {
                view.setText(provinceCity);
            }
        }, address, separator);
    }

    /**
     * 响应到 TextView
     */
    public static void showAddressText(TextView textView, AddressBean bean) {
        resolveAddress(new TranslateListenner() {
            @Override
            public void onSuccess(String showAddress) {
                // Also writes the resolved text back into the bean, unlike
                // showAddressWithSeparator.
                bean.setAddress(showAddress);
                textView.setText(showAddress);
            }

            @Override
            public void onFallback(String provinceCity) {
                textView.setText(provinceCity);
            }
        }, bean, "");
    }

    /**
     * 转为具体的地址
     */
    public static void resolveAddress(TranslateListenner listener, AddressBean bean, String separator) {
        // The held dictionary is reused only when its "provinceid" tag equals the requested
        // province; otherwise the per-province cache is tried, which has no asset fallback.
        if (provinceDict == null || !TextUtils.equals(provinceDict.getString("provinceid"), bean.getProvince())) {
            // 尝试从缓存获取
            provinceDict = loadDict(bean.getProvince());
        }
        if (provinceDict != null) {
            provinceDict.put("provinceid", bean.getProvince());
            notifyAddress(listener, bean, separator);
        } else {
            ZddHttp.get("https://conf.appserver.example/area_dict")
                    .addParam("provinceid", bean.getProvince())
                    .responseType(StringNetM.class)
                    .execute(new ZddHttpCallback() {
                        @Override
                        public void onSuccess(ResponseParams response) {
                            StringNetM result = (StringNetM) response.getModel();
                            String data = result.getData();
                            try {
                                provinceDict = JSON.parseObject(data);
                                // Stored under the key prefix plus the province, the same key
                                // loadDict reads back.
                                SPManager.put("SPKEY_ADDRESS_DICT_HTTP_CACHE" + bean.getProvince(), data);
                                notifyAddress(listener, bean, separator);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(HttpException e) {
                            listener.onFallback(bean.getProvince() + bean.getCity() + bean.getCounty() + bean.getTown());
                        }
                    });
        }
    }

    /**
     * 获取到全部字典信息后进行通知
     */
    private static void notifyAddress(TranslateListenner listener, AddressBean bean, String separator) {
        // Missing keys become empty strings but their separators remain, so with separator "-" and
        // only the province found the text ends in "---".
        listener.onSuccess(
                getDictValue(areaDict, bean.getProvince()) + separator +
                        getDictValue(provinceDict, bean.getCity()) + separator +
                        getDictValue(provinceDict, bean.getCounty()) + separator +
                        getDictValue(provinceDict, bean.getTown())
        );
    }

    /**
     * 根据key获取字典值
     */
    private static String getDictValue(JSONObject jsonObject, String key) {
        String value = "";
        if (jsonObject != null) {
            value = jsonObject.getString(key);
        }
        return value == null ? "" : value;
    }

    /**
     * 拉取区域字典
     */
    public static void loadAreaDict() {
        areaDict = loadDict("");
        if (areaDict != null) {
            // The default of 0 means a dictionary read only from the asset is always refreshed
            // from the server.
            long timeout = (Long) SPManager.get("SPKEY_ADDRESS_DICT_HTTP_CACHE_TIMEOUT", 0L);
            // The network is skipped only when a dictionary was loaded and the last download is
            // less than 86400000 ms (24 hours) old.
            if (System.currentTimeMillis() - timeout < 86400000) {
                return;
            }
        }
        ZddHttp.get("https://conf.appserver.example/area_dict")
                .responseType(StringNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams response) {
                        StringNetM result = (StringNetM) response.getModel();
                        String data = result.getData();
                        try {
                            areaDict = JSON.parseObject(data);
                            // Stored under the bare key with no province suffix, which is what
                            // loadDict("") reads.
                            SPManager.put("SPKEY_ADDRESS_DICT_HTTP_CACHE", data);
                            SPManager.put("SPKEY_ADDRESS_DICT_HTTP_CACHE_TIMEOUT", System.currentTimeMillis());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Each failure schedules another loadAreaDict call, which checks the cache
                    // again before requesting.
                    @Override
                    public void onError(HttpException e) {
                        // 10秒后重试
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadAreaDict();
                            }
                        }, 10000);
                    }
                });
    }

    /**
     * 加载字典, 先从缓存中拿, 全国字典不存在时读取本地文件
     */
    private static JSONObject loadDict(String province) {
        JSONObject text = null;
        try {
            // The key is the base key plus the province, so an empty province reads the area
            // dictionary.
            String json = (String) SPManager.get("SPKEY_ADDRESS_DICT_HTTP_CACHE" + province, "");
            if (TextUtils.isEmpty(json)) {
                // Only the area dictionary falls back to the bundled asset, so an uncached
                // province returns null and resolveAddress fetches it.
                if (TextUtils.isEmpty(province)) {
                    // 加载app本地地址
                    json = FileUtil.readAssetFile("address_dict.json", AppContext.getInstance());
                }
            }
            if (!TextUtils.isEmpty(json)) {
                text = JSON.parseObject(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

}
