/*
 * Returns a substring, or an empty string instead of throwing when start is negative or end runs
 * past the string's length.
 */
package im.zego.enjoycommon.util;

public class StringUtils {

    public static String substring(String str, int start, int end){
        if (start < 0 || end > str.length()) {
            return "";
        }
        return str.substring(start, end);
    }
}
