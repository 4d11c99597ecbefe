/*
 * Types the BaseNetM payload as a single CerStudentBean, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.CerStudentBean;
import com.dalrivia.electronics.http.BaseNetM;

public class CerStudentNetM extends BaseNetM<CerStudentBean> {
}
