/*
 * Describes one verification entry on the credit page: its texts, an int icon, an int status and
 * the Activity class to open, all held through plain accessors.
 */
package com.dalrivia.electronics.bean;

import android.app.Activity;

/**
 * 认证项 of the credit page: icon, texts, status (0未认证，1已认证，2认证中，3认证失败) and the screen it opens.
 */
public class MyCertBean extends BaseBean {

    private String name;
    private String desc;
    private String ext;
    private int icon;
    /**
     * An unset status reads 0, which the class doc's code list maps to 未认证.
     */
    private int status;
    /**
     * Holds the class, not an instance, and stays null until set_class is called.
     */
    private Class<? extends Activity> _class;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Class<? extends Activity> get_class() {
        return _class;
    }

    public void set_class(Class<? extends Activity> _class) {
        this._class = _class;
    }
}
