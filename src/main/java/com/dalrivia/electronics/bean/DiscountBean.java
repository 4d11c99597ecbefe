package com.dalrivia.electronics.bean;

/**
 * 优惠券
 */

public class DiscountBean {
}
