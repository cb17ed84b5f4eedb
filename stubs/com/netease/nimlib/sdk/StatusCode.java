/* Stand-in for NetEase NIM's online status codes (SDK not served by the registry): the states the app checks. */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINING,
    LOGINED,
    NET_BROKEN,
    KICKOUT,
    KICK_BY_OTHER_CLIENT
}
