/* Stand-in for JiGuang verify's one-click login listener (SDK not served by the registry). */
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
