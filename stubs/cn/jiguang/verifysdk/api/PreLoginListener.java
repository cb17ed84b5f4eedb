/* Stand-in for JiGuang verify's pre-login listener (SDK not served by the registry): code, content, operator, masked number, operator return. */
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, String operator, String securityNum, JSONObject operatorReturn);
}
