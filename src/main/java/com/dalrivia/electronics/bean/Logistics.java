/*
 * Pairs a time string with a status string for one logistics record; neither is parsed.
 */
package com.dalrivia.electronics.bean;

/**
 * 物流记录: a time and its status text.
 */
public class Logistics extends BaseBean {

    private String time;
    private String status;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
