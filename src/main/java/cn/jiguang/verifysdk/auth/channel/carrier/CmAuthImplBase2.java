/*
 * Adapts GenAuthnHelper to the AuthChannel contract. A lazily built, process-wide instance is
 * created through a pluggable AuthFactory. loginAuth2 and getToken pass the stored appId and
 * appKey to the helper, and the helper's JSON replies are translated into
 * AuthCallback.onAuthResult codes. setFactory must run before initInstance, and setAppCredentials
 * must run before any auth call. The instance methods read the static appContext, so initInstance
 * must have succeeded before invoke, loginAuth2 or getToken is used. parsePhoneInfoResult applies
 * the same kind of mapping to phone-info replies it is handed.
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

public abstract class CmAuthImplBase2 extends AuthChannel {
    /**
     * Supplies the concrete subclass. If setFactory has not run, factory.create throws
     * NullPointerException, the Throwable branch logs it, and instance stays null.
     */
    private static AuthFactory factory;
    protected static Context appContext;
    /**
     * Channel name returned by getName and passed as the first argument of every onAuthResult call
     * in this class.
     */
    protected static String authTypeName = AuthChannel.appIdDefault;
    /**
     * Volatile so that the double-checked lock in initInstance publishes a fully built object to
     * other threads.
     */
    protected static volatile AuthChannel instance;
    /**
     * Filled on first use by getAuthnHelper and never replaced afterwards.
     */
    private GenAuthnHelper authnHelper;
    protected String appId;
    protected String appKey;

    public interface AuthFactory {
        CmAuthImplBase2 create(Context context);
    }

    public static void setFactory(AuthFactory authFactory) {
        factory = authFactory;
    }

    /**
     * The first caller builds the object through the factory, warms the helper, and stores the
     * application context before publishing instance, so any thread that sees a non-null instance
     * also sees appContext. A NoClassDefFoundError or any other Throwable is only logged and
     * leaves instance null, so this method can return null and a later call tries again.
     */
    public static AuthChannel initInstance(Context context) {
        if (instance == null) {
            synchronized (CmAuthImplBase2.class) {
                if (instance == null) {
                    try {
                        CmAuthImplBase2 instance2 = factory.create(context);
                        // Creating the helper here makes a missing helper class fail inside this
                        // try block rather than in a later auth call.
                        instance2.getAuthnHelper(context);
                        appContext = context.getApplicationContext();
                        instance = instance2;
                    } catch (NoClassDefFoundError unused) {
                        Logger.info("CmAuthImplBase", "init Did not find cm sdk " + authTypeName);
                    } catch (Throwable th) {
                        Logger.error("CmAuthImplBase", "init cm sdk failed:", th);
                    }
                }
            }
        }
        return instance;
    }


    /**
     * Stores the credentials that loginAuth2 and getToken read later; the int and the Bundle are
     * ignored.
     */
    @Override
    public void setAppCredentials(String str, String str2, int i, Bundle bundle) {
        this.appId = str;
        this.appKey = str2;
    }

    /**
     * Same effect as setAppCredentials: both fields are overwritten and nothing else changes.
     */
    @Override
    public void updateAppCredentials(String str, String str2, int i, Bundle bundle) {
        this.appId = str;
        this.appKey = str2;
    }

    /**
     * The context is used only on the first call, when the helper is fetched; every later call
     * returns the cached helper whatever context is passed.
     */
    public GenAuthnHelper getAuthnHelper(Context context) {
        if (this.authnHelper != null) {
            return this.authnHelper;
        }
        Logger.info("CmAuthImplBase", "cm sdk init");
        this.authnHelper = GenAuthnHelper.getInstance(context);
        // Signer checking is switched on once, on the same call that fetches the helper.
        this.authnHelper.enableApkContentSigners(true);
        return this.authnHelper;
    }

    @Override
    public String getName() {
        return authTypeName;
    }

    /**
     * All three handled codes still fall through to super.invoke, except OP_GET_NETWORK_TYPE,
     * which returns the helper's value early. obj must be a Boolean for OP_SET_DEBUG and a Context
     * for OP_GET_NETWORK_TYPE, otherwise the cast throws ClassCastException.
     */
    @Override
    public Object invoke(int i, Object obj) {
        if (AuthChannel.OP_SET_DEBUG == i) {
            com.cmic.gen.sdk.auth.b.setDebugMode((Boolean) obj);
        } else if (AuthChannel.OP_DEL_SCRIP == i) {
            getAuthnHelper(appContext).delScrip();
        } else if (AuthChannel.OP_GET_NETWORK_TYPE == i) {
            return getAuthnHelper(appContext).getNetworkType(((Context) obj).getApplicationContext());
        }
        return super.invoke(i, obj);
    }

    /**
     * The reply comes back asynchronously through TokenCallback and is mapped by parseLoginResult.
     */
    @Override
    public void loginAuth2(final AuthCallback authCallback) {
        Logger.internal("CmAuthImplBase", "login appId: " + this.appId);
        getAuthnHelper(appContext).loginAuth(this.appId, this.appKey, new TokenCallback() {
            @Override
            public void onResult(boolean z, int i, JSONObject jSONObject) {
                CmAuthImplBase2.this.parseLoginResult(jSONObject, authCallback);
            }
        });
    }

    /**
     * The code is 6000 only when resultCode is 103000 and the token is non-empty. Otherwise 200020
     * maps to 6002, 200040 to 6003, 103119 to 2017, 103902 to 6006, and anything else to 6001.
     * Example: {"resultCode":103000,"token":""} leaves z false and matches no other case, so it
     * gives 6001 with message msgSuccess. A missing resultCode defaults to -1, giving 6001 with an
     * empty message.
     */
    public void parseLoginResult(JSONObject jSONObject, AuthCallback authCallback) {
        try {
            Logger.debug("CmAuthImplBase", "cm loginAuth=" + jSONObject);
            String jSONObject2 = jSONObject.toString();
            int optInt = jSONObject.optInt("resultCode", -1);
            String optString = jSONObject.optString("token");
            String str = AuthChannel.msgSuccess;
            String str2 = "";
            boolean z = false;
            if (optInt == 103000) {
                if (!TextUtils.isEmpty(optString)) {
                    z = true;
                }
                str = AuthChannel.msgSuccess;
            } else if (optInt == 200020 || optInt == 200040) {
                str = AuthChannel.msgSuccess;
            } else {
                str = "";

            }
            // The description falls back to desc when resultDesc is empty or absent.
            String optString2 = jSONObject.optString("resultDesc");
            if (StringUtils2.isEmpty(optString2)) {
                optString2 = jSONObject.optString("desc");
            }
            String optString3 = jSONObject.optString("authType");
            Bundle bundle = new Bundle();
            // authType is passed to the caller in the Bundle under the key cm_authtype.
            bundle.putString("cm_authtype", optString3);
            authCallback.onAuthResult(authTypeName, jSONObject2, z ? 6000 : optInt == 200020 ? 6002 : optInt == 200040 ? 6003 : optInt == 103119 ? 2017 : optInt == 103902 ? 6006 : 6001, str, optInt, optString2, optString, str2, "", bundle);
        } catch (Throwable th) {
            // A null reply throws at toString and lands here, so the caller still receives one
            // 6001 result with resultCode -1 and an empty raw string.
            Logger.error("CmAuthImplBase", "cmcc loginAuth e:", th);
            authCallback.onAuthResult(authTypeName, jSONObject != null ? jSONObject.toString() : "", 6001, "", -1, th.getMessage(), "", "", "", null);
        }
    }

    /**
     * Same flow as loginAuth2, but it calls mobileAuth and maps the reply with parseTokenResult.
     */
    @Override
    public void getToken(final AuthCallback authCallback) {
        Logger.internal("CmAuthImplBase", "getToken appId: " + this.appId);
        getAuthnHelper(appContext).mobileAuth(this.appId, this.appKey, new TokenCallback() {
            @Override
            public void onResult(boolean z, int i, JSONObject jSONObject) {
                CmAuthImplBase2.this.parseTokenResult(jSONObject, authCallback);
            }
        });
    }

    /**
     * Static entry point that lets code outside an instance feed a reply into the private
     * parseTokenResult.
     */
    public static void handleTokenResult(CmAuthImplBase2 cmAuthImplBase, JSONObject jSONObject, AuthCallback authCallback) {
        cmAuthImplBase.parseTokenResult(jSONObject, authCallback);
    }

    /**
     * Gives 2000 only for resultCode 103000 with a non-empty token, otherwise 2001. The message is
     * msgSuccess for 103000, msgNoNetwork for 105012, msgWrongSim for 105013, and empty for
     * anything else. For example, resultCode 105012 yields 2001 with msgNoNetwork. Unlike the
     * login mapping, traceId is passed on, and on an exception the raw string is null rather than
     * "".
     */
    private void parseTokenResult(JSONObject jSONObject, AuthCallback authCallback) {
        try {
            Logger.debug("CmAuthImplBase", "CM getToken jsonObject: " + jSONObject);
            int optInt = jSONObject.optInt("resultCode", -1);
            String optString = jSONObject.optString("token");
            boolean z = false;
            String jSONObject2 = jSONObject.toString();
            String str = AuthChannel.msgSuccess;
            if (optInt == 103000) {
                str = AuthChannel.msgSuccess;
                if (!TextUtils.isEmpty(optString)) {
                    z = true;
                }
            } else if (optInt == 105012) {
                str = AuthChannel.msgNoNetwork;
            } else if (optInt == 105013) {
                str = AuthChannel.msgWrongSim;
            } else {
                str = "";
            }
            Bundle bundle = new Bundle();
            bundle.putString("cm_authtype", jSONObject.optString("authType"));
            authCallback.onAuthResult(authTypeName, jSONObject2, z ? 2000 : 2001, str, optInt, jSONObject.optString("resultDesc"), optString, "", jSONObject.optString("traceId"), bundle);
        } catch (Throwable th) {
            Logger.severe("CmAuthImplBase", "cmcc getToken e:" + th);
            authCallback.onAuthResult(authTypeName, jSONObject != null ? jSONObject.toString() : null, 2001, "", -1, th.getMessage(), "", "", "", null);
        }
    }

    /**
     * z selects between two reply shapes. When z is true, success needs resultCode 103000 and a
     * true boolean desc, and the description stays empty. When z is false, 103000 alone is enough
     * and desc is read as the description string. Success gives 7000. Otherwise 103119 gives 2017
     * and keeps the description, and any other code gives 7001 with "getPhoneInfo result failed".
     * securityphone goes in the eighth argument.
     */
    public void parsePhoneInfoResult(boolean z, JSONObject jSONObject, AuthCallback authCallback) {
        try {
            Logger.debug("CmAuthImplBase", "CM getPhoneInfo jsonObject: " + jSONObject);
            Logger.debug("CmAuthImplBase", "CM getPhoneInfo isUiSdk: " + z);
            int code = 7001;
            String jSONObject2;
            int optInt;
            String str;
            String optString;
            if (jSONObject != null) {
                jSONObject2 = jSONObject.toString();
                boolean z2;
                if (z) {
                    optInt = jSONObject.optInt("resultCode", -1);
                    optString = jSONObject.optString("securityphone");
                    // optBoolean is false unless desc holds true or the string "true".
                    boolean optBoolean = jSONObject.optBoolean("desc");
                    if (optInt == 103000 && optBoolean) {
                        str = "";
                        z2 = true;
                    } else {
                        str = "";
                        z2 = false;
                    }
                } else {
                    optInt = jSONObject.optInt("resultCode", -1);
                    str = jSONObject.optString("desc");
                    optString = jSONObject.optString("securityphone");
                    z2 = optInt == 103000;
                }

                if (z2) {
                    code = 7000;
                } else if (optInt == 103119) {
                    code = 2017;
                } else {
                    str = "getPhoneInfo result failed";
                }
            } else {
                // A null reply is reported as 7001 with resultCode -1 and empty strings instead of
                // throwing.
                Logger.warn("CmAuthImplBase", "CM getPhoneInfo result error, result is null");
                jSONObject2 = "";
                str = "";
                optString = "";
                code = 7001;
                optInt = -1;
            }
            authCallback.onAuthResult(authTypeName, jSONObject2, code, "", optInt, str, "", optString, "", null);

        } catch (Throwable th) {
            Logger.error("CmAuthImplBase", "CM getPhoneInfo result error." + th.getMessage(), th);
            authCallback.onAuthResult(authTypeName, jSONObject != null ? jSONObject.toString() : "", 7001, "", -1, th.getMessage(), "", "", "", null);
        }
    }

}
