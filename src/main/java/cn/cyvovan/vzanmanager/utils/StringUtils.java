/*
 * Holds one null-safe emptiness check. Whitespace-only strings such as " " count as non-empty.
 */
package cn.cyvovan.vzanmanager.utils;

public class StringUtils {
    /**
     * Null-safe check if the specified string is empty.
     * 
     * @param string
     *            the string to test
     * @return true if null or empty
     */
    public static boolean isEmpty(final String string) {
        return string == null || string.length() == 0;
    }
}
