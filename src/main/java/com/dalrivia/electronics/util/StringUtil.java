package com.dalrivia.electronics.util;

import android.text.TextUtils;

import com.dalrivia.electronics.AppContext;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * StringUtil
 */
public class StringUtil {

    /**
     * TextUtils.trim & check ob empty
     */
    public static String trimToEmpty(String str) {
        // Null and "" give "", and whitespace-only input trims to "".
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            return str.trim();
        }
    }

    public static int toInt(String str) {

        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        try {
            // 舍去小数部分
            if (str.contains(".")) {
                // Everything from the first dot on is dropped, so "12.9" gives 12 and "-3.7" gives
                // -3. ".5" leaves "" and ends at 0 through the catch, as do values beyond int
                // range.
                str = str.substring(0, str.indexOf("."));
            }
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }
    }

    // 金额: 分 -> 元，元角分
    // 全为 0 则显示 "0.00"
    public static String formatCents(int cents, boolean simple) {

        // Zero and negative amounts both show as "0.00".
        if (cents <= 0) {
            return "0.00";
        }

        String str = String.valueOf(cents);
        int len = str.length();

        if (len > 2) {
            // With simple false, whole amounts lose their decimals: 12300 gives "123" while 12345
            // gives "123.45". With simple true, 12300 gives "123.00".
            if (!simple && str.substring(len - 2).equals("00")) {
                return str.substring(0, len - 2);
            } else {
                return str.substring(0, len - 2) + "." + str.substring(len - 2);
            }
        } else if (len == 2) {
            // Two digits are all cents, so 42 gives "0.42"; a single digit is padded, so 5 gives
            // "0.05".
            return "0." + cents;
        } else if (len == 1) {
            return "0.0" + cents;
        }
        return "0.00";
    }

    public static String formatCents(int cents) {
        return formatCents(cents, false);
    }

    /**
     * Parses through toInt, so "1999.7" counts as 1999 cents and shows "19.99".
     */
    public static String formatCentsString(String cent) {
        return formatCents(toInt(cent));
    }

    public static double toDouble(String str) {

        if (trimToEmpty(str).equals("")) {
            return 0;
        }

        // 非数字 return 0
        if (!isDecimal(str)) {
            return 0;
        }

        // isDecimal accepts "-", "." and "" forms that parseDouble rejects; those return 0.
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // 每隔 num 个字符插入一次 step
    public static String insertEvery(String str, String step, int num) {

        // Null and blank strings come back as they are. num must not be 0, since count % num would
        // throw ArithmeticException.
        if (str == null || str.trim().length() == 0) {
            return str;
        }

        char[] dts = str.toCharArray();
        StringBuilder stringBuilder = new StringBuilder();

        int count = 1;
        for (char dt : dts) {
            stringBuilder.append(dt);

            // count is 1-based, and comparing it with the length keeps a step from trailing the
            // last character: "12345678" with " " and 4 gives "1234 5678".
            if (count % num == 0 && count != dts.length) {
                stringBuilder.append(step);
            }
            count++;
        }
        return stringBuilder.toString();
    }


    public static String urlEncode(String url) {
        try {
            // Spaces become "+" and other reserved characters become %XX escapes. If the charset
            // lookup fails, the input is returned unchanged.
            url = URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return url;
    }

    // 字符串姆板插入參數
    public static String fillPlaceholders(String string, Object... params) {
        // Each parameter replaces the next remaining "$", left to right: "$ of $" with (2, 5)
        // gives "2 of 5". A null parameter simply deletes its "$", and parameters beyond the last
        // "$" change nothing.
        for (int i = 0; i < params.length; i++) {
            if (params[i] == null) {
                string = string.replaceFirst("\\$", "");
            } else {
                // quoteReplacement keeps "$" and "\" in the value literal instead of letting them
                // be read as group references.
                string = string.replaceFirst("\\$", Matcher.quoteReplacement(String.valueOf(params[i])));
            }
        }
        return string;
    }

    /**
     * Loads a string resource and fills its "$" placeholders in order, the same way
     * ParamConfig.getFormattedString does.
     */
    public static String getFormattedString(int resId, Object... params) {
        return fillPlaceholders(AppContext.getInstance().getResources().getString(resId), params);
    }

    public static boolean isDecimal(String str) {
        if (str == null) {
            return false;
        }

        // Allows at most one dot and a leading minus, with every other character an ASCII digit.
        // An empty string also passes, because the loop never runs.
        int countDot = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '.') {
                countDot++;
                if (countDot > 1) {
                    return false;
                }
            } else if ((i == 0 && str.substring(0, 1).equalsIgnoreCase("-"))) {
                continue;
            } else if (str.charAt(i) > '9' || str.charAt(i) < '0') {
                return false;
            }
        }
        return true;
    }

    public static boolean isDigits(String str) {
        if (str == null || str.trim().length() == 0) {
            return false;
        }

        // matches needs the whole string to be ASCII digits, so "12a" and " 12" both fail.
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static boolean isEmail(String str) {
        if (str == null || str.trim().length() == 0) {
            return false;
        }

        String regex = "[0-9a-zA-Z_]+([-+.][0-9a-zA-Z_]+)*@[0-9a-zA-Z_]+([-+.][0-9a-zA-Z_]+)+";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static boolean isMobile(String str) {
        if (str == null || str.trim().length() == 0) {
            return false;
        }

        // Matches exactly 11 digits starting with 1.
        String regex = "^(1[0-9])\\d{9}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static boolean isIdCard(String str) {

        if (str == null || str.trim().length() == 0) {
            return false;
        }

        // Matches 18 characters: six digits, a year from 1900 to 2099, a month from 01 to 12, a
        // day from 01 to 31, three digits, then a digit or X, Y or Z in either case. The day is
        // not checked against the month.
        String regex = "^\\d{6}((19\\d\\d)|(20\\d\\d))((0[1-9])|(1[0-2]))((0[1-9])|([12]\\d)|(3[01]))\\d{3}[0-9XxYyZz]$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();

    }

    public static boolean isUrl(String str) {

        if (str == null || str.trim().length() == 0) {
            return false;
        }

        // Lowercasing first lets the lowercase-only character classes below match uppercase input.
        str = str.toLowerCase(Locale.getDefault());
        // The scheme is optional, and Pattern.matches must cover the whole string. IP parts are
        // checked only for 1 to 3 digits. A domain needs one to four dotted labels before a
        // letter-only suffix, so "example.com/a?b=1" passes and "localhost" fails.
        String regex = "^((https|http|ftp)://)?" +  // scheme
                "(([0-9]{1,3}\\.){3}[0-9]{1,3}" +  // IP
                "|([0-9a-z_\\-]+\\.){1,4}[a-z]+?)" + // domain
                "(:[0-9]{1,5})?" + // port
                "(/[0-9a-z\\-.?*_+!~'();:@&=$,%#]+)*" + // path
                "/?$";
        return Pattern.matches(regex, str);
    }

    /* 检测是否为本应用域名或局域网地址的链接
    * */
    public static boolean isInternalUrl(String str) {

        if (str == null || str.trim().length() == 0) {
            return false;
        }

        str = str.toLowerCase(Locale.getDefault());
        // Allows up to two subdomain labels before the listed hosts; an optional port and any
        // path, query or fragment may follow the host.
        String regex = "https?://([0-9a-z_\\-]+\\.){0,2}(%s|%s|%s|%s)(:\\d+)?([/?#].*)?";
        regex = String.format(regex,
                "app-host\\.example",
                "app-host\\.example",
                "app-host\\.example",
                "192\\.168\\.1\\.\\d+?"
        );
        // The match must cover the whole string and requires an http or https scheme.
        return Pattern.matches(regex, str);
    }

    /**
     * 银行卡验证规则
     */
    public static boolean isBankCard(String card) {

        // 银行卡号位数为 15~19
        if (!card.matches("\\d{15,19}")) {
            return false;
        }

        // Only cards of 15 to 19 digits reach the checksum. card must be non-null, since matches
        // is called on it directly.
        if (!isLuhnValid(card)) {
            return false;
        }

        return true;
    }

    /**
     * 使用 Luhn算法 计算是否为银行卡号
     */
    public static boolean isLuhnValid(String digit) {
        char[] digits = digit.toCharArray();

        int sum = 0;
        int len = digits.length;

        int code;
        for (int i = 0; i < len; i++) {
            // Assumes ASCII digits, which isBankCard ensures before calling.
            code = digits[i] - '0';

            // (len - i) counts positions from the right starting at 1, so every second digit from
            // the right is doubled and the last digit is not. A doubled value of 10 or more loses
            // 9, which equals adding its two digits: 8 becomes 16, then 7. For "18", 1 doubles to
            // 2, plus 8 makes 10, so it passes.
            if ((len - i) % 2 == 0) {
                code *= 2;
                if (code >= 10) {
                    code -= 9;
                }
            }

            sum += code;
        }

        return sum % 10 == 0;
    }
}
