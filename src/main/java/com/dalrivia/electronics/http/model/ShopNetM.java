/*
 * Types the BaseNetM payload directly as a ShopBean; the nested ShopData holder, which wraps a
 * ShopBean under a shop field, is not the payload type.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.BaseBean;
import com.dalrivia.electronics.bean.ShopBean;
import com.dalrivia.electronics.http.BaseNetM;

public class ShopNetM extends BaseNetM<ShopBean> {
    public class ShopData extends BaseBean {
        ShopBean shop;

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }
    }
}
