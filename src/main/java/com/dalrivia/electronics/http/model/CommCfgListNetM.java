/*
 * Types the BaseNetM payload as a list of CommConfigBean entries, adding nothing else.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.CommConfigBean;
import com.dalrivia.electronics.http.BaseNetM;

import java.util.List;

public class CommCfgListNetM extends BaseNetM<List<CommConfigBean>> {

}
