/*
 * Keeps one generated id per channel in SPManager under the channel name. A new id is made and
 * stored when the stored value is empty or does not start with the expected character: '1' for the
 * web channel, '0' for every other channel.
 */
package com.dalrivia.electronics.manage;

import android.text.TextUtils;

import java.util.Random;

public class PeeridManager {

    private static final Random random = new Random(System.currentTimeMillis());

    public static String getPeerId() {
        return getPeerIdForChannel("PEERID_CHANNEL_DEFAULT");
    }

    public static String getPeerIdForChannel(String channel) {
        String peerId = (String) SPManager.get(channel, "");
        char startChar = '0';
        if ("PEERID_CHANNEL_WEB".equals(channel)) startChar = '1';
        if (!peerId.startsWith(String.valueOf(startChar))) peerId = "";
        if (TextUtils.isEmpty(peerId)) {
            peerId = generatePeerId(startChar);
            SPManager.put(channel, peerId);
        }
        return peerId;
    }

    private static String generatePeerId(char startChar) {
        final long m = System.currentTimeMillis();
        final long n = (long) Math.floor(Math.random() * 9) + 1;
        final long k = m % n;
        // The id is built as: start character, 3 random characters, n (1 to 9), the current time
        // in base 36, k = time % n (a single digit below n), then 6 random characters. A time
        // whose base-36 form has 8 characters gives a 20-character id.
        return String.valueOf(startChar) + randomString(3, false, true) + n + Long.toString(m, Character.MAX_RADIX) + k + randomString(6, false, true);
    }

    private static String randomString(int length, boolean numbersOnly, boolean lowerCaseOnly) {
        // The bound selects a prefix of the character table: its first 10, 36 or 62 entries.
        final int randBound = numbersOnly ? 10 : (lowerCaseOnly ? Character.MAX_RADIX : 62);
        StringBuffer sb = new StringBuffer(length);
        for (int i = 0; i < length; i++) {
            sb.append("0123456789abcdefghijklmnopqrstuvtxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(random.nextInt(randBound)));
        }
        return sb.toString();
    }
}
