/*
 * Pairs an item id with a display name and a hide flag, with constructors for the common
 * combinations.
 */
package com.dalrivia.electronics.http.model.data;

import com.dalrivia.electronics.bean.BaseBean;

public class ItemData extends BaseBean {

    private String name;
    private String itemid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    private boolean isHide;

    /**
     * Because the accessors are named isHide and setHide, the bean property derived from them is
     * hide, not isHide.
     */
    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public ItemData(){

    }

    public ItemData(String itemid,String name){
        this.itemid=itemid;
        this.name=name;
    }

    /**
     * Chains to the two-argument constructor with false, so ItemData("a") has hide false and a
     * null name.
     */
    public ItemData(String itemid){
        this(itemid,false);
    }

    public ItemData(String itemid,boolean isHide){
        this.itemid=itemid;
        this.isHide=isHide;
    }



}
