/*
 * Holds one selectable insurance item and makes it Parcelable so it can pass between Android
 * components. writeToParcel and the Parcel constructor carry six String fields in the same fixed
 * order. The three booleans are left out of the parcel, so a rebuilt copy has enabled true from
 * its initializer, and show and select false.
 */
package com.dalrivia.electronics.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 保险详情
 */

public class InsurancelistBean extends BaseBean  implements Parcelable {

    private String insurance_cost;
    private String name;
    private String add_value;//增值
    /**
     * enabled starts true on every instance, including ones rebuilt from a Parcel, because field
     * initializers run in both constructors.
     */
    private boolean enabled = true;//是否可用
    private String insuranceproid;//商品ID
    private boolean show;//是否有角标
    private boolean select;//是否选择
    private String is_storevalue;
    private String storevalue_cost;//增值即所需环保充电币


    /**
     * The reads must follow exactly the write order in writeToParcel; adding, removing or
     * reordering a field on one side only shifts every later value into the wrong field.
     */
    protected InsurancelistBean(Parcel in) {
        insurance_cost = in.readString();
        name = in.readString();
        add_value = in.readString();
        insuranceproid = in.readString();
        is_storevalue = in.readString();
        storevalue_cost = in.readString();
    }

    public InsurancelistBean() {
    }


    /**
     * Android calls this Creator to rebuild instances. createFromParcel delegates to
     * readInsurancelist, and newArray delegates to makeInsurancelistArray, which returns an array
     * of nulls of the given size.
     */
    public static final Creator<InsurancelistBean> CREATOR = new Creator() {
        public InsurancelistBean readInsurancelist(Parcel paramParcel) {
            return new InsurancelistBean(paramParcel);
        }

        public InsurancelistBean[] makeInsurancelistArray(int paramInt) {
            return new InsurancelistBean[paramInt];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readInsurancelist(source);
        }

        @Override
        public Object[] newArray(int size) {
            return makeInsurancelistArray(size);
        }
    };

    public String getStorevalue_cost() {
        return storevalue_cost;
    }

    public void setStorevalue_cost(String storevalue_cost) {
        this.storevalue_cost = storevalue_cost;
    }

    public boolean isSelect() {
        return select;
    }

    public String getAdd_value() {
        return add_value;
    }

    public void setAdd_value(String add_value) {
        this.add_value = add_value;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(insurance_cost);
        dest.writeString(name);
        dest.writeString(add_value);
        dest.writeString(insuranceproid);
        dest.writeString(is_storevalue);
        dest.writeString(storevalue_cost);
    }
    public String getInsurance_cost() {
        return insurance_cost;
    }

    public void setInsurance_cost(String insurance_cost) {
        this.insurance_cost = insurance_cost;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInsuranceproid() {
        return insuranceproid;
    }

    public void setInsuranceproid(String insuranceproid) {
        this.insuranceproid = insuranceproid;
    }

    public String getIs_storevalue() {
        return is_storevalue;
    }

    public void setIs_storevalue(String is_storevalue) {
        this.is_storevalue = is_storevalue;
    }
}
