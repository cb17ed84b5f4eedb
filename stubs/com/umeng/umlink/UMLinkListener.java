/* Stand-in for Umeng's U-Link SDK (com.umeng.umsdk:link, not served by the registry): the callback a link or install query answers. */
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {
    void onLink(String path, HashMap<String, String> params);

    void onInstall(HashMap<String, String> installParams, Uri uri);

    void onError(String error);
}
