/*
 * Types the BaseNetM payload as a list of OrderBean entries.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.BaseNetM;

import java.util.List;

public class OrderListNetM extends BaseNetM<List<OrderBean>> {

}
