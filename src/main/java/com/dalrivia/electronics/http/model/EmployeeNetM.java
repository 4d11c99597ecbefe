/*
 * Types the BaseNetM payload as a single EmployeeBean, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.http.BaseNetM;

public class EmployeeNetM extends BaseNetM<EmployeeBean> {
}
