/*
 * Types the BaseNetM payload as a list of EmployeeBean entries, adding nothing else.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.http.BaseNetM;

import java.util.List;

public class EmployeeListNetM extends BaseNetM<List<EmployeeBean>> {
}
