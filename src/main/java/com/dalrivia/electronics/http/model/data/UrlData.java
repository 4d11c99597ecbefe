/*
 * A single-string holder whose url stays null until set.
 */
package com.dalrivia.electronics.http.model.data;

import com.dalrivia.electronics.bean.BaseBean;

/**
 * A page address sent by the server.
 */
public class UrlData extends BaseBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
