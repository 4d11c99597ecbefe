/*
 * Types the BaseNetM payload as a BasePageM holding a list of AfterSalesBean records.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.http.BaseNetM;

import java.util.List;

public class OrderAfterPageNetM extends BaseNetM<BasePageM<List<AfterSalesBean>>> {
}
