/*
 * Holds a static JSON dictionary that maps codes to display text. The dictionary is filled first
 * from the saved preference copy or the bundled asset, then refreshed from the network. Until
 * loadConfigDict has filled dictCache, lookupDict and getHomeModuleName return "". Lookups can
 * nest: lookupDictSub first maps a product type through the "property" table, then builds a table
 * key from the result. A failed fetch retries after ten seconds; a successful one replaces the
 * cache and stores the raw text and the fetch time in preferences.
 */
package com.dalrivia.electronics.manage;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.AppContext;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.StringNetM;
import com.dalrivia.electronics.io.FileUtil;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class ConfigDictManage {

  //品牌前缀
  private static String brandKeyPrefix = "product_brand_";

  //品牌
  public static String brandKey = "product_brand";

  //商品类型
  public static String productTypeKey = "product_type";

  //词典信息
  private static JSONObject dictCache;

  /**
   * Example: with key "1" and sub "color", if the property table maps "1" to "phone", the table
   * searched is "phone_color". If "1" is unmapped, getProperty gives "" and the table becomes
   * "_color".
   */
  public static String lookupDictSub(String key, String sub, String value) {
    key = getProperty(key);
    key = key + "_" + sub;
    return lookupDict(key, value);
  }

  /**
   * 字典查询
   */
  public static String lookupDict(String key, String value) {
    // Returns "" when the cache is not loaded, value is null, or the table is absent. A present
    // table that lacks the value yields getString's result instead.
    if (dictCache != null & value != null) {
      JSONObject keyInfo = dictCache.getJSONObject(key);
      if (keyInfo != null) {
        return keyInfo.getString(value);
      }
    }
    return "";
  }

  /**
   * 获取商品类型
   */
  public static String getProperty(String value) {
    return lookupDict("property", value);
  }

  /**
   * 获取模块名称
   */
  public static String getHomeModuleName(String moduleId) {
    if (dictCache != null) {
      JSONObject keyInfo = dictCache.getJSONObject("home_module_template");
      if (keyInfo != null) {
        // Keys here have the form "id-name", e.g. "3-Hot" returns "Hot" for moduleId "3". Keys
        // with zero or several dashes are skipped, and the first match in key order wins.
        for (String key : keyInfo.keySet()) {
          String[] keys = key.split("-");
          if (keys.length == 2 && keys[0].equals(moduleId)) {
            return keys[1];
          }
        }

      }
    }

    return "";
  }

  /**
   * 加载配置词典
   */
  public static void loadConfigDict() {
    // Loads the stored copy or the asset synchronously, so lookups work before the request
    // answers.
    if (loadCachedDict()) {
      //读取上次缓存时间
      long last_timeout_time = (long) SPManager
          .get("SPKEY_CONFIG_DICT_HTTP_CACHE_TIMEOUT", 0L);
    }

    //拉请求,保存结果
    ZddHttp.get("https://settings.service.example/dict")
        .resultType(StringNetM.class).callback(new ZddHttpCallback() {
      @Override
      public void onSuccess(ResponseParams response) {
        // The text is parsed before it is saved, so text that fails to parse is neither cached nor
        // stored.
        String value = ((StringNetM) response.getModel()).getData();
        try {
          dictCache = JSON.parseObject(value);
          SPManager.put("SPKEY_CONFIG_DICT_HTTP_CACHE", value);
          SPManager.put("SPKEY_CONFIG_DICT_HTTP_CACHE_TIMEOUT",
              System.currentTimeMillis());

        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(HttpException e) {
        //10秒后重新拉取
        new Handler().postDelayed(new Runnable() {
          public void run() {
            ConfigDictManage.loadConfigDict();
          }
        }, 1000 * 10L);
      }
    });
  }

  /**
   * 加载本地环存文件
   */
  private static boolean loadCachedDict() {
    // Returns true only when the text came from the saved preference copy. The asset path or a
    // parse failure returns false, though a parsable asset still fills dictCache.
    boolean cached = false;
    try {
      String t_config_dict = (String) SPManager.get("SPKEY_CONFIG_DICT_HTTP_CACHE", "");
      boolean fromCache;
      if (TextUtils.isEmpty(t_config_dict)) {
        t_config_dict = FileUtil.readAssetFile("config_dict.json", AppContext.getInstance());
        fromCache = false;
      } else {
        fromCache = true;
      }
      dictCache = JSON.parseObject(t_config_dict);
      cached = fromCache;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cached;
  }
}
