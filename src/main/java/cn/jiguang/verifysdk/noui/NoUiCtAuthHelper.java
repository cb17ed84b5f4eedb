/*
 * Drives the ct channel without a UI. getToken fetches a token through the inherited channel, and
 * loginAuth completes a login from a phone-number result already held in resultCache. loginAuth
 * looks up the cached result by the SIM's phone key and rejects a missing one with 6005 and an
 * invalid one with 6006. It then hands off to doPreLoginAuth, which copies the cached token,
 * channel, operator, app id and expiry onto the call, notifies 6000 and clears the cache. Outcomes
 * are recorded on the VerifyCall and finished with notifyResult; the callback and doPreLoginAuth
 * skip a call that is already done.
 */
package cn.jiguang.verifysdk.noui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.verifysdk.auth.CtAuthHelperBase;
import cn.jiguang.verifysdk.auth.channel.AuthCallback;
import cn.jiguang.verifysdk.entity.AuthResult;
import cn.jiguang.verifysdk.entity.VerifyCall;
import cn.jiguang.verifysdk.entity.config.ChannelConfig;
import cn.jiguang.verifysdk.test.ReportUtils;
import cn.jiguang.verifysdk.utils.Logger;
import cn.jiguang.verifysdk.utils.SimUtils;

public class NoUiCtAuthHelper extends CtAuthHelperBase {

    private static final String TAG = "NoUICtAuthHelper";

    public NoUiCtAuthHelper(Context ctx) {
        super(ctx);
    }

    @Override
    public void loginAuth(Context context, final VerifyCall verifyCall) {

        Logger.debug(TAG, "CT start loginAuth");
        // The cache is keyed per SIM; doPreLoginAuth reads the same entry again using appContext
        // rather than this context.
        String key = SimUtils.getPhoneKey(context);
        AuthResult result = resultCache.getResult(key);
        if (result == null) {
            verifyCall.notifyResult(6005);
            return;
        }
        if (!resultCache.isValid(result)) {
            verifyCall.notifyResult(6006);
            return;
        }

        // The state is set before the done check, so it changes even when the call has already
        // finished and nothing else happens.
        verifyCall.setState(2005);
        if (verifyCall.done) {
            return;
        }

        verifyCall.autoLogin = true;

        ChannelConfig config = result.config;

        // The account prefers the cached result's config; if that is null, the call's defaultAppId
        // is used; if both are missing, no account is set here.
        if (config != null) {
            verifyCall.setAccount("", config.appId);
            Logger.debug(TAG, "loginAuth appid: " + config.appId);
        } else if (!TextUtils.isEmpty(verifyCall.defaultAppId)) {
            verifyCall.setAccount("", verifyCall.defaultAppId);
        }

        doPreLoginAuth(verifyCall);
    }

    @Override
    public void clearPhone(String phoneNumber) {
    }

