/* Stand-in for the Alipay SDK's payment task (not served by the registry): there is no Alipay
 * client here, so every payment ends unpaid, as cancelled by the user (resultStatus 6001). */
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String STATUS_CANCELLED = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "alipay client unavailable");
        return result;
    }
}
