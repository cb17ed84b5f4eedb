/*
 * Wraps the cm SDK's GenAuthnHelper as one auth channel, kept as a single shared instance built by
 * a pluggable factory. setFactory must come before getInstance, and setAppCredentials before any
 * request, because the requests use the stored appId and appKey. Each request's JSON answer is
 * turned into one AuthCallback call with a status code: login gives 6000, 6002, 6003, 2017, 6006
 * or 6001; token gives 2000 or 2001; phone info gives 7000, 2017 or 7001. Parsing errors are
 * caught and reported with the failure code of that request.
 */
package cn.jiguang.verifysdk.auth.channel.carrier;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.verifysdk.auth.channel.AuthCallback;
import cn.jiguang.verifysdk.auth.channel.AuthChannel;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.util.StringUtils2;

import com.cmic.gen.sdk.auth.GenAuthnHelper;

import org.json.JSONObject;

/**
 * 移动认证的基础实现。
 */
public abstract class CmAuthImplBase extends AuthChannel {

    /**
     * Set once, right after the factory creates the instance; every request and invoke operation
     * depends on it.
     */
    protected GenAuthnHelper genAuthnHelper;

    /**
     * Volatile so that threads skipping the lock see the instance only after its fields were
     * filled in.
     */
    protected static volatile AuthChannel instance;
    /**
     * Static because the UI SDK callbacks and subclasses read it without holding an instance.
     */
    protected static Context appContext;
    protected String appId;
    protected String appKey;

    /**
     * Copied from channelName when the class is initialised; later changes to channelName do not
     * change the name this channel reports.
     */
    protected static String channelLabel = channelName;

    private static AuthImplFactory factory;

    public static interface AuthImplFactory {
        CmAuthImplBase create(Context context);
    }

    /**
     * Returns null when the cm SDK is missing (NoClassDefFoundError) or creation fails; instance
     * stays null in that case, so a later call tries again.
     */
    public static AuthChannel getInstance(Context context) {
        if (CmAuthImplBase.instance == null) {
            synchronized (CmAuthImplBase.class) {
                if (CmAuthImplBase.instance == null) {

                    GenAuthnHelper helper = null;
                    CmAuthImplBase impl = null;
                    try {
                        // The SDK helper is fetched first, so a missing SDK fails before the
                        // factory builds anything.
                        helper = GenAuthnHelper.getInstance(context);
                        impl = factory.create(context);
                        impl.genAuthnHelper = helper;
                        CmAuthImplBase.appContext = context.getApplicationContext();
                        // Published only after the helper and context are set, so other callers
                        // never see a half-built instance.
                        CmAuthImplBase.instance = impl;
                    } catch (NoClassDefFoundError t) {
                        Logger.info("Cm2AuthImplBase", "init Did not find cm sdk " + channelLabel);
                    } catch (Throwable t) {
                        Logger.error("Cm2AuthImplBase", "init cm sdk failed:", t);
                    }
                }
            }

        }
        return CmAuthImplBase.instance;
    }

    public static void setFactory(AuthImplFactory factory) {
        CmAuthImplBase.factory = factory;
    }

    @Override
    public void setAppCredentials(String appId, String appKey, int Timeout, Bundle ext) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public void updateAppCredentials(String appId, String appKey, int Timeout, Bundle ext) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public Object invoke(int op, Object args) {
        if (AuthChannel.OP_SET_DEBUG == op) {
            // args must be a Boolean: any other type fails the cast and null fails the unboxing.
            com.cmic.gen.sdk.auth.b.setDebugMode((boolean) args);
        } else if (AuthChannel.OP_DEL_SCRIP == op) {
            this.genAuthnHelper.delScrip();
        } else if (AuthChannel.OP_GET_NETWORK_TYPE == op) {
            return this.genAuthnHelper.getNetworkType(((Context) args).getApplicationContext());
        }
        // Operations not handled above fall back to the base default.
        return super.invoke(op, args);
    }

    @Override
    public String getName() {
        return channelLabel;
    }

    @Override
    public void loginAuth2(final AuthCallback callback) {
        Logger.verbose("Cm2AuthImplBase", "login appId: " + appId);
        // Uses the appId and appKey stored by the last setAppCredentials or updateAppCredentials
        // call.
        genAuthnHelper.loginAuth(appId, appKey, new TokenCallback() {
            @Override
            public void onResult(boolean success, int what, JSONObject jsonObject) {
                CmAuthImplBase.this.handleLoginResult(jsonObject, callback);
            }
        });
    }

