/* Stand-in for the Tencent (QQ) open SDK's result listener (the SDK is not served by the registry). */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
