/*
 * Types the BaseNetM payload as a single Discount, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.Discount;
import com.dalrivia.electronics.http.BaseNetM;

public class DiscountNetM extends BaseNetM<Discount> {
}
