/*
 * Turns a request's error code into a display message using a static JSON table keyed by request
 * path. Lookups try the module and sub-module, then the module's "public_action", then the global
 * "public_module"/"public_action" entry. Whenever no message is found, fetchErrMsg reloads the
 * saved copy and requests a fresh table; a failed request is not retried.
 */
package com.dalrivia.electronics.manage;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.StringNetM;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class ErrMsgManage {

  private static JSONObject errCache;

  /**
   * Example: path "/order/create" gives module "order" and sub-module "create". Paths "/order" or
   * "/a/b/c" leave the sub-module as "". An empty value returns the fixed fallback text; no match
   * returns value itself.
   */
  public static String getErrorMessage(String url, String value) {

    if (TextUtils.isEmpty(value)) {
      return "操作失败";
    }

    String errMsg = null;
    try {
      Uri uri = Uri.parse(url);
      String[] paths = uri.getPath().split("/");
      String module = paths[1];
      String subModule = "";
      if (paths.length == 3) {
        subModule = paths[2];
      }

      // A null cache, unparsable URL or path without a segment throws and is caught, leaving
      // errMsg null.
      JSONObject module_info = errCache.getJSONObject(module);
      if (module_info != null) {
        JSONObject sub_module_info = module_info.getJSONObject(subModule);
        if (sub_module_info == null) {
          sub_module_info = module_info.getJSONObject("public_action");
        }
        if (sub_module_info != null) {
          errMsg = sub_module_info.getString(value);
        }
      }

      if (errMsg == null) {
        errMsg = errCache.getJSONObject("public_module").getJSONObject("public_action")
            .getString(value);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (errMsg == null) {
      // The refresh is asynchronous, so this call still returns the raw code; only later calls can
      // use the new table.
      fetchErrMsg();
    }

    return errMsg == null ? value : errMsg;
  }

  public static void fetchErrMsg() {
    // Reading the saved copy first makes an earlier run's table available while the request is
    // pending.
    loadCachedErrMsg();
    //拉请求,保存结果
    ZddHttp.get("https://settings.service.example/err_info")
        .resultType(StringNetM.class).callback(new ZddHttpCallback() {
      @Override
      public void onSuccess(ResponseParams response) {
        String value = ((StringNetM) response.getModel()).getData();
        try {
          errCache = JSON.parseObject(value);
          SPManager.put("SPKEY_CONFIG_ERRMSG_HTTP_CACHE", value);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(HttpException e) {
        //不再拉取
      }
    });
  }

  private static void loadCachedErrMsg() {
    try {
      String c_value = (String) SPManager.get("SPKEY_CONFIG_ERRMSG_HTTP_CACHE", "");
      errCache = JSON.parseObject(c_value);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
