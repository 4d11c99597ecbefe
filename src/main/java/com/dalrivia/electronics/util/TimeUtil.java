/*
 * Formats epoch times and dates into strings and parses them back. There is a strict parser that
 * throws and a lenient one that gives 0. The many same-purpose names all forward to format or
 * parseTime. isExpired builds on parseTime, trying a full timestamp first and then a date alone.
 */
package com.dalrivia.electronics.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与解析; times are epoch milliseconds in the device time zone.
 */
public class TimeUtil {

    public static String format(Date date, String pattern) {
        // A fresh formatter per call, because SimpleDateFormat is not thread-safe; an invalid
        // pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatTime(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * 当前时间按 pattern 格式化
     */
    public static String format(String pattern) {
        return format(new Date(), pattern);
    }

    public static String formatNow(String pattern) {
        return format(pattern);
    }

    public static String formatCurrentTime(String pattern) {
        return format(pattern);
    }

    /**
     * 今天, yyyy-MM-dd
     */
    public static String getToday() {
        return format("yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(long millis) {
        return formatTime(millis, "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatTime(long millis) {
        return formatTime(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * Strict parse: a null, empty or malformed time throws IllegalArgumentException.
     */
    public static long parseDate(String time, String pattern) {
        try {
            // parse reads from the start and ignores trailing text, and the formatter is lenient,
            // so extra characters after a match and out-of-range fields are accepted.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new IllegalArgumentException("bad time: " + time, e);
        }
    }

    /**
     * Lenient parse: a null, empty or malformed time gives 0.
     */
    public static long parseTime(String time, String pattern) {
        // Checked first because parse would throw NullPointerException on null, which the catch
        // below does not cover.
        if (TextUtils.isEmpty(time)) return 0;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            // 0 is the failure value, so a time that parses to the epoch start cannot be told
            // apart from a bad one.
            return 0;
        }
    }

    public static long parseMillis(String time, String pattern) {
        return parseTime(time, pattern);
    }

    public static long parseToMillis(String time, String pattern) {
        return parseTime(time, pattern);
    }

    /**
     * True once the end time ("yyyy-MM-dd HH:mm:ss", or "yyyy-MM-dd" meaning the end of that day)
     * has passed; an empty or unreadable end date never expires.
     */
    public static boolean isExpired(String endDate) {
        // A date-only string fails this pattern, because parse needs the time fields, and goes on
        // to the second try.
        long end = parseTime(endDate, "yyyy-MM-dd HH:mm:ss");
        if (end == 0) {
            end = parseTime(endDate, "yyyy-MM-dd");
            if (end == 0) return false;
            // Moves the end to 24 hours after that day's midnight.
            end += 24L * 60 * 60 * 1000;
        }
        // A current time equal to the end already counts as expired.
        return System.currentTimeMillis() >= end;
    }
}
