/*
 * Phone-number auth channel driven by remote config instead of a carrier helper. getPhoneInfo
 * starts a PrecodeTask, which fetches the prelogin config and hands its url and params to the
 * shared PrecodeClient. On success, PrecodeCallback fetches the masked number and stores the token
 * through setPreloginToken, and loginAuth2 later uses that token once. setAppCredentials must run
 * first, because every config request posts appId.
 */
package cn.jiguang.verifysdk.auth.channel.carrier;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.verifysdk.auth.channel.AuthCallback;
import cn.jiguang.verifysdk.auth.channel.AuthChannel;
import cn.jiguang.verifysdk.config.SdkConfig;
import cn.jiguang.verifysdk.util.DeviceUtils;
import cn.jiguang.verifysdk.util.HttpClient;
import cn.jiguang.verifysdk.util.Logger;

import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class CmJSAuthImpl extends AuthChannel {
    /**
     * Volatile so that the double-checked lock in createInstance publishes a complete object.
     */
    private static volatile AuthChannel instance;
    protected static Context appContext;
    protected static final String authTypeName = AuthChannel.appKeyValue;
    private String appId;
    private String appSecret;
    public PrecodeClient precodeClient;
    /**
     * Written from the background precode path and read and cleared by loginAuth2.
     */
    private String preloginToken;
    protected int timeout;

    @Override
    public void setAppCredentials(String str, String str2, int i, Bundle bundle) {
        this.appId = str;
        this.appSecret = str2;
        this.timeout = i;
    }

    /**
     * Deliberately does nothing: credentials stay as setAppCredentials left them.
     */
    @Override
    public void updateAppCredentials(String str, String str2, int i, Bundle bundle) {
    }

    @Override
    public String getName() {
        return authTypeName;
    }

    /**
     * Lazy singleton that shares the PrecodeClient singleton. On an error, instance stays null and
     * the next call tries again.
     */
    public static AuthChannel createInstance(Context context) {
        if (instance == null) {
            synchronized (CmJSAuthImpl.class) {
                if (instance == null) {
                    try {
                        CmJSAuthImpl ctAuthImpl = new CmJSAuthImpl();
                        appContext = context.getApplicationContext();
                        // Assigned only after precodeClient is set, so other threads never see
                        // an instance whose precodeClient is still null.
                        ctAuthImpl.precodeClient = PrecodeClient.getInstance();
                        instance = ctAuthImpl;
                    } catch (NoClassDefFoundError unused) {
                        Logger.info("CmJSAuthImpl", "init Did not find ct sdk " + authTypeName);
                    } catch (Throwable th) {
                        Logger.error("CmJSAuthImpl", "init ct sdk failed:", th);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * The token is cleared before it is checked, so each token serves at most one login. A second
     * call without a new getPhoneInfo gets 6006 with an empty token. The resultCode argument is 0
     * in both branches.
     */
    @Override
    public void loginAuth2(AuthCallback authCallback) {
        String str = this.preloginToken;
        this.preloginToken = null;
        Logger.info("CmJSAuthImpl", "login appId: " + this.appId);

        int errorCode;
        String desc;
        if (TextUtils.isEmpty(str)) {
            Logger.severe("CmJSAuthImpl", "ct login e . prelogin result invalid . ");
            errorCode = 6006;
            desc = "";

        } else {
            errorCode = 6000;
            desc = "成功";
        }
        authCallback.onAuthResult(authTypeName, "", errorCode, AuthChannel.msgSuccess, 0, desc, str, "", "", null);

    }

    @Override
    public void getPhoneInfo(AuthCallback authCallback) {
        Logger.info("CmJSAuthImpl", "preGetPhoneInfo appId: " + this.appId);
        // Returns at once; the callback fires later from the background task, and each call
        // creates its own executor.
        Executors.newSingleThreadExecutor().execute(new PrecodeTask(this, authCallback));
    }

    /**
     * Always reports 2001 with "CMA disable", without any request.
     */
    @Override
    public void getToken(AuthCallback authCallback) {
        Logger.info("CmJSAuthImpl", "getToken appId: cmjs");
        authCallback.onAuthResult(authTypeName, "", 2001, "", -1, "CMA disable", "", "", "", null);
    }

    /**
     * i equal to 0 selects the pre-token endpoint, and any other value selects the process-token
     * ("mask") endpoint. encryptedPhone is added only when i is 1. The method returns (0, parsed
     * body) only when HttpClient reports status 0. Otherwise the first value is that status, or -1
     * after an exception (an unparsable body counts), and the second is an object holding only
     * rspMsg. Example: a status of 5 with i equal to 1 gives (5, {rspMsg}).
     */
    public Pair<Integer, JSONObject> fetchPreloginOrMask(Context context, int i, String str) {
        String str2;
        int i2 = -1;
        Logger.info("CmJSAuthImpl", "[requestPreloginOrMask] fetch remote " + i + "config .");
        Pair response;
        if (i == 0) {
            str2 = "prelogin";
        } else {
            str2 = "mask";
        }
        String str3 = SdkConfig.getBaseUrl() + (i == 0 ? "/config/ver/cma/pre-token/android" : "/config/ver/cma/process-token/android");
        HttpClient httpClient = new HttpClient(str3);
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("appId", this.appId);
            if (i == 1) {
                jSONObject.put("encryptedPhone", str);
            }
            Logger.debug("CmJSAuthImpl", "fetch cmjs " + str2 + " from " + str3);
            response = httpClient.post(jSONObject.toString(), DeviceUtils.getRequestHeader(context), true, null);
            i2 = ((Integer) response.first).intValue();
            String body = (String) response.second;
            if (i2 == 0) {
                Logger.debug("CmJSAuthImpl", "cmjs " + str2 + " jsonStr:" + body);
                return new Pair(i2, new JSONObject(body));
            }
        } catch (Throwable th) {
            Logger.error("CmJSAuthImpl", "fetch cmjs " + str2 + " failed:", th);
            i2 = -1;
        }
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put("rspMsg", "cm sdk" + str2 + " rqeuset fail");
        } catch (JSONException unused) {
        }
        return new Pair(i2, jSONObject2);
    }

    /**
     * Lets PrecodeCallback store the token and returns it unchanged.
     */
    public static String setPreloginToken(CmJSAuthImpl cmJSAuthImpl, String str) {
        cmJSAuthImpl.preloginToken = str;
        return str;
    }

    /**
     * Every failure from this channel's precode path is reported as 7001 with resultCode -1, and
     * str is passed as the raw result.
     */
    private void notifyFailure(AuthCallback authCallback, String str) {
        authCallback.onAuthResult(authTypeName, str, 7001, "", -1, "", "", "", "", null);
    }

    public static void sendFailure(CmJSAuthImpl cmJSAuthImpl, AuthCallback authCallback, String str) {
        cmJSAuthImpl.notifyFailure(authCallback, str);
    }

}
