/*
 * Builds UI lists (home modules, sort types, brands, colors and property filters) from a static
 * JSON configuration. Each table in it holds an "items" array of itemid/name pairs. Every list is
 * read through getItems from infoCache, so loadConfigInfo must run first; before that, or for an
 * unknown table, the item lists come back empty. Table names for product properties are derived
 * through ConfigDictManage.getProperty, so the property and color lists also need that dictionary
 * loaded. Loading reads the saved preference copy or the bundled asset first, then refreshes from
 * the network, retrying after ten seconds on failure.
 */
package com.dalrivia.electronics.manage;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.AppContext;
import com.dalrivia.electronics.bean.BrandBean;
import com.dalrivia.electronics.bean.HomeModuleData;
import com.dalrivia.electronics.bean.PropertyBean;
import com.dalrivia.electronics.bean.PropertyItemBean;
import com.dalrivia.electronics.bean.SortBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.StringNetM;
import com.dalrivia.electronics.http.model.data.ItemData;
import com.dalrivia.electronics.io.FileUtil;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class ConfigInfoManage {
  //配置信息
  private static JSONObject infoCache;

  /**
   * 首面模块组装
   */
  public static List<HomeModuleData> getHomeModules() {
    // itemid becomes the module id and name the display name, in the order of the items array.
    List<HomeModuleData> list = new ArrayList<>();
    List<ItemData> c_home_modules = getItems("online_home_module");
    for (ItemData item : c_home_modules) {
      HomeModuleData info = new HomeModuleData();
      info.setName(item.getName());
      info.setModuleid(item.getItemid());
      list.add(info);
    }
    return list;
  }

  /**
   * 商品类型列表
   */
  public static List<SortBean> getSortBeans() {
    List<SortBean> list = new ArrayList<>();
    List<ItemData> c_home_modules = getItems("online_product_type");
    for (ItemData item : c_home_modules) {
      SortBean info = new SortBean();
      info.setTitle(item.getName());
      info.setType(item.getItemid());
      list.add(info);
    }
    return list;
  }

  /**
   * 品牌列表
   */
  public static List<BrandBean> getBrands() {
    List<BrandBean> list = new ArrayList<>();
    // The table name matches ConfigDictManage.brandKey.
    List<ItemData> c_home_modules = getItems("product_brand");
    for (ItemData item : c_home_modules) {
      BrandBean info = new BrandBean();
      info.setTitle(item.getName());
      info.setBrand(item.getItemid());
      list.add(info);
    }
    return list;
  }

  /**
   * 颜色选项
   */
  public static List<ItemData> getColorItems(String protype, String brand) {
    // Example: if protype "1" maps to "phone" and brand is "7", the table read is "phone_color_7".
    // An unmapped protype gives "_color_7", which normally yields an empty list.
    String key = ConfigDictManage.getProperty(protype);
    key = key + "_color_" + brand;
    return ConfigInfoManage.getItems(key);
  }

  /**
   * 商品属性列表
   */
  public static List<ItemData> getFilteredItems(String protype) {
    // getItems builds new ItemData objects on every call, so setting hide does not alter the
    // cached JSON.
    List<ItemData> c_property = ConfigInfoManage
        .getItems(ConfigDictManage.getProperty(protype));
    for (ItemData data : c_property) {
      // fineness, version and channel are hidden for every type; net is hidden only for product
      // type "3".
      if ("fineness".equals(data.getItemid()) || "version"
          .equals(data.getItemid()) || "channel".equals(data.getItemid())) {
        data.setHide(true);
      }
      if ("net".equals(data.getItemid())) {
        if ("3".equals(protype)) {
          data.setHide(true);
        }
      }
    }

    return c_property;
  }

  /**
   * 商品属性及其选项
   */
  public static List<PropertyBean> getPropertyBeans(String protype, String brand) {
    List<ItemData> c_property = ConfigInfoManage
        .getItems(ConfigDictManage.getProperty(protype));
    List<PropertyBean> list = new ArrayList<>();

    // Each property's options come from a second table named after the property key and the
    // itemid. For "color" the brand is appended, e.g. "phone_color_7", the same table
    // getColorItems reads.
    for (ItemData item : c_property) {
      PropertyBean info = new PropertyBean();
      String itemid = item.getItemid();
      String name = item.getName();
      info.setType(protype);
      info.setName(name);
      info.setItemid(itemid);
      // Unlike getFilteredItems, channel and net stay visible here.
      if ("fineness".equals(itemid) || "version".equals(itemid)) {
        info.setHide(true);
      }

      //查找子集
      String color_key = itemid;
      if ("color".equals(itemid)) {
        color_key = color_key + "_" + brand;
      }
      List<ItemData> c_property_xl = ConfigInfoManage
          .getItems(ConfigDictManage.getProperty(protype) + "_"
              + color_key);
      //依次加入subs
      List<PropertyItemBean> subList = new ArrayList<>();
      for (ItemData item_ : c_property_xl) {
        PropertyItemBean subinfo = new PropertyItemBean();
        subinfo.setName(item_.getName());
        subinfo.setItemid(item_.getItemid());
        subList.add(subinfo);
      }
      info.setPropertyItemBeanList(subList);
      list.add(info);
    }

    //添加固定的租凭期限
    PropertyBean info = new PropertyBean();
    info.setType(protype);
    info.setName("租期");
    info.setItemid("months");
    List<PropertyItemBean> subList = new ArrayList<>();
    PropertyItemBean subinfo = new PropertyItemBean();
    subinfo.setName("12个月起");
    subinfo.setItemid("12");
    subList.add(subinfo);
    subinfo = new PropertyItemBean();
    subinfo.setName("24个月");
    subinfo.setItemid("24");
    subList.add(subinfo);
    subinfo = new PropertyItemBean();
    subinfo.setName("6个月起");
    subinfo.setItemid("6");
    subList.add(subinfo);
    info.setPropertyItemBeanList(subList);
    list.add(info);

    return list;
  }

  /**
   * 加载配置信息
   */
  public static void loadConfigInfo() {
    // Loads the local copy synchronously, so lists can be built before the request answers.
    if (loadCachedInfo()) {
      //读取上次缓存时间
      long last_timeout_time = (long) SPManager
          .get("SPKEY_CONFIG_INFO_HTTP_CACHE_TIMEOUT", 0L);
    }

    //拉请求,保存结果
    ZddHttp.get("https://settings.service.example/info")
        .resultType(StringNetM.class).callback(new ZddHttpCallback() {
      @Override
      public void onSuccess(ResponseParams response) {
        // The text is parsed before it is saved, so text that fails to parse is neither cached nor
        // stored.
        String value = ((StringNetM) response.getModel()).getData();
        try {
          infoCache = JSON.parseObject(value);
          SPManager.put("SPKEY_CONFIG_INFO_HTTP_CACHE", value);
          SPManager.put("SPKEY_CONFIG_INFO_HTTP_CACHE_TIMEOUT",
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
            ConfigInfoManage.loadConfigInfo();
          }
        }, 1000 * 10L);
      }
    });
  }

  /**
   * 加载本地环存文件
   */
  private static boolean loadCachedInfo() {
    // Returns true only for the saved preference copy. The asset path or a parse failure returns
    // false.
    boolean cached = false;
    try {
      String t_config_info = (String) SPManager.get("SPKEY_CONFIG_INFO_HTTP_CACHE", "");
      boolean fromCache;
      if (TextUtils.isEmpty(t_config_info)) {
        t_config_info = FileUtil.readAssetFile("config_info.json", AppContext.getInstance());
        fromCache = false;
      } else {
        fromCache = true;
      }
      infoCache = JSON.parseObject(t_config_info);
      cached = fromCache;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cached;
  }

  /**
   * An empty tag returns an empty list. A null cache, missing table, missing items array or null
   * entry throws inside the try and is caught, returning the items added before the failure.
   */
  public static List<ItemData> getItems(String tag) {
    List<ItemData> list = new ArrayList<>();
    if (TextUtils.isEmpty(tag)) {
      return list;
    }
    try {
      JSONObject tag_info = infoCache.getJSONObject(tag);
      JSONArray items = tag_info.getJSONArray("items");
      for (int i = 0; i < items.size(); i++) {
        ItemData data = new ItemData();
        // Entries without itemid or name yield null fields rather than an error.
        data.setItemid(items.getJSONObject(i).getString("itemid"));
        data.setName(items.getJSONObject(i).getString("name"));
        list.add(data);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return list;
  }
}
