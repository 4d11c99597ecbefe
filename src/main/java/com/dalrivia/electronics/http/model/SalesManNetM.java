/*
 * Types the BaseNetM payload as a single SalesManBean, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.SalesManBean;
import com.dalrivia.electronics.http.BaseNetM;

public class SalesManNetM extends BaseNetM<SalesManBean> {

}
