/* Stand-in for Aliyun HttpDNS's HttpDnsLog (com.aliyun.ams:alicloud-android-httpdns, not served by the registry): an on/off switch and one logger. */
package com.alibaba.sdk.android.httpdns.log;

import com.alibaba.sdk.android.httpdns.ILogger;

public final class HttpDnsLog {
    private static volatile boolean enabled;
    private static volatile ILogger logger;

    private HttpDnsLog() {
    }

    public static void enable(boolean enable) {
        enabled = enable;
    }

    public static void setLogger(ILogger l) {
        logger = l;
    }

    public static void d(String msg) {
        ILogger l = logger;
        if (enabled && l != null) {
            l.log(msg);
        }
    }
}
