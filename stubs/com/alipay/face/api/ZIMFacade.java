/* Stand-in for Alipay's ZIM face-verification facade (SDK not served by the registry): no face engine here, so a verification ends at once as not done. */
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;
import java.util.Map;

public class ZIMFacade {
    /** The SDK's result code for a verification that could not run. */
    public static final int CODE_UNAVAILABLE = 1001;

    private static boolean installed;
    private final Context context;

    ZIMFacade(Context context) {
        this.context = context;
    }

    public static void install(Context context) {
        installed = true;
    }

    public static String getMetaInfos(Context context) {
        return "{\"deviceType\":\"android\",\"osVersion\":\"" + Build.VERSION.RELEASE + "\",\"model\":\"" + Build.MODEL + "\"}";
    }

    public void verify(String token, boolean useMsgBox, Map<String, String> extParams, ZIMCallback callback) {
        String reason = installed ? "face verification unavailable" : "facade not installed";
        callback.response(new ZIMResponse(CODE_UNAVAILABLE, reason));
    }
}
