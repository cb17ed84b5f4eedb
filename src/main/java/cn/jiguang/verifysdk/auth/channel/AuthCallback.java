/*
 * Defines the single callback through which every channel reports a result, with what holding the
 * status code.
 */
package cn.jiguang.verifysdk.auth.channel;

import android.os.Bundle;

public interface AuthCallback {

    /**
     * 渠道返回结果
     */
    void onAuthResult(String channel, String resultData, int what,
            String resultMsg, int resultStatus, String errorMsg, String servicetoken, String securityPhone, String traceId, Bundle ext);

}
