/*
 * Types the BaseNetM payload as a list of BankCardBean entries, adding nothing else.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.BankCardBean;
import com.dalrivia.electronics.http.BaseNetM;

import java.util.List;

public class BankCardListNetM extends BaseNetM<List<BankCardBean>> {
}
