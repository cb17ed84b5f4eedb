/* Stand-in for NetEase NIM's call handle (SDK not served by the registry): the caller sets the callback that gets the outcome. */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
