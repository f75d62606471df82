/*
 * Fallback for values that are null or empty before they are shown as text.
 */
package com.xd.driver.util.string;

public class StringUtil {
    /**
     * Gives fallback when value is null or "", else value as text.
     */
    public static String isNull(Object value, String fallback) {
        // Only a String can count as empty; a value such as 0 is shown as "0".
        return value == null || "".equals(value) ? fallback : value.toString();
    }
}
