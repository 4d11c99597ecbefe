/*
 * Builds requests for the app's API and installs one global interceptor when the class loads.
 * Every request that passes the interceptor gets empty id parameters set to "0" and the standard
 * app headers added. Its reply is then checked: an error reply whose "data" is an empty object has
 * that key removed. get, post and postMultipart turn relative paths into URLs on the API host.
 */
package com.dalrivia.electronics.http;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.manage.PeeridManager;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.util.AppUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.song.http.framework.HttpEnum;
import org.song.http.framework.HttpException;
import org.song.http.framework.HttpManage;
import org.song.http.framework.Interceptor;
import org.song.http.framework.RequestParams;
import org.song.http.framework.ResponseParams;

public class ZddHttp {

    /**
     * Parameter names whose empty values are replaced with "0" by fillDefaultIds.
     */
    private static Set<String> idParamNames = new HashSet<>();

    static {
        idParamNames.add("productid");
        idParamNames.add("priceid");
        idParamNames.add("shopid");
        idParamNames.add("companyid");
        idParamNames.add("storeid");
        idParamNames.add("salesmanid");
        idParamNames.add("keeperid");
        idParamNames.add("seqid");
        idParamNames.add("returnid");

        /**
         * 全局拦截器
         */
        HttpManage.addInterceptor(new Interceptor() {
            @Override
            public ResponseParams intercept(Chain chain) throws IllegalAccessException, HttpException {
                RequestParams request = chain.request();

                Map<String, String> params = request.getParams();
                // The ids are filled before the request is rebuilt, so the corrected map is the
                // one passed to replaceParams.
                params = fillDefaultIds(params);

                request = request.newBuilder()
                        .replaceParams(params)
                        .header("User-Agent", "Android/OkHttpClient/RENTAL/" + Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.SDK_INT)
                        .header("X-ZDD-VERSION", "1")
                        .header("X-APP-VERSION", AppUtil.getVersionName())
                        .header("X-APP-TYPE", "Android")
                        .header("X-ZDD-PEERID", PeeridManager.getPeerId())
                        .header("X-ZDD-SESSIONID", UserManage.isLoggedIn() ? UserManage.getCurrentUser().getSessionid() : null)
                        .buildRequest();

                ResponseParams response = chain.proceed(request);

                try {
                    // Any exception while parsing or checking the body is printed, and the
                    // response is returned unchanged.
                    JSONObject json = JSON.parseObject(response.string());

                    // For example, {"errcode":4101,"data":{}} becomes {"errcode":4101}. A reply
                    // with errcode 0, or with non-empty data, is left as it is.
                    if (json.getIntValue("errcode") != 0 && json.getJSONObject("data").isEmpty()) {
                        json.remove("data");

                        response.setString(json.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return response;
            }
        });
    }

    public static RequestParams.Builder get(String url) {
        return createRequest(url, HttpEnum.RequestType.GET);
    }

    public static RequestParams.Builder post(String url) {
        return createRequest(url, HttpEnum.RequestType.POST);
    }

    public static RequestParams.Builder postMultipart(String url) {
        return createRequest(url, HttpEnum.RequestType.POST_MULTIPART);
    }

    private static RequestParams.Builder createRequest(String url, HttpEnum.RequestType type) {
        if (!url.startsWith("http"))
            url = "https://app.rental.example" + url;

        return RequestParams.newBuilder(url).setRequestType(type);
    }

    /**
     * 将值为空的 id 参数赋值为 "0"
     */
    private static Map<String, String> fillDefaultIds(Map<String, String> params) {
        // The map is changed in place. put on a key that already exists does not change the key
        // set, so the loop over keySet can continue. Keys missing from the map are not added, and
        // a null map is returned as null.
        if (params != null)
            for (String key : params.keySet()) {
                if (idParamNames.contains(key) && TextUtils.isEmpty(params.get(key))) {
                    params.put(key, "0");
                }
            }

        return params;
    }
}
