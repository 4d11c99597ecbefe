/*
 * Declares an empty public class with no members.
 */
package com.dalrivia.electronics.io;

public class WriteHelp {
}
