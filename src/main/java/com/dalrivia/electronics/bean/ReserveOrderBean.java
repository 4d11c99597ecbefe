/*
 * Extends OrderBean with reservation fields: an id, an earnest amount, a use status and whether
 * the product is online. It replaces the buyer-side status labels with a reservation-specific
 * mapping.
 */
package com.dalrivia.electronics.bean;

import com.dalrivia.electronics.util.StringUtil;

public class ReserveOrderBean extends OrderBean {

    private String reserveid;

    public int getEarnest() {
        return earnest;
    }

    public void setEarnest(int earnest) {
        this.earnest = earnest;
    }

    private int earnest;
    private boolean product_online;

    public boolean getProduct_online() {
        return product_online;
    }

    public void setProduct_online(boolean product_online) {
        this.product_online = product_online;
    }

    public String getReserveid() {
        return reserveid;
    }

    public void setReserveid(String reserveid) {
        this.reserveid = reserveid;
    }

    public int getUse_status() {
        return use_status;
    }

    public void setUse_status(int use_status) {
        this.use_status = use_status;
    }

    private int use_status;

    /**
     * Maps reservation status codes to labels. Code 1 branches on use_status: 0 gives "已上架" or
     * "待租机" depending on product_online, and any other value gives "已下单". Unknown codes return "",
     * unlike OrderBean, which returns the raw status.
     */
    @Override
    public String getStatusF() {
        switch (StringUtil.toInt(getStatus()))
        {
            case 0: return "待支付定金";
            case 1:
                if(use_status==0){

                    return product_online?"已上架":"待租机";
                }
                return "已下单";
            case 2: return "退款中";
            case 3: return "已取消";
        }
        return "";
    }
}
