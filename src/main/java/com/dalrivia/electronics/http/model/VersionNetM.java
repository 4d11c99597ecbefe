/*
 * Types the BaseNetM payload as a single VersionBean, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.VersionBean;
import com.dalrivia.electronics.http.BaseNetM;

public class VersionNetM extends BaseNetM<VersionBean> {
}
