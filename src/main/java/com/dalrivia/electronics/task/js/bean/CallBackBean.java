/*
 * Immutable once built: the constructor sets all three fields and only getters follow. Being
 * Serializable, it can only be serialized when the data it carries is serializable too.
 */
package com.dalrivia.electronics.task.js.bean;

import java.io.Serializable;

/**
 * Result sent back to the page, in the server's own shape: errcode (0 = success), errinfo, data.
 */
public class CallBackBean<T> implements Serializable {
    private int errcode;
    private String errinfo;
    private T data;

    public CallBackBean(int errcode, String errinfo, T data) {
        this.errcode = errcode;
        this.errinfo = errinfo;
        this.data = data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrinfo() {
        return errinfo;
    }

    public T getData() {
        return data;
    }
}
