/* Stand-in for JiGuang's one-click (carrier) login SDK, which the registry does not serve: there is
 * no carrier gateway here, so init succeeds but pre-login and login fail and the app falls back to
 * its phone and captcha login, unless a SIM was put in (insertSim: what a device's carrier gateway
 * would answer): then pre-login gives its operator and masked number (7000) and login its login
 * token (6000), which the app trades at its server. */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public final class JVerificationInterface {
    public static final int CODE_INIT_SUCCESS = 8000;
    public static final int CODE_PRE_LOGIN_SUCCESS = 7000;
    public static final int CODE_LOGIN_SUCCESS = 6000;
    public static final int CODE_PRE_LOGIN_FAILED = 7001;
    public static final int CODE_LOGIN_FAILED = 6001;

    private static boolean debugMode;
    private static boolean initialized;
    private static String[] sim;

    /** The device's SIM as its carrier gateway knows it: operator (CM, CU, CT), masked number, login token. */
    public static void insertSim(String operator, String maskedNumber, String loginToken) {
        sim = new String[] {operator, maskedNumber, loginToken};
    }

    /** No SIM any more: pre-login and login fail again. */
    public static void removeSim() {
        sim = null;
    }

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
        String[] card = sim;
        if (card != null) {
            listener.onResult(CODE_PRE_LOGIN_SUCCESS, "pre-login success", card[0], card[1], null);
            return;
        }
        listener.onResult(CODE_PRE_LOGIN_FAILED, "no carrier gateway", "", "", null);
    }

    public static void loginAuth(Context context, int timeout, VerifyListener listener) {
        String[] card = sim;
        if (card != null) {
            listener.onResult(CODE_LOGIN_SUCCESS, card[2], card[0], null);
            return;
        }
        listener.onResult(CODE_LOGIN_FAILED, "no carrier gateway", "", null);
    }

    public static void clearPreLoginCache(Context context) {
    }
}
