/* Stand-in for Huawei HMS push's HmsInstanceId (not served by the registry): there is no HMS core on
   this device, so no token is issued (getToken answers null) and deleteToken does nothing. */
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    private static HmsInstanceId instance;

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (instance == null) {
            instance = new HmsInstanceId();
        }
        return instance;
    }

    public String getToken(String appId, String scope) {
        return null;
    }

    public void deleteToken(String appId, String scope) {
    }
}
