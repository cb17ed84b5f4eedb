/*
 * Runs the cu channels without a UI in two stages. preGetPhoneInfoAbstract obtains a token from
 * the channel named in a ChannelConfig, and onPreGetDone completes a login from a result held in
 * resultCache. When a token request fails and the call's ChannelStore has autoChannel set to 1,
 * the failed channel is removed and the request is retried recursively with another config from
 * the store. This repeats until a request succeeds, the call is done, or no different config is
 * offered. onPreGetDone resolves the app id, key and channel either from the cached result's
 * config or from the registered AuthChannel. startChannelLogin then issues loginAuth2 and finishes
 * the call from its callback.
 */
package cn.jiguang.verifysdk.noui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.verifysdk.auth.AuthHelper;
import cn.jiguang.verifysdk.auth.channel.AuthCallback;
import cn.jiguang.verifysdk.auth.channel.AuthChannel;
import cn.jiguang.verifysdk.entity.AuthResult;
import cn.jiguang.verifysdk.entity.VerifyCall;
import cn.jiguang.verifysdk.entity.config.ChannelConfig;
import cn.jiguang.verifysdk.entity.config.ChannelStore;
import cn.jiguang.verifysdk.test.ReportUtils;
import cn.jiguang.verifysdk.utils.Logger;
import cn.jiguang.verifysdk.utils.SimUtils;

public class NoUiCuAuthHelper extends AuthHelper {

    private static final String TAG = "NoUICuAuthHelper";

    public NoUiCuAuthHelper(Context ctx) {
        super(ctx);
    }

    @Override
    public void preGetPhoneInfoAbstract(final ChannelConfig config, final VerifyCall verifyCall) {

        try {
            Logger.debug(TAG, "start cu getAccessCode");

            // A null config fails without any channel request: a 2006 result is recorded and the
            // call is finished with 2017.
            if (config == null) {
                AuthResult result = new AuthResult("");
                result.code = 2006;
                result.message = "fetch config failed";
                verifyCall.resultHolder.results.add(result);
                verifyCall.notifyResult(2017);
                return;
            }
            verifyCall.setAccount("",config.appId);

            AuthCallback callback = new AuthCallback() {
                @Override
                public void onAuthResult(String channel, String resultMsg, int what, String accessCode, int resultCode, String resultData, String message,
                                         String securityPhone, String operatorType, Bundle extra) {
                    try {
                        Logger.info(TAG, "cu getToken channel=" + channel + " " + ",what=" + what + " " + ",resultMsg=" + resultData + " " + ",resultData=" + resultMsg);
                        AuthResult result = new AuthResult("");
                        result.channel = channel;
                        result.setResult(accessCode, resultCode, resultData, message, operatorType);
                        // Any what other than 2000 takes the fallback path; 6006 also logs out
                        // before the fallback is tried.
                        if (2000 != what) {
                            if(6006 == what){
                                logout();
                            }

                            // The failed channel is dropped from the store before another config
                            // is asked for. The name comparison below also refuses a retry on the
                            // channel that just failed.
                            verifyCall.channelRef.channelStore.removeChannel(channel);
                            ChannelStore channelData = verifyCall.channelRef.channelStore;
                            String msg;
                            if (1 == channelData.autoChannel) {
                                ChannelConfig cuInfo = channelData.getConfig(false);
                                // The fallback ends when there is no other config or the config
                                // names the failed channel. The failure then falls through and is
                                // reported with this callback's what.
                                if (cuInfo == null || config.channelName.equals(cuInfo.channelName)) {
                                    msg = "cu getToken cuInfo no!";
                                } else {
                                    if (verifyCall.done) {
                                        Logger.warn(TAG, "alreadyDone sendMsg1，cu getToken=" + resultMsg);
                                        return;
                                    }
                                    // Before the retry, the failed attempt's result and channel
                                    // are kept in the holder and resetResult is called. The retry
                                    // reuses the same VerifyCall, so the retried request's
                                    // callback is the one that finishes it.
                                    verifyCall.resultHolder.results.add(result);
                                    verifyCall.resultHolder.channel = channel;
                                    verifyCall.resetResult();
                                    preGetPhoneInfoAbstract(cuInfo, verifyCall);
                                    return;
                                }
                            } else {
                                msg = "cu getToken autoChannel != 1";
                            }
                            Logger.info(TAG, msg);

                        }

                        // The state is set before the done check, so a late callback still updates
                        // it but adds no result and sends no notification.
                        verifyCall.setState(2005);
                        if (verifyCall.done) {
                            Logger.warn(TAG, "alreadyDone sendMsg，cu getToken=" + resultMsg);
                            return;
                        }

                        verifyCall.resultHolder.channel = channel;
                        verifyCall.resultHolder.results.add(result);

                        // On 2000 the account and token come from the result; on any other value
                        // the result's message is stored in the token field instead.
                        if (2000 == what) {
                            verifyCall.setAccount("", config.appId);
                            verifyCall.token = result.token;

                        } else {
                            verifyCall.token = result.message;
                        }
                        verifyCall.notifyResult(what);

                    } catch (Throwable e) {
                        Logger.error(TAG, "cucc getAccessCode5 e: ", e);
                        verifyCall.resultHolder.channel = channel;
                        verifyCall.notifyResult(2001);
                    }
                }
            };
            ReportUtils.report(4001, "getToken调用", config.channelName);

            // Channels are looked up by name in channelMap; an unregistered name finishes the call
            // with 6001 instead of requesting a token.
            AuthChannel cuInfo = channelMap.get(config.channelName);
            if (cuInfo != null) {
                cuInfo.updateAppCredentials(config.appId, config.appKey, (int) verifyCall.timeoutMillis, null);
                cuInfo.getToken(callback);
            } else {
                Logger.error(TAG, "cucc getAccessCode no channel: " + config.channelName);
                verifyCall.notifyResult(6001);
            }
        } catch (Throwable e) {
            Logger.error(TAG, "cucc getAccessCode2 e:", e);
            verifyCall.notifyResult(2001);
        }
    }

