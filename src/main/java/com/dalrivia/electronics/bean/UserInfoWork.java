package com.dalrivia.electronics.bean;

/**
 * 用户工作信息.
 */
public class UserInfoWork extends BaseBean {
}
