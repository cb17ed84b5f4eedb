/*
 * Passes each JSON result on to a wrapped callback; because the delegate is public, it can be
 * swapped later or set to null, which silently drops results.
 */
package app.webview2;

import org.json.JSONObject;

/**
 * JsonCallback 转发包装，delegate 为空时忽略回调。
 */
public class ForwardingJsonCallback implements JsonCallback {
    public JsonCallback delegate;

    public ForwardingJsonCallback(JsonCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(JSONObject result) {
        if (delegate != null) delegate.onResult(result);
    }
}
