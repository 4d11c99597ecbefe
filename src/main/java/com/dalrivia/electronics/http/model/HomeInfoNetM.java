/*
 * Types the BaseNetM payload as a HomeInfoData object, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.http.BaseNetM;
import com.dalrivia.electronics.http.model.data.HomeInfoData;

public class HomeInfoNetM extends BaseNetM<HomeInfoData> {

}
