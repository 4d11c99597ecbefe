/*
 * Types the BaseNetM payload as a plain String, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.http.BaseNetM;

public class CommonNetM extends BaseNetM<String> {

}
