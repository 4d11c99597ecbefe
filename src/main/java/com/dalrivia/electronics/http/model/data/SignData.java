/*
 * Holds one string field, sign, with a getter and setter, and has no logic.
 */
package com.dalrivia.electronics.http.model.data;

import com.dalrivia.electronics.bean.BaseBean;

/**
 * A signed string from the server, handed on to the Alipay SDK.
 */
public class SignData extends BaseBean {

    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
