/* Stand-in for NetEase NIM's auth service (SDK not served by the registry): login and logout of the IM account. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
