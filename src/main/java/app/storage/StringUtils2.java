/*
 * Two static string helpers: a join that skips null elements, and a blank check.
 */
package app.storage;

import java.util.Collection;

public class StringUtils2 {
    public static <T> String join(Collection<T> collection, String seperator) {
        if(collection == null || collection.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for(T v: collection) {
            if(v != null) {
                sb.append(v.toString()).append(seperator);
            }
        }
        // Each appended value is followed by the separator, so its last occurrence is the trailing
        // one. For example, [a, null, b] with "," builds "a,b,", and cutting at index 3 gives
        // "a,b".
        int index = sb.lastIndexOf(seperator);
        if(-1 != index) {
            sb.delete(index, sb.length());
        }
        return sb.toString();
    }

    public static boolean isBlank(String input) {
        return input == null || "".equals(input.trim());
    }
}
