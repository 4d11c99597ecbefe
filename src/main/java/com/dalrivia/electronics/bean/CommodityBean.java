/*
 * Holds one rentable product's listing data, mostly as strings, and carries it between Android
 * components as a Parcelable. The derived getters turn raw values into display forms: the fineness
 * code is looked up in the config dictionary under the product type, the monthly cost is read as
 * cents and formatted, and the profile and banner fields are parsed from JSON arrays. The
 * price-configuration getters copy this bean's brand and type into each CommConfigBean before
 * returning it, so every config carries its owning product's values. The Parcel constructor must
 * read the fields in exactly the order writeToParcel writes them.
 */
package com.dalrivia.electronics.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.manage.ConfigDictManage;
import com.dalrivia.electronics.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CommodityBean extends BaseBean implements Parcelable {
    public static final String KEY_COMMODITY = "KEY_COMMODITY";
    private String productid;
    private String reserveid;
    private String brief;
    private String cover;
    private String fineness;
    private String name;
    private String type;
    private String month_cost;
    private String day_rent;
    private String brand;
    private String orderno;
    private String sales;
    private String ymdhms0;
    private String ymdhms1;
    private String ymdhms2;
    private String price0;
    private String model;
    private String priceid;
    private String status;
    private String profiles;
    private String banners;
    /**
     * The only primitive besides isCustom; it goes through writeInt/readInt, so it reads back as 0
     * when never set.
     */
    private int insurance_type;

    private List<CommConfigBean> price_list;

    private CommConfigBean price_info;//商品配置信息

    /**
     * Starts as an empty config rather than null, so callers can read it before any selection is
     * made. setNowSelectCfg can still replace it with null, and a parcel round-trip then restores
     * null.
     */
    private CommConfigBean nowSelectCfg = new CommConfigBean();//当前选中的产品配置

    private boolean isCustom;

    /**
     * Rewrites brand and type on every element each time it is called, so configs added or changed
     * after the last call still pick up the current product values. Because this getter has that
     * side effect, a setBrand or setType on a config in the list lasts only until the next call
     * here.
     */
    public List<CommConfigBean> getPrice_list() {
        if (price_list != null) {
            for (CommConfigBean configBean : price_list) {
                configBean.setBrand(brand);
                configBean.setType(type);
            }
        } else {
            // The new list is stored in the field rather than only returned, so items a caller
            // adds to it are kept and later calls see them.
            price_list = new ArrayList<>();
        }
        return price_list;
    }

    public String getDay_rent() {
        return day_rent;
    }

    public void setDay_rent(String day_rent) {
        this.day_rent = day_rent;
    }

    public String getReserveid() {
        return reserveid;
    }

    public void setReserveid(String reserveid) {
        this.reserveid = reserveid;
    }

    public int getInsurance_type() {
        return insurance_type;
    }

    public void setInsurance_type(int insurance_type) {
        this.insurance_type = insurance_type;
    }

    public CommConfigBean getNowSelectCfg() {
        return nowSelectCfg;
    }

    public void setNowSelectCfg(CommConfigBean nowSelectCfg) {
        this.nowSelectCfg = nowSelectCfg;
    }

    public void setPrice_list(List<CommConfigBean> price_list) {
        this.price_list = price_list;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public String getFineness() {
        return fineness;
    }

    /**
     * Turns the raw fineness code into display text through the dictionary, keyed by this
     * product's type and the "fineness" category. The result depends on type being set as well as
     * fineness.
     */
    public String getFinenessF() {
        return ConfigDictManage.lookupDictSub(type, "fineness", fineness);
    }

    public void setFineness(String fineness) {
        this.fineness = fineness;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMonth_cost() {
        return month_cost;
    }

    public String getMouth_costF() {
        // Treats month_cost as an integer count of cents. For example, "12345" becomes 12345 /
        // 100f = 123.45, "%.2f" gives "123.45", and that text is placed into the text_money_month
        // string resource. String.format uses the default locale, so the decimal separator follows
        // the device setting.
        return StringUtil.getFormattedString(R.string.text_money_month, String.format("%.2f", StringUtil.toInt(month_cost) / 100f));
    }

    public void setMonth_cost(String month_cost) {
        this.month_cost = month_cost;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfiles() {
        return profiles;
    }

    public List<String> getProfilesList() {
        // Any parse error is swallowed and an empty list is returned, so malformed JSON does not
        // throw to the caller.
        try {
            return JSON.parseArray(profiles, String.class);
        } catch (Exception e) {
        }
        return new ArrayList<String>();
    }

    public void setProfiles(String profiles) {
        this.profiles = profiles;
    }

    public String getBanners() {
        return banners;
    }

    public List<String> getBannersList() {
        // Same pattern as getProfilesList: a parse failure yields a fresh empty list rather than
        // an exception.
        try {
            return JSON.parseArray(banners, String.class);
        } catch (Exception e) {
        }
        return new ArrayList<String>();
    }

    /**
     * Unlike getPrice_list, this one is not lazily created: it returns null when no price_info was
     * set. When one is present, it receives the current brand and type first.
     */
    public CommConfigBean getPrice_info() {
        if (price_info != null) {
            price_info.setBrand(brand);
            price_info.setType(type);
        }
        return price_info;
    }

    public void setPrice_info(CommConfigBean price_info) {
        this.price_info = price_info;
    }

    public void setBanners(String banners) {
        this.banners = banners;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getYmdhms0() {
        return ymdhms0;
    }

    public void setYmdhms0(String ymdhms0) {
        this.ymdhms0 = ymdhms0;
    }

    public String getYmdhms1() {
        return ymdhms1;
    }

    public void setYmdhms1(String ymdhms1) {
        this.ymdhms1 = ymdhms1;
    }

    public String getYmdhms2() {
        return ymdhms2;
    }

    public void setYmdhms2(String ymdhms2) {
        this.ymdhms2 = ymdhms2;
    }

    public String getPrice0() {
        return price0;
    }

    public void setPrice0(String price0) {
        this.price0 = price0;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPriceid() {
        return priceid;
    }

    public void setPriceid(String priceid) {
        this.priceid = priceid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CommodityBean() {
    }

    /**
     * Reads fields in the same sequence that writeToParcel writes them. Adding, removing or
     * reordering a field on one side without the other shifts every later read.
     */
    protected CommodityBean(Parcel in) {
        isCustom = in.readByte() != 0;
        productid = in.readString();
        reserveid = in.readString();
        brief = in.readString();
        cover = in.readString();
        fineness = in.readString();
        name = in.readString();
        type = in.readString();
        month_cost = in.readString();
        day_rent = in.readString();
        brand = in.readString();
        orderno = in.readString();
        sales = in.readString();
        ymdhms0 = in.readString();
        ymdhms1 = in.readString();
        ymdhms2 = in.readString();
        price0 = in.readString();
        model = in.readString();
        priceid = in.readString();
        status = in.readString();
        profiles = in.readString();
        banners = in.readString();
        insurance_type = in.readInt();
        // Paired with writeTypedList below; the list is rebuilt through CommConfigBean.CREATOR as
        // a new ArrayList.
        price_list = in.createTypedArrayList(CommConfigBean.CREATOR);
        // Uses CommConfigBean's class loader so the nested Parcelable can be found when
        // unmarshalling. It returns null if null was written.
        price_info = in.readParcelable(CommConfigBean.class.getClassLoader());
        nowSelectCfg = in.readParcelable(CommConfigBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isCustom ? 1 : 0));
        dest.writeString(productid);
        dest.writeString(reserveid);
        dest.writeString(brief);
        dest.writeString(cover);
        dest.writeString(fineness);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(month_cost);
        dest.writeString(day_rent);
        dest.writeString(brand);
        dest.writeString(orderno);
        dest.writeString(sales);
        dest.writeString(ymdhms0);
        dest.writeString(ymdhms1);
        dest.writeString(ymdhms2);
        dest.writeString(price0);
        dest.writeString(model);
        dest.writeString(priceid);
        dest.writeString(status);
        dest.writeString(profiles);
        dest.writeString(banners);
        dest.writeInt(insurance_type);
        // Writes price_list without going through getPrice_list, so a null list is written as null
        // and no brand or type is copied in at this point.
        dest.writeTypedList(price_list);
        dest.writeParcelable(price_info, flags);
        dest.writeParcelable(nowSelectCfg, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this static CREATOR field to rebuild instances from a Parcel and to
     * allocate arrays of them.
     */
    public static final Creator<CommodityBean> CREATOR = new Creator<CommodityBean>() {
        @Override
        public CommodityBean createFromParcel(Parcel in) {
            return new CommodityBean(in);
        }

        @Override
        public CommodityBean[] newArray(int size) {
            return new CommodityBean[size];
        }
    };
}
