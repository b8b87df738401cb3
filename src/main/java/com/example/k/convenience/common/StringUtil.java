/*
 * Input checks for forms: isEmpty defers to StringKit, and the other three test ID card numbers,
 * passwords and account numbers, each returning false for null.
 */
package com.example.k.convenience.common;

import com.example.k.convenience.kit.StringKit;

public class StringUtil {
    public static boolean isEmpty(String string) {
        return StringKit.isEmpty(string);
    }

    /**
     * 15 or 18 digits; the 18th may be X.
     */
    public static boolean matchesIdCard(String string) {
        // matches needs the whole string to fit one branch: 15 digits, or 17 digits then a digit,
        // X or x; 16 digits, or 18 characters ending in Y, fail.
        return string != null && string.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    /**
     * 6 to 20 characters.
     */
    public static boolean matchesPassword(String string) {
        // The length counts UTF-16 chars with no check on which characters they are; 6 and 20 both
        // pass.
        return string != null && string.length() >= 6 && string.length() <= 20;
    }

    /**
     * An account number: digits only.
     */
    public static boolean matchesNumber(String string) {
        // The plus needs at least one digit, so an empty string fails.
        return string != null && string.matches("\\d+");
    }
}
