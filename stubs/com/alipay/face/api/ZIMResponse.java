/* Stand-in for Alipay's ZIM face-verification result (SDK not served by the registry). */
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;

    public ZIMResponse(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }
}