    @Override
    public void clearPhone(String phoneNumber) {

    }

    /**
     * Handles three cases for the cached result under this SIM's phone key. A valid result drives
     * a login; a present but invalid one clears the cache and sends 6006; an absent one sends 6005
     * and leaves the cache as it is.
     */
    @Override
    public void onPreGetDone(VerifyCall verifyCall) {
        Logger.debug(TAG, "start cu loginAuth");
        String key = SimUtils.getPhoneKey(appContext);
        AuthResult result = resultCache.getResult(key);
        if (result != null && resultCache.isValid(result)) {
            // When the call is already done, the cached result is discarded and only the state is
            // updated, so no login is started.
            if (verifyCall.done) {
                resultCache.clear();
                verifyCall.setState(2005);
            } else {
                verifyCall.expireTime = result.expiredTime;
                verifyCall.autoLogin = true;
                String appId;
                String appKey;
                String channel;

                ChannelConfig config = result.config;
                // Credentials come from the cached config when it is present. Otherwise they come
                // from the AuthChannel registered under the result's channel name, with the app id
                // and key left null if no such channel exists.
                if (config != null) {
                    appId = config.appId;
                    appKey = config.appKey;
                    channel = config.channelName;

                } else {
                    channel = result.channel;
                    AuthChannel channelInfo = channelMap.get(channel);
                    if (channelInfo != null) {
                        appId = channelInfo.getAppId();
                        appKey = channelInfo.getAppKey();
                        channel = channelInfo.getName();

                    } else {
                        appId = null;
                        appKey = null;
                    }
                }

                // Login goes ahead unless the app id, channel and app key are all empty. For
                // example, a cached result with no config whose non-empty channel name is missing
                // from channelMap still goes ahead with a null id and key, and startChannelLogin
                // then reports 6001.
                if (TextUtils.isEmpty(appId) && TextUtils.isEmpty(channel) && TextUtils.isEmpty(appKey)) {
                    resultCache.clear();
                    verifyCall.notifyResult(6006);
                } else {

                    verifyCall.setAccount("",appId);
                    startChannelLogin(appId, appKey, channel, verifyCall);
                }
            }
        } else if (result != null && !resultCache.isValid(result)) {
            resultCache.clear();
            verifyCall.notifyResult(6006);
        } else {
            verifyCall.notifyResult(6005);
        }
    }

    /**
     * Sets the given credentials on the named channel and starts loginAuth2; the callback stores a
     * token or a message on the call and finishes it with the callback's what. The resultHolder is
     * cleared before the request, so afterwards it holds only this login's result.
     */
    private void startChannelLogin(String cuAppId, final String cuAppKey, String channel, final VerifyCall verifyCall) {

        AuthCallback callback = new AuthCallback() {
            @Override
            public void onAuthResult(String channel1, String resultMsg, int what, String accessCode, int resultCode, String resultData, String message,
                                     String securityPhone, String operatorType, Bundle extra) {

                try {
                    Logger.info(TAG, "cu login channel=" + channel1 + " " + ",what=" + what + " " + ",resultMsg=" + resultData + " " + ",resultData=" + resultMsg);
                    Logger.debug(TAG, "loginAuth appid: " + cuAppId);

                    verifyCall.setState(2005);
                    if (verifyCall.done) {
                        Logger.debug(TAG, "[loginAuth] is done. when got cu resp. " + "channel=" + channel1 + " " + ",what=" + what + " " + ",resultMsg=" + resultData + " " + ",resultData=" + resultMsg);
                        return;
                    }
                    AuthResult authResult = new AuthResult("");
                    String token;

                    authResult.channel = channel1;
                    // The first argument to setResultFrom is empty here, whereas the token request
                    // passes the access code into setResult.
                    authResult.setResultFrom("", resultCode, resultData, message, operatorType);
                    // On 6000 the result token is used, and if the callback's channel equals
                    // AuthChannel.msgNoSimCard the cache is also cleared and logout is called. Any
                    // other what stores the message in the token field, and 6006 also logs out.
                    if (6000 == what) {
                        token = authResult.token;
                        if (AuthChannel.msgNoSimCard.equals(channel1)) {
                            resultCache.clear();
                            logout();
                        }

                    } else {
                        token = authResult.message;
                        if(6006 == what){
                            logout();
                        }
                    }

                    verifyCall.token = token;
                    verifyCall.resultHolder.channel = channel1;
                    verifyCall.setAccount("", cuAppId);

                    verifyCall.resultHolder.results.add(authResult);
                    verifyCall.notifyResult(what);

                } catch (Throwable e) {
                    Logger.error(TAG, "cucc loginAuth e: " + e);

                    if (verifyCall != null) {
                        verifyCall.notifyResult(6001);
                    }
                }
            }
        };

        verifyCall.resultHolder.clear();
        AuthChannel cuInfo = channelMap.get(channel);
        // An unregistered channel name finishes the call with 6001 and makes no request; the
        // holder has already been cleared by then.
        if (cuInfo != null) {

            cuInfo.setAppCredentials(cuAppId, cuAppKey, (int) verifyCall.timeoutMillis, null);
            verifyCall.setAccount("", cuAppId);
            cuInfo.loginAuth2(callback);
        } else {
            Logger.error(TAG, "cucc loginAuth no channel: " + channel);
            verifyCall.notifyResult(6001);

        }
    }
}
