/*
 * Extends the commodity bean with home-page module fields, and module_type decides where a tap
 * leads. A type of 1 opens CommodityActivity with this object, and a type of 2 opens ZddH5Activity
 * with the data string as its url.
 */
package com.dalrivia.electronics.bean;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.ui.CommodityActivity;
import com.dalrivia.electronics.ui.ZddH5Activity;

/**
 * 首页板块
 */

public class HomeModuleCellData extends CommodityBean {

    private String orderno;
    private String position;//位置, top:header, left:left, right:right, bottom:footer
    private int module_type;
    private String data;
    private String seqid;
    private String imgurl;

    public void jump(BaseActivity activity){
        if (module_type==1){
            activity.openActivity(CommodityActivity.class,activity.createBundle(new Object[]{"KEY_COMMODITY",this}));
        }
        if (module_type==2){
            if (!data.startsWith("http")){
                data = "http://"+data;
            }
            Bundle b = new Bundle();
            b.putString("url", data);
            activity.openActivity(ZddH5Activity.class, b);
        }
    }
    /**
     * Falls back to the inherited getCover() when imgurl is null or empty.
     */
    public String getImgurl() {
        return TextUtils.isEmpty(imgurl)?getCover():imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getModule_type() {
        return module_type;
    }

    public void setModule_type(int module_type) {
        this.module_type = module_type;
    }

    public String getSeqid() {
        return seqid;
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * orderno is kept in this subclass's own field, and these overrides read and write that field
     * only.
     */
    @Override
    public String getOrderno() {
        return orderno;
    }

    @Override
    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }
}
