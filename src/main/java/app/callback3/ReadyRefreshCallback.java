/*
 * Declares a callback with a ready signal and a refresh carrying JSON and a flag.
 */
package app.callback3;

import org.json.JSONObject;

public interface ReadyRefreshCallback {
    void onReady();

    void onRefresh(JSONObject param,boolean result);
}
