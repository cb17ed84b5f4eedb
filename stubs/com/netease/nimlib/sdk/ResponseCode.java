/* Stand-in for NetEase NIM's response codes (SDK not served by the registry): the codes the stand-in gives. */
package com.netease.nimlib.sdk;

public final class ResponseCode {
    public static final int RES_SUCCESS = 200;
    public static final int RES_ENONEXIST = 404;
    public static final int RES_EUNKNOWN = 1000;
    public static final int RES_EXCEPTION = 1001;

    private ResponseCode() {
    }
}
