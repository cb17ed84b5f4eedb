/*
 * Matches keys present in the given set, so the base filter drops tags listed in the global set
 * and prunes extra keys listed for that tag.
 */
package app.filter;

import java.util.HashMap;
import java.util.HashSet;

public class WhiteListFilter extends AbstractKeyFilter {

    public WhiteListFilter(HashSet<String> keys, HashMap<String, HashSet<String>> keysByTag) {
        super(keys, keysByTag);
    }

    @Override
    public boolean matchesKey(String key) {
        return keys.contains(key);
    }

    @Override
    public boolean matchesKeyIn(HashSet<String> keys, String key) {
        return keys.contains(key);
    }
}
