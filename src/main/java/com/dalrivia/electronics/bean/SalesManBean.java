/*
 * Adds no members and carries only what BaseBean provides.
 */
package com.dalrivia.electronics.bean;

public class SalesManBean extends BaseBean {
}
