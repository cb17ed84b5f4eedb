/*
 * Small static string helpers: an empty check that treats null as empty, whitespace removal, and a
 * containment test that tolerates null.
 */
package app.util3;

import java.util.regex.Pattern;

public class StringUtils2 {

    public static final Pattern WHITESPACE = Pattern.compile("\\s+");

    public static boolean isEmpty(CharSequence charSequence) {
        return null == charSequence || charSequence.length() == 0;
    }

    /**
     * funtion: 去除文本中的所有空格，并返回
     *
     * @param text 原文本
     * @return 新文本
     */
    public static String removeWhitespace(String text) {
        // Null or empty input is returned as is, and a string with no whitespace is also returned
        // itself rather than copied.
        if (isEmpty(text)) {
            return text;
        }
        int sz = text.length();
        char[] chars = new char[sz];
        int count = 0;
        for (int i = 0; i < sz; i++) {
            // Character.isWhitespace covers tabs and line breaks as well as spaces, so "a b\tc"
            // becomes "abc".
            if (!Character.isWhitespace(text.charAt(i))) {
                chars[count++] = text.charAt(i);
            }
        }
        if (count == sz) {
            return text;
        }
        return new String(chars, 0, count);
    }

    /** True when text holds part; a null text or part holds nothing. */
    public static boolean containsText(String text, String part) {
        return text != null && part != null && text.contains(part);
    }
}
