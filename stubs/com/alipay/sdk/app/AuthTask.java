/* Stand-in for the Alipay SDK's authorization task (not served by the registry): there is no Alipay
 * client here, so every authorization ends as cancelled by the user (resultStatus 6001). */
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public static final String STATUS_CANCELLED = "6001";

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "alipay client unavailable");
        return result;
    }
}
