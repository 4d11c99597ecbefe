/*
 * Types the BaseNetM payload as a list of string-to-string maps.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.http.BaseNetM;

import java.util.List;
import java.util.Map;

public class MapListNetM extends BaseNetM<List<Map<String, String>>> {

}
