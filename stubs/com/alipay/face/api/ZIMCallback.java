/* Stand-in for Alipay's ZIM face-verification callback (SDK not served by the registry). */
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
