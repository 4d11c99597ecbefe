/*
 * Types the BaseNetM payload as a single AfterSalesBean, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.http.BaseNetM;

public class AfterSalesNetM extends BaseNetM<AfterSalesBean> {
}
