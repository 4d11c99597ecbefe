/*
 * Types the BaseNetM payload as a PriceData object, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.http.BaseNetM;
import com.dalrivia.electronics.http.model.data.PriceData;

public class PriceNetM extends BaseNetM<PriceData> {

}
