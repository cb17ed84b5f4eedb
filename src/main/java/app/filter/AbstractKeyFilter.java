/*
 * Decides whether a tagged event with an optional JSON extra may pass, returning false to drop it,
 * while subclasses supply the two matching rules. The tag is first tested against the global key
 * set through matchesKey. When the extra parses and the tag has its own key set, each extra key
 * accepted by matchesKeyIn is removed through the key iterator.
 */
package app.filter;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractKeyFilter {

    /**
     * Tag-level set; when null or empty, every non-empty tag passes without any further checks.
     */
    public HashSet<String> keys;
    public HashMap<String, HashSet<String>> keysByTag;

    public AbstractKeyFilter(HashSet<String> keys, HashMap<String, HashSet<String>> keysByTag) {
        this.keys = keys;
        this.keysByTag = keysByTag;
    }

    public final boolean filter(String tag, String extra) {
        // 返回 false 表示事件被过滤

        if (TextUtils.isEmpty(tag)) {
            return false;
        }

        if (keys == null || keys.size() <= 0) {
            return true;
        }

        if (matchesKey(tag)) {
            return false;
        }

        if (TextUtils.isEmpty(extra)) {
            return true;
        }

        JSONObject object = null;
        try {
            object = new JSONObject(extra);
        } catch (JSONException e) {
        }

        if (object == null) {
            return true;
        }

        // Every later path returns true, so the steps below only prune keys from the parsed extra
        // and never drop the event.
        if (keysByTag == null || keysByTag.size() <= 0 || !keysByTag.containsKey(tag)) {
            return true;
        }

        HashSet<String> tagKeys = keysByTag.get(tag);
        if (tagKeys == null || tagKeys.size() <= 0) {
            return true;
        }

        Iterator<String> iterator = object.keys();

        while (iterator.hasNext()) {

            String next = iterator.next();

            if (matchesKeyIn(tagKeys, next)) {
                try {
                    iterator.remove();
                } catch (Throwable e) {
                }
            }
        }

        return true;
    }

    public abstract boolean matchesKey(String key);

    public abstract boolean matchesKeyIn(HashSet<String> keys, String key);
}
