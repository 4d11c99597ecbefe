/*
 * Types the BaseNetM payload as a ConfigInfoData object, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.http.BaseNetM;
import com.dalrivia.electronics.http.model.data.ConfigInfoData;

public class ConfigInfoNetM extends BaseNetM<ConfigInfoData> {

}
