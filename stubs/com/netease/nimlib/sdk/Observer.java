/* Stand-in for NetEase NIM's event observer (SDK not served by the registry): one callback per event. */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
