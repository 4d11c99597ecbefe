/*
 * Holds one option of a config property, its itemid and name, plus three boolean flags.
 */
package com.dalrivia.electronics.bean;

/**
 * 配置属性的一个选项; the flags drive the selection screen.
 */
public class PropertyItemBean extends BaseBean {

    private String itemid;
    private String name;
    /**
     * All three flags start false, so a new option is unselected, not enabled and not shown until
     * its setters run; the bean never changes one flag because of another.
     */
    private boolean select;
    private boolean enabled;
    private boolean show;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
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
}
