/*
 * Types the BaseNetM payload as a BasePageM holding a list of OrderBean records.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.BaseNetM;

import java.util.List;

public class OrderPageNetM extends BaseNetM<BasePageM<List<OrderBean>>> {
}
