/*
 * Declares a callback that receives a single JSON object result.
 */
package app.callback3;

import org.json.JSONObject;

public interface JsonCallback {
    void onResult(JSONObject param);
}
