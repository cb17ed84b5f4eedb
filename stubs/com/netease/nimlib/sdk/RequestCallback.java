/* Stand-in for NetEase NIM's request callback (SDK not served by the registry): the outcome of one asynchronous call. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
