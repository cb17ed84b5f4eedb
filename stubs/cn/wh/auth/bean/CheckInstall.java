/* Stand-in for the CTID (cyber identity) auth SDK (cn.wh.auth; not served by the registry): the identity app is never installed here. */
package cn.wh.auth.bean;

import android.content.Context;

public final class CheckInstall {
    private CheckInstall() {
    }

    public static boolean isAppInstalled(Context context) {
        return false;
    }
}
