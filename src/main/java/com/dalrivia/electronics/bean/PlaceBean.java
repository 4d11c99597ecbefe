/*
 * Holds one area choice, its areaid and name, plus a select flag that defaults to false.
 */
package com.dalrivia.electronics.bean;

/**
 * 区域选项; select marks the one picked.
 */
public class PlaceBean extends BaseBean {

    private String areaid;
    private String name;
    /**
     * Nothing here clears the flags of other beans, so keeping only one chosen is up to the
     * caller.
     */
    private boolean select;

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
