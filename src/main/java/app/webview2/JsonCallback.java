package app.webview2;

import org.json.JSONObject;

/**
 * JSON 回调接口。
 */
public interface JsonCallback {

    /**
     * 接收 JSON 结果。
     *
     * @param result JSON 结果。
     */
    void onResult(JSONObject result);
}
