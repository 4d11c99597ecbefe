package com.dalrivia.electronics.bean;

/**
 * 首页/商品轮播图: a cell of the same shape as a home module cell (image, jump target).
 */
public class BannerBean extends HomeModuleCellData {
}
