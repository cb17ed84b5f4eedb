/*
 * Collects key/value pairs into one JSONObject and serialises it with build(). Lists are copied
 * element by element into a JSONArray and other values are put directly. A later put of the same
 * key replaces the earlier one, and a JSONException only prints a stack trace and leaves that key
 * out.
 */
package im.zego.ktv.chorus.protocol;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    protected JSONObject jsonObject = new JSONObject();


    public JsonBuilder() {
    }

    public <T> JsonBuilder addParams(String key, T val) {
        try {
            if (!(val instanceof List)) {
                jsonObject.put(key, val);
            } else {
                JSONArray arr = new JSONArray();
                List<T> list = (List<T>) val;
                for (Object data : list) {
                    arr.put(data);
                }
                jsonObject.put(key, arr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String build() {
        return jsonObject.toString();
    }
}
