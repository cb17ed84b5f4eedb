/* Stand-in for Umeng's common SDK (com.umeng.umsdk:common, not served by the registry): init/preInit only remember that they ran; logging and APL switches are kept as flags. */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean initialized;
    private static volatile boolean logEnabled;
    private static volatile boolean aplCollection = true;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void enableAplCollection(boolean enabled) {
        aplCollection = enabled;
    }
}
