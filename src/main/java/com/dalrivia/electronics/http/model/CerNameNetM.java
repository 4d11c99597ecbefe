/*
 * Types the BaseNetM payload as a single CerNameBean, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.CerNameBean;
import com.dalrivia.electronics.http.BaseNetM;

public class CerNameNetM extends BaseNetM<CerNameBean> {
}
