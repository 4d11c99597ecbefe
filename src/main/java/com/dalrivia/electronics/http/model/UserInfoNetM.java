/*
 * Types the BaseNetM payload as a single UserInfo, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.UserInfo;
import com.dalrivia.electronics.http.BaseNetM;

public class UserInfoNetM extends BaseNetM<UserInfo> {

}
