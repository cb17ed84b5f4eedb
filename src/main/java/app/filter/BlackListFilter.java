/*
 * Matches keys absent from the given set, so the base filter drops any tag outside the global set
 * and prunes extra keys outside the tag's set.
 */
package app.filter;

import java.util.HashMap;
import java.util.HashSet;

public class BlackListFilter extends AbstractKeyFilter {

    public BlackListFilter(HashSet<String> keys, HashMap<String, HashSet<String>> keysByTag) {
        super(keys, keysByTag);
    }

    @Override
    public boolean matchesKey(String key) {
        return !keys.contains(key);
    }

    @Override
    public boolean matchesKeyIn(HashSet<String> keys, String key) {
        return !keys.contains(key);
    }
}