    /**
     * Converts a login answer into one callback; also reached from LoginResultCallback in the
     * two-step login.
     */
    public void handleLoginResult(JSONObject jsonObject, AuthCallback callback) {
        try {
            Logger.debug("Cm2AuthImplBase", "cm loginAuth=" + jsonObject);
            String resultData = jsonObject.toString();
            // A missing resultCode reads as -1 and ends up with the generic failure code.
            int resultCode = jsonObject.optInt("resultCode", -1);
            String token = jsonObject.optString("token");
            boolean success = false;
            String resultMsg;

            // Only 103000 together with a non-empty token counts as success; 200020 and 200040 get
            // the success message but not the success flag.
            switch (resultCode) {
                case 103000:
                    resultMsg = AuthChannel.msgSuccess;
                    success = !TextUtils.isEmpty(token);
                    break;
                case 200020:
                case 200040: {
                    resultMsg = AuthChannel.msgSuccess;
                    break;
                }
                default: {
                    resultMsg = "";
                    break;
                }
            }

            String msg = jsonObject.optString("resultDesc");
            // Falls back to desc when resultDesc is empty.
            if (StringUtils2.isEmpty(msg)) {
                msg = jsonObject.optString("desc");
            }

            String authTypeChina = jsonObject.optString("authType");
            Bundle ext = new Bundle();
            ext.putString("cm_authtype", authTypeChina);
            // Examples: 103000 with a token gives 6000; 103000 with an empty token falls through
            // every case to 6001; 200040 gives 6003; 103902 gives 6006, which makes AuthHelper
            // clear its cache.
            int statusCode = success ? 6000 : (
                    resultCode == 200020 ? 6002 : (
                            resultCode == 200040 ? 6003 : (
                                    resultCode == 103119 ? 2017 : (resultCode == 103902 ? 6006 : 6001))));
            callback.onAuthResult(channelLabel, resultData, statusCode, resultMsg, resultCode, msg, token, "", "", ext);
        } catch (Throwable t) {
            Logger.error("Cm2AuthImplBase", "cmcc loginAuth e:", t);
            String resultData = (jsonObject != null) ? jsonObject.toString() : "";
            String msg = t.getMessage();
            callback.onAuthResult(channelLabel, resultData, 6001, "", -1, msg, "", "", "", null);
        }
    }

    @Override
    public void getToken(final AuthCallback callback) {
        Logger.verbose("Cm2AuthImplBase", "getToken appId: " + appId);
        genAuthnHelper.mobileAuth(appId, appKey, new TokenCallback() {
            @Override
            public void onResult(boolean success, int what, JSONObject jsonObject) {
                CmAuthImplBase.this.handleTokenResult(jsonObject, callback);
            }
        });
    }

    private void handleTokenResult(JSONObject jsonObject, AuthCallback callback) {
        try {
            // A missing resultCode reads as -1 and gives 2001.
            int resultCode = jsonObject.optInt("resultCode", -1);
            String token = jsonObject.optString("token");
            String resultData = jsonObject.toString();
            boolean success = false;
            String resultMsg;

            // 105012 and 105013 only choose the message; both still end with 2001.
            switch (resultCode) {
                case 103000:
                    success = !TextUtils.isEmpty(token);
                    resultMsg = AuthChannel.msgSuccess;
                    break;
                case 105012:
                    resultMsg = AuthChannel.msgNoNetwork;
                    break;
                case 105013:
                    resultMsg = AuthChannel.msgWrongSim;
                    break;
                default:
                    resultMsg = "";
                    break;
            }

            String msg = jsonObject.optString("resultDesc");
            String traceId = jsonObject.optString("traceId");
            String authType = jsonObject.optString("authType");
            Bundle ext = new Bundle();
            ext.putString("cm_authtype", authType);
            // 2000 requires 103000 and a non-empty token; everything else is 2001.
            int statusCode = success ? 2000 : 2001;
            callback.onAuthResult(channelLabel, resultData, statusCode, resultMsg, resultCode, msg, token, "", traceId, ext);
        } catch (Throwable t) {
            Logger.severe("Cm2AuthImplBase", "cmcc getToken e:" + t);
            String msg = t.getMessage();
            String resultData = (jsonObject == null) ? null : jsonObject.toString();
            callback.onAuthResult(channelLabel, resultData, 2001, "", -1, msg, "", "", "", null);
        }
    }

    /**
     * isUiSdk selects the parse rule: when true, success needs resultCode 103000 and a true
     * boolean desc, and no phone is taken; when false, 103000 alone is enough, and desc and
     * securityphone become the message and phone.
     */
    public void handlePhoneResult(boolean isUiSdk, JSONObject jsonObject, AuthCallback callback) {
        try {
            Logger.debug("Cm2AuthImplBase", "CM getPhoneInfo jsonObject: " + jsonObject);
            Logger.debug("Cm2AuthImplBase", "CM getPhoneInfo isUiSdk: " + isUiSdk);
            String resultData;
            String msg;
            String phone;
            int statusCode;
            int resultCode;
            if (jsonObject != null) {
                resultData = jsonObject.toString();
                boolean success;
                if (isUiSdk) {
                    resultCode = jsonObject.optInt("resultCode", -1);
                    boolean result = jsonObject.optBoolean("desc");
                    msg = "";
                    phone = "";
                    success = resultCode == 103000 && result;
                } else {
                    resultCode = jsonObject.optInt("resultCode", -1);
                    msg = jsonObject.optString("desc");
                    phone = jsonObject.optString("securityphone");
                    success = resultCode == 103000;
                }

                if (success) {
                    statusCode = 7000;
                } else if (resultCode == 103119) {
                    statusCode = 2017;
                } else {
                    msg = "getPhoneInfo result failed";
                    statusCode = 7001;
                }
            } else {
                Logger.warn("Cm2AuthImplBase", "CM getPhoneInfo result error, result is null");
                resultData = "";
                msg = "";
                phone = "";
                statusCode = 7001;
                resultCode = -1;
            }
            // The phone is passed in the securityPhone position with an empty token; AuthHelper
            // reads it when what is 7000.
            callback.onAuthResult(channelLabel, resultData, statusCode, "", resultCode,
                    msg, "", phone, "", null);
        } catch (Throwable t) {
            Logger.error("Cm2AuthImplBase", "CM getPhoneInfo result error." + t.getMessage(), t);
            String msg = t.getMessage();
            String resultData = (jsonObject != null) ? jsonObject.toString() : "";
            callback.onAuthResult(channelLabel, resultData, 7001, "", -1, msg, "", "", "", null);
        }
    }

}
