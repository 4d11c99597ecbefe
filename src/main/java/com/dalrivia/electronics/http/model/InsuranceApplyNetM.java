/*
 * Types the BaseNetM payload as a single InsuranceApplyBean, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.InsuranceApplyBean;
import com.dalrivia.electronics.http.BaseNetM;

public class InsuranceApplyNetM extends BaseNetM<InsuranceApplyBean> {

}
