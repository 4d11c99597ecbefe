/*
 * Types the BaseNetM payload as a single AddressBean, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.AddressBean;
import com.dalrivia.electronics.http.BaseNetM;

public class AddressNetM extends BaseNetM<AddressBean> {

}
