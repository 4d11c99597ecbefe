/*
 * Types the BaseNetM payload as a list of AfterSalesBean entries, adding nothing else.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.http.BaseNetM;

import java.util.List;

public class AfterListNetM extends BaseNetM<List<AfterSalesBean>> {
}