    @Override
    public void getToken(Context context, final String appId, final String appKey, final VerifyCall verifyCall) {

        try {
            // Missing credentials fail before the channel is touched: an AuthResult with code 2006
            // is recorded and the call is finished with 2017.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                AuthResult result = new AuthResult("");

                result.channel = "";
                result.message = "fetch config failed";
                result.code = 2006;
                verifyCall.resultHolder.channel = "";
                verifyCall.resultHolder.results.add(result);
                verifyCall.notifyResult(2017);
                return;
            }

            verifyCall.setAccount("",appId);

            Logger.debug(TAG, "start ct getToken");
            ReportUtils.report(4001, "getToken调用", "", "");
            channel.updateAppCredentials(appId, appKey, (int) verifyCall.timeoutMillis, null);
            channel.getToken(new AuthCallback() {
                @Override
                public void onAuthResult(String channelName, String requestId, int taskStatus, String phoneNumber, int errorCode, String errorMsg, String cachePhoneNumber, String accessCode, String fallbackOperatorType, Bundle extra) {
                    try {
                        verifyCall.setState(2005);
                        // The cached phone number is logged as *** whenever it is non-empty.
                        Logger.debug(TAG, "ct getToken what=" + taskStatus + " token=" + (TextUtils.isEmpty(cachePhoneNumber) ? "" : "***") + " message=" + errorMsg + "" + phoneNumber);
                        if (verifyCall.done) {
                            Logger.error(TAG, "alreadyDone sendMsg，ct getToken what=" + taskStatus + " token=" + (TextUtils.isEmpty(cachePhoneNumber) ? "" : "***") + " message=" + errorMsg + "" + phoneNumber);
                            return;
                        }

                        verifyCall.resultHolder.channel = channelName;
                        final AuthResult authResult = new AuthResult("");
                        authResult.channel = channelName;
                        // setResult takes errorCode, cachePhoneNumber, errorMsg and phoneNumber in
                        // that order; whatever it stores as the token is copied to the call when
                        // taskStatus is 2000.
                        authResult.setResult(errorCode, cachePhoneNumber, errorMsg, phoneNumber);
                        verifyCall.resultHolder.results.add(authResult);

                        // There are three outcomes. 2000 copies the token, 6006 calls logout and
                        // leaves the token and account as they were, and any other status puts
                        // errorMsg in the token field. All three then notify with the same status.
                        if (2000 == taskStatus) {
                            verifyCall.token = authResult.token;
                            verifyCall.setAccount("",appId);

                        }else if(6006 == taskStatus){
                            logout();
                        } else {
                            verifyCall.setAccount("",appId);
                            verifyCall.token = errorMsg;
                        }
                        verifyCall.notifyResult(taskStatus);

                    } catch (Throwable e) {
                        Logger.error(TAG, "ct getToken e:" + e+" what="+taskStatus+" msg="+(TextUtils.isEmpty(cachePhoneNumber) ? "" : "***"));
                        verifyCall.notifyResult(2001);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.error(TAG, "ct getToken e:" + e);
            AuthResult result = new AuthResult("");

            result.channel = "";
            result.message = e.toString();
            verifyCall.resultHolder.channel = "";
            verifyCall.resultHolder.results.add(result);
            verifyCall.notifyResult(2001);
        }

    }

    /**
     * Completes a login from the cached result without contacting the channel. A cached result
     * with a non-empty token fills the call and notifies 6000; a null result or an empty token
     * notifies 6006.
     */
    private void doPreLoginAuth(VerifyCall verifyCall) {

        try {
            String key = SimUtils.getPhoneKey(appContext);

            if (verifyCall != null) {
                if (verifyCall.done) {
                    Logger.warn(TAG, "alreadyDone sendMsg，ct loginAuth");
                    return;
                }

                // Earlier results are dropped, so the holder then holds only the cached result
                // being replayed.
                verifyCall.resultHolder.clear();
                AuthResult authResult = resultCache.getResult(key);

                if (authResult != null && !TextUtils.isEmpty(authResult.token)) {
                    verifyCall.resultHolder.results.add(authResult);
                    verifyCall.token = authResult.token;
                    verifyCall.resultHolder.channel = authResult.channel;
                    verifyCall.operator = authResult.operator;
                    String appId = "";

                    ChannelConfig config = authResult.config;
                    if (config != null) {
                        appId = config.appId;
                        verifyCall.setAccount("",config.appId);

                    } else if (!TextUtils.isEmpty(verifyCall.defaultAppId)) {
                        appId = verifyCall.defaultAppId;
                        verifyCall.setAccount("",appId);
                    }
                    verifyCall.expireTime = authResult.expiredTime;
                    verifyCall.notifyResult(6000);
                } else {
                    Logger.error(TAG, "ct login e . prelogin result invalid . " + authResult);
                    verifyCall.notifyResult(6006);
                }
            } else {
                Logger.notice(TAG, "ct login . verifyCall is null . give up to login");
            }
            // The cache is cleared whether or not the cached token was usable, and also when
            // verifyCall is null. It is not cleared when the call was already done or an exception
            // was thrown.
            resultCache.clear();
        } catch (Throwable e) {
            Logger.error(TAG, "ct login e: " + e);
            if (verifyCall != null) {
                verifyCall.notifyResult(6001);
            }
        }
    }
}
