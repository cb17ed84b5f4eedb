/* Stand-in for the CTID (cyber identity) auth SDK (cn.wh.auth; not served by the registry): no identity app can be reached here, so every auth request answers "app not installed" (C0412002). */
package cn.wh.auth;

import android.app.Activity;

import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

public class WAuthService {
    public static final String VERSION = "stand-in";

    private final WParams params;

    public WAuthService(Activity activity, WParams params) {
        this.params = params;
    }

    public static String getVersion() {
        return VERSION;
    }

    public void getAuthResult(OnCallBack callBack) {
        if (callBack != null) {
            callBack.onResult(new Result("C0412002", "identity app not installed", null));
        }
    }
}
