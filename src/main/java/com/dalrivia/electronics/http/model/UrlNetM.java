/*
 * Types the BaseNetM payload as a UrlData object, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.http.BaseNetM;
import com.dalrivia.electronics.http.model.data.UrlData;

public class UrlNetM extends BaseNetM<UrlData> {

}
