/*
 * Types the BaseNetM payload as a single CommodityBean, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.http.BaseNetM;

public class CommodityNetM extends BaseNetM<CommodityBean> {

}
