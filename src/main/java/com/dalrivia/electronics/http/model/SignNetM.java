/*
 * Types the BaseNetM payload as a SignData object, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.http.BaseNetM;
import com.dalrivia.electronics.http.model.data.SignData;

public class SignNetM extends BaseNetM<SignData> {
}
