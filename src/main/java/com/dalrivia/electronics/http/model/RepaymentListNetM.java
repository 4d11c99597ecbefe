/*
 * Types the BaseNetM payload as a list of RepaymentPlan entries, adding nothing else.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.RepaymentPlan;
import com.dalrivia.electronics.http.BaseNetM;

import java.util.List;

public class RepaymentListNetM extends BaseNetM<List<RepaymentPlan>> {
}
