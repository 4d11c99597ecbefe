/*
 * Types the BaseNetM payload as a single User, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.User;
import com.dalrivia.electronics.http.BaseNetM;

public class UserNetM extends BaseNetM<User> {

}
