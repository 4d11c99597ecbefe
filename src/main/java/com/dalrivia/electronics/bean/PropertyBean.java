/*
 * Models one selectable property group, such as one attribute of a product, as a list of
 * PropertyItemBean options. The group tracks a single selection index and sets each option's
 * select, enabled and show flags. The selected option's item id is then used to filter a list of
 * CommConfigBean by reflection. A sentinel of Integer.MAX_VALUE means nothing is selected. Before
 * enabling or showing options by id, callers reset them through the init methods, because those
 * by-id methods only ever set flags to true.
 */
package com.dalrivia.electronics.bean;

import android.text.TextUtils;

import com.dalrivia.electronics.http.model.data.ItemData;
import com.dalrivia.electronics.util.ReflectionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PropertyBean extends ItemData{

    private List<PropertyItemBean> propertyItemBeanList;
    private List<CommConfigBean> filterConfigBeans;
    private boolean hide ;
    public List<PropertyItemBean> getPropertyItemBeanList() {
        // While the list is null this returns a new empty list that is not stored, so anything
        // added to it is lost.
        return propertyItemBeanList==null?new ArrayList<PropertyItemBean>(): propertyItemBeanList;
    }

    public void setPropertyItemBeanList(List<PropertyItemBean> propertyItemBeanList) {
        this.propertyItemBeanList = propertyItemBeanList;
    }

    /**
     * Integer.MAX_VALUE means no selection. The size check in getSelectPropertyItemBean then
     * always fails, so it returns null.
     */
    private int selectIndex = Integer.MAX_VALUE;

    /**
     * Toggles the selection: passing the current index clears it to the sentinel. For example,
     * selecting 2 and then 2 again leaves every option unselected. Every option's select flag is
     * rewritten, so at most one stays true.
     */
    public void setSelectPropertyItemBean(int index){
        selectIndex = (selectIndex == index ? Integer.MAX_VALUE:index);
        if(propertyItemBeanList!=null){
            int i =0;
            for(PropertyItemBean bean:propertyItemBeanList){
                bean.setSelect(i==selectIndex);
                i++;
            }
        }
    }

    public PropertyItemBean getSelectPropertyItemBean(){
        if(propertyItemBeanList!=null&&propertyItemBeanList.size()>selectIndex)return propertyItemBeanList.get(selectIndex);
        return null;
    }

    /**
     * Enables only the first option whose item id matches, compared with TextUtils.equals, which
     * treats two nulls as equal. It never disables any option, so call initEnblePropertyItemFalse
     * first if only matches should stay enabled.
     */
    public void setEnblePropertyItemBean(String itemid){
        if(propertyItemBeanList!=null){
            for(PropertyItemBean bean:propertyItemBeanList){
               if(TextUtils.equals(itemid, bean.getItemid())){
                   bean.setEnabled(true);
                   return;
               }
            }
        }
    }
    public void initEnblePropertyItemFalse(){
        if(propertyItemBeanList!=null){
            for(PropertyItemBean bean:propertyItemBeanList){
               bean.setEnabled(false);
            }
        }
    }
    public void initEnblePropertyItemTrue(){
        if(propertyItemBeanList!=null){
            for(PropertyItemBean bean:propertyItemBeanList){
               bean.setEnabled(true);
            }
        }
    }
    /**
     * Like setEnblePropertyItemBean, it only turns on the first match and leaves every other
     * option's show flag as it was.
     */
    public void setShowPropertyItem(String itemid){
        if(propertyItemBeanList!=null){
            for(PropertyItemBean bean:propertyItemBeanList){
               if(TextUtils.equals(itemid, bean.getItemid())){
                   bean.setShow(true);
                   return;
               }
            }
        }
    }
    public List<CommConfigBean> getFilterConfigBeans() {
        return filterConfigBeans;
    }

    public void setFilterConfigBeans(List<CommConfigBean> filterConfigBeans) {
        this.filterConfigBeans = filterConfigBeans;
    }
    /**
     * Removes entries from the given list in place and returns that same list, so the list must
     * support Iterator.remove. An entry stays only when String.valueOf of the value that
     * ReflectionUtil.getOrSetField gives for it and this bean's getItemid() equals the selected
     * option's item id. A null field value becomes "null". With no selection the list comes back
     * unchanged.
     */
    public List<CommConfigBean> filter(List<CommConfigBean> list){

        PropertyItemBean p = getSelectPropertyItemBean();
        if(p==null)return list;
        Iterator<CommConfigBean> iterator = list.iterator();
        while(iterator.hasNext()){
          if(!TextUtils.equals(p.getItemid(), String.valueOf((Object) ReflectionUtil.getOrSetField(iterator.next(),getItemid()))))iterator.remove();
        }
        return list;
    }
    private String type;
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean isHide() {
        return hide;
    }

    @Override
    public void setHide(boolean hide) {
        this.hide = hide;
    }
}
