/*
 * Types the BaseNetM payload as a single CompanyManagerBean, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.CompanyManagerBean;
import com.dalrivia.electronics.http.BaseNetM;

public class CompanyManagerNetM extends BaseNetM<CompanyManagerBean> {
}
