/*
 * Types the BaseNetM payload as a list of BonusApplyBean entries, adding nothing else.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.BonusApplyBean;
import com.dalrivia.electronics.http.BaseNetM;

import java.util.List;

public class BounsListNetM extends BaseNetM<List<BonusApplyBean>> {

}
