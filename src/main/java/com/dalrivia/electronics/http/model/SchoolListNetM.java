/*
 * Types the BaseNetM payload as a list of SchoolBean entries, adding nothing else.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.SchoolBean;
import com.dalrivia.electronics.http.BaseNetM;

import java.util.List;

public class SchoolListNetM extends BaseNetM<List<SchoolBean>> {
}
