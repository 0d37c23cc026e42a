/*
 * Small helpers for an emptiness check, a linear int-array search and a digit-by-digit string
 * parser.
 */
package app.util;

public class NumberUtils {
    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    public static boolean contains(int[] ints, int value) {
        for (int i : ints) {
            if (value == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * 一位一位地转
     */
    public static int[] str2ints(String value) {
        // Null or empty gives null, but spaces are stripped only after this check, so "   " gives
        // an empty array; "1 23" becomes {1, 2, 3}, and a sign or any other non-digit throws
        // NumberFormatException.
        if (isNotEmpty(value)) {
            value = value.trim();
            value = value.replace(" ", "");
            int len = value.length();
            int index = 0;
            int[] ints = new int[len];
            while (index < len) {
                ints[index] = Integer.parseInt(value.substring(index, (index + 1)));
                index++;
            }
            return ints;
        }
        return null;
    }
}
