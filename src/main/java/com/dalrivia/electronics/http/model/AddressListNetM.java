/*
 * Types the BaseNetM payload as a list of AddressBean entries, adding nothing else.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.AddressBean;
import com.dalrivia.electronics.http.BaseNetM;

import java.util.List;

public class AddressListNetM extends BaseNetM<List<AddressBean>> {

}
