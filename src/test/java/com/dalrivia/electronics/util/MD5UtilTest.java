/*
 * Checks that MD5Util.md5 gives the lowercase hex MD5 of a string's UTF-8 bytes, using a non-ASCII
 * input to show the encoding.
 */
package com.dalrivia.electronics.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5UtilTest {

    @Test
    public void lowercaseHexOfUtf8() {
        // the login's password digest; "0a" keeps its leading zero
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.md5("123456"));
        assertEquals("57a266b92461ae0aa50a8d42d54f97af", MD5Util.md5("租机"));
    }
}
