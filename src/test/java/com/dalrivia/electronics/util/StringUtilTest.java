/*
 * Checks that cent amounts format as yuan and that a bank card number must pass both a length test
 * and the Luhn test.
 */
package com.dalrivia.electronics.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void centsShowAsYuan() {
        // Whole yuan drop the decimals unless the second argument is true, while other amounts
        // keep two places: 5 pads to 0.05, a negative gives 0.00, and "1990" keeps 19.90.
        assertEquals("12", StringUtil.formatCents(1200));
        assertEquals("12.00", StringUtil.formatCents(1200, true));
        assertEquals("12.34", StringUtil.formatCents(1234));
        assertEquals("0.45", StringUtil.formatCents(45));
        assertEquals("0.05", StringUtil.formatCents(5));
        assertEquals("0.00", StringUtil.formatCents(-3));
        assertEquals("19.90", StringUtil.formatCentsString("1990"));
    }

    @Test
    public void bankCardNeedsLengthAndLuhn() {
        // A 19-digit number that passes Luhn is accepted. The same digits with another last digit
        // fail, and 11 digits fail on length.
        assertTrue(StringUtil.isBankCard("6222020200000000006"));
        assertFalse(StringUtil.isBankCard("6222020200000000007"));
        assertFalse(StringUtil.isBankCard("62220202000"));
    }
}
