/*
 * Types the BaseNetM payload as a single CerWorkerBean, with no added members.
 */
package com.dalrivia.electronics.http.model;

import com.dalrivia.electronics.bean.CerWorkerBean;
import com.dalrivia.electronics.http.BaseNetM;

public class CerWorkerNetM extends BaseNetM<CerWorkerBean> {
}
