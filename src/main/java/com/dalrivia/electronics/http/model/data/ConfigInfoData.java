/*
 * Holds seven independent ConfigItemData slots, each exposed through a plain getter and setter
 * with no checks or defaults. Nothing links the slots, and each one stays null until its setter is
 * called.
 */
package com.dalrivia.electronics.http.model.data;

import com.dalrivia.electronics.bean.BaseBean;

public class ConfigInfoData extends BaseBean {


    /**
     * Declared apart from the other six but handled the same way: it starts null, and the getter
     * returns whatever was last set, null included.
     */
    private ConfigItemData property;

    public ConfigItemData getProperty() {
        return property;
    }

    public void setProperty(ConfigItemData property) {
        this.property = property;
    }

    public ConfigItemData getNotebook_property() {
        return notebook_property;
    }

    public void setNotebook_property(ConfigItemData notebook_property) {
        this.notebook_property = notebook_property;
    }

    public ConfigItemData getOnline_home_module() {
        return online_home_module;
    }

    public void setOnline_home_module(ConfigItemData online_home_module) {
        this.online_home_module = online_home_module;
    }

    public ConfigItemData getOnline_product_type() {
        return online_product_type;
    }

    public void setOnline_product_type(ConfigItemData online_product_type) {
        this.online_product_type = online_product_type;
    }

    public ConfigItemData getProduct_brand() {
        return product_brand;
    }

    public void setProduct_brand(ConfigItemData product_brand) {
        this.product_brand = product_brand;
    }

    public ConfigItemData getPhone_property() {
        return phone_property;
    }

    public void setPhone_property(ConfigItemData phone_property) {
        this.phone_property = phone_property;
    }

    public ConfigItemData getPad_property() {
        return pad_property;
    }

    public void setPad_property(ConfigItemData pad_property) {
        this.pad_property = pad_property;
    }

    /**
     * The accessors keep the underscore spelling of these fields, as in getNotebook_property.
     * Renaming a field or its accessor therefore changes the bean property name that the JavaBeans
     * convention derives.
     */
    private ConfigItemData notebook_property;
    private ConfigItemData online_home_module;
    private ConfigItemData online_product_type;
    private ConfigItemData product_brand;
    private ConfigItemData phone_property;
    private ConfigItemData pad_property;



}
