/*
 * Wraps one server answer with a payload of any type. isSuccess tests only errcode, and
 * getFormatErrInfo passes the request url as text, together with errinfo, to ErrMsgManage to get
 * the message.
 */
package com.dalrivia.electronics.http;

import com.dalrivia.electronics.manage.ErrMsgManage;

import java.io.Serializable;

/**
 * Server answer: errcode 0 means success, errinfo is the error key, data the payload.
 */
public class BaseNetM<T> implements Serializable {

    private int errcode;
    private String errinfo;
    private T data;

    public boolean isSuccess() {
        // A fresh instance has errcode 0, so it counts as success until a different code is set.
        return errcode == 0;
    }

    /**
     * The error text looked up for the request url, as ZddHttpCallback shows it.
     */
    public String getFormatErrInfo(Object url) {
        // String.valueOf turns a null url into the text "null" rather than failing.
        return ErrMsgManage.getErrorMessage(String.valueOf(url), errinfo);
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrinfo() {
        return errinfo;
    }

    public void setErrinfo(String errinfo) {
        this.errinfo = errinfo;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
