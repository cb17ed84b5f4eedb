/* Stand-in for JiGuang's one-click (carrier) login SDK, which the registry does not serve: there is
 * no carrier gateway here, so init succeeds but pre-login and login always fail and the app falls
 * back to its phone and captcha login. */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public final class JVerificationInterface {
    public static final int CODE_INIT_SUCCESS = 8000;
    public static final int CODE_PRE_LOGIN_FAILED = 7001;
    public static final int CODE_LOGIN_FAILED = 6001;

    private static boolean debugMode;
    private static boolean initialized;

    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        initialized = true;
        callback.onResult(CODE_INIT_SUCCESS, "init success");
    }

    public static boolean isInitSuccess() {
        return initialized;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(CODE_PRE_LOGIN_FAILED, "no carrier gateway", "", "", null);
    }

    public static void loginAuth(Context context, int timeout, VerifyListener listener) {
        listener.onResult(CODE_LOGIN_FAILED, "no carrier gateway", "", null);
    }

    public static void clearPreLoginCache(Context context) {
    }
}
