/*
 * Types the BaseNetM payload as a single OrderBean, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.BaseNetM;

public class OrderNetM extends BaseNetM<OrderBean> {

}
