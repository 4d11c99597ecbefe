/*
 * Types the BaseNetM payload as a fastjson JSONObject, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.http.BaseNetM;

public class JSONNetM extends BaseNetM<JSONObject> {

}
