/*
 * Types the BaseNetM payload as a list of ReserveOrderBean entries, adding nothing else.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.ReserveOrderBean;
import com.dalrivia.electronics.http.BaseNetM;

import java.util.List;

public class ReserveOrderListNetM extends BaseNetM<List<ReserveOrderBean>> {
}
