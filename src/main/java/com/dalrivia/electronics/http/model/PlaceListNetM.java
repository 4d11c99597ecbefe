/*
 * Types the BaseNetM payload as a list of PlaceBean entries.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.PlaceBean;
import com.dalrivia.electronics.http.BaseNetM;

import java.util.List;

public class PlaceListNetM extends BaseNetM<List<PlaceBean>> {

}
