/*
 * Types the BaseNetM payload as a list of ShopBean entries.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.ShopBean;
import com.dalrivia.electronics.http.BaseNetM;

import java.util.List;

public class ShopListNetM extends BaseNetM<List<ShopBean>> {

}
