/*
 * Types the BaseNetM payload as one string-to-string map, adding nothing else.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.http.BaseNetM;

import java.util.Map;

public class MapNetM extends BaseNetM<Map<String, String>> {
}
