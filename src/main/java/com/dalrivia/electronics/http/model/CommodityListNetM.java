/*
 * Types the BaseNetM payload as a list of CommodityBean entries, adding nothing else.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.http.BaseNetM;

import java.util.List;

public class CommodityListNetM extends BaseNetM<List<CommodityBean>> {

}
