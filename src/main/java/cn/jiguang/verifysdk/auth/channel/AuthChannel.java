/*
 * Base for every auth channel, plus static message and config strings shared by all channels.
 * Channel-specific operations go through invoke with one of the OP_ codes, and getAppId,
 * getAppKey, invoke and release default to doing nothing.
 */
package cn.jiguang.verifysdk.auth.channel;

import android.os.Bundle;

public abstract class AuthChannel {

    public static String msgWrongSim = "";
    public static String msgNoNetwork = "";
    public static String msgSuccess = "";
    public static String msgNoSimCard = "";
    public static String operatorName = "";
    public static String appKeyName = "";
    public static String tokenType = "";
    public static String appIdDefault = "";
    public static String channelName = "";
    public static String appIdValue = "";
    public static String appKeyValue = "";
    public static String phoneValue = "";
    /**
     * AuthHelper registers a local channel only after this is set to false.
     */
    public static boolean disableLocalInit = true;

    /**
     * Operation codes handed to invoke; implementations check for the ones they support and pass
     * the rest up to this base.
     */
    public static int OP_SET_DEBUG = 1;
    public static int OP_DEL_SCRIP = 2;
    public static int OP_GET_NETWORK_TYPE = 3;
    public static int OP_SUPPORT_CHECK = 5;

    public abstract void setAppCredentials(String appId, String appKey, int Timeout, Bundle ext);

    public String getAppId() { return null; }
    public String getAppKey() { return null; }

    public abstract void updateAppCredentials(String appId, String appKey, int Timeout, Bundle ext);

    public abstract void loginAuth2(AuthCallback callback);

    public abstract void getPhoneInfo(AuthCallback callback);

    public abstract void getToken(AuthCallback callback);

    public abstract String getName();

    /**
     * Default for operations a channel does not handle: returns null.
     */
    public Object invoke(int op, Object args) { return null; }

    public void release() {}

}
