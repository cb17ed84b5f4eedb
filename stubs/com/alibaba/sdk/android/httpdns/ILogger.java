/* Stand-in for Aliyun HttpDNS's ILogger (com.aliyun.ams:alicloud-android-httpdns, not served by the registry). */
package com.alibaba.sdk.android.httpdns;

public interface ILogger {
    void log(String msg);
}
