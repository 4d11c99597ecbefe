/*
 * Checks how TimeUtil parses and formats server times and decides coupon expiry, with DAY as one
 * day in milliseconds (86,400,000).
 */
package com.dalrivia.electronics.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrivia.electronics.AppRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Times as the order lists, logistics and coupons read and show them. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {
    private static final long DAY = 24L * 60 * 60 * 1000;

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Test
    public void serverTimeShowsAsDayAndTime() {
        // Parsing and formatting both use the pattern passed in, so the parsed time gives back the
        // same day and clock fields.
        long time = TimeUtil.parseTime("2024-03-05 08:07:09", "yyyy-MM-dd HH:mm:ss");
        assertEquals("2024-03-05", TimeUtil.formatMillis(time, "yyyy-MM-dd"));
        assertEquals("08:07:09", TimeUtil.formatTime(time, "HH:mm:ss"));
        assertEquals("03月05日 08:07", TimeUtil.formatTime(time, "MM月dd日 HH:mm"));
        // a date pattern reads the day of a full time (logistics)
        assertEquals("03-05", TimeUtil.formatTime(TimeUtil.parseTime("2024-03-05 08:07:09", "yyyy-MM-dd"), "MM-dd"));
    }

    @Test
    public void lenientParseGivesZeroStrictThrows() {
        // The lenient readers return 0 for null or for text that isn't a date, while parseDate
        // throws IllegalArgumentException on an empty string.
        assertEquals(0, TimeUtil.parseTime(null, "yyyy-MM-dd HH:mm:ss"));
        assertEquals(0, TimeUtil.parseMillis("昨天", "yyyy-MM-dd HH:mm:ss"));
        try {
            TimeUtil.parseDate("", "yyyyMMdd");
            throw new AssertionError("empty date parsed");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void couponExpiresAfterItsLastDay() {
        long now = System.currentTimeMillis();
        // A date-only coupon stays valid through its whole last day and is expired the day after.
        // A full time expires as soon as it has passed (60000 ms ago here), and an empty end never
        // expires.
        assertFalse(TimeUtil.isExpired(TimeUtil.formatDate(now)));
        assertTrue(TimeUtil.isExpired(TimeUtil.formatDate(now - DAY)));
        assertTrue(TimeUtil.isExpired(TimeUtil.formatTime(now - 60000, "yyyy-MM-dd HH:mm:ss")));
        assertFalse(TimeUtil.isExpired(""));
    }
}
