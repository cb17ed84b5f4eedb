/*
 * Holds one shared Gson instance and routes all JSON conversion in both directions through it.
 */
package im.zego.minigameengine.json;

import com.google.gson.Gson;

public final class JsonHolder {
    public static Gson gson = new Gson();

    public static String toJson(Object value) {
        return gson.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
