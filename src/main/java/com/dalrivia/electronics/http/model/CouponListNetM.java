/*
 * Types the BaseNetM payload as a list of CouponBean entries, adding nothing else.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.CouponBean;
import com.dalrivia.electronics.http.BaseNetM;

import java.util.List;

public class CouponListNetM extends BaseNetM<List<CouponBean>> {

}
