/*
 * Null-tolerant checks and number parsing for text input.
 */
package com.common.vpn.common.util;

public class StringUtils {
    /**
     * Null, empty or only white space.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Null, empty or the text "null".
     */
    public static boolean isEmptyOrNullString(String value) {
        return value == null || value.isEmpty() || "null".equalsIgnoreCase(value);
    }

    /**
     * The whole number the text holds, or 0 when it holds none.
     */
    public static int toIntOrZero(String value) {
        try {
            // For example, " 42 " gives 42, while null, "4.2", "abc" or a number beyond int range
            // all throw and return 0.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
