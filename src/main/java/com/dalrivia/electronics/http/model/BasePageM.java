/*
 * Generic holder that pairs an int page number, 0 until set, with a payload of any type T.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.BaseBean;

/**
 * One page of a paged answer: the page number and its data.
 */
public class BasePageM<T> extends BaseBean {

    private int pagenum;
    private T data;

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
