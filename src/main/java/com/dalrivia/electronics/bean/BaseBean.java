/*
 * Empty root type that makes its subclasses Serializable and marks them Cloneable.
 */
package com.dalrivia.electronics.bean;

import java.io.Serializable;

public class BaseBean implements Serializable, Cloneable {
}
