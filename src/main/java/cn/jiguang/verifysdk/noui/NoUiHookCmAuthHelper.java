/*
 * Completes a cm login from a result cached for the current SIM's phone key. loginAuth checks that
 * the cached result exists and is valid, then asks AuthManager.requestAuth for a status code and
 * stops with that code if it is non-zero. It then takes the app id, key and channel from the
 * cached config, starts loginAuth2 on the matching channel and finishes the call from the
 * callback. The config in use is kept in the appInfo field, which the callback reads for logging.
 */
package cn.jiguang.verifysdk.noui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import cn.jiguang.verifysdk.auth.channel.AuthCallback;
import cn.jiguang.verifysdk.auth.channel.AuthChannel;
import cn.jiguang.verifysdk.entity.AuthResult;
import cn.jiguang.verifysdk.entity.VerifyCall;
import cn.jiguang.verifysdk.entity.config.ChannelConfig;
import cn.jiguang.verifysdk.utils.Logger;
import cn.jiguang.verifysdk.utils.SimUtils;

public class NoUiHookCmAuthHelper extends NoUiCmAuthHelper {

    private static final String TAG = "NoUIHookCmAuthHelper";

    /**
     * Holds the config of the most recent login. loginAuth writes it before the channel request
     * and the callback reads it, so a later login on the same helper replaces it.
     */
    private ChannelConfig appInfo;

    @Override
    public void loginAuth(String appId, String appKey, final VerifyCall verifyCall) {
        Logger.info(TAG, "start cm loginAuth");

        String key = SimUtils.getPhoneKey(appContext);
        AuthResult result = resultCache.getResult(key);
        // A missing cached result gives 6005 and an invalid one gives 6006; neither case clears
        // the cache here.
        if (result != null) {
            if (resultCache.isValid(result)) {
                // A call that is already done only has its state set, and no request is made.
                if (verifyCall.done) {
                    verifyCall.setState(2005);
                } else {
                    // requestAuth fills msg. Its what is stored on the call even when the returned
                    // code is non-zero, and that non-zero code becomes the notification.
                    Message msg = new Message();
                    int code = cn.jiguang.verifysdk.impl.AuthManager.getInstance().requestAuth(appContext, false, msg, false);
                    verifyCall.msgWhat = msg.what;

                    if (code != 0) {
                        verifyCall.notifyResult(code);
                    } else {
                        verifyCall.resultHolder.clear();
                        verifyCall.expireTime = result.expiredTime;

                        ChannelConfig config = result.config;
                        // A null config, or one without an app id, clears the cache and finishes
                        // with 2021 instead of logging in.
                        if (config != null && !TextUtils.isEmpty(config.appId)) {
                            appInfo = config;

                            AuthChannel channel = channelMap.get(config.channelName);
                            Logger.info(TAG, "initLogin channel " + config.channelName
                                    + " appId=" + appInfo.appId + " appKey=" + (TextUtils.isEmpty(appInfo.appKey) ? "" : "***")
                                    + " authInterface=" + channel);

                            verifyCall.autoLogin = true;
                            verifyCall.setAccount("", appInfo.appId);

                            channel.setAppCredentials(appInfo.appId, appInfo.appKey, (int) verifyCall.timeoutMillis, null);
                            channel.loginAuth2(new AuthCallback() {
                                @Override
                                public void onAuthResult(String channel, String msg, int what, String accessCode, int errorCode, String errorMessage, String desensitizedPhoneNumber,
                                                         String smsToken, String operatorType, Bundle extra) {
                                    try {
                                        verifyCall.setState(2005);
                                        Logger.info(TAG, "cm loginAuth get result channel=" + channel + " " + ",what=" + what + " " + ",resultMsg=" + errorMessage);
                                        Logger.debug(TAG, "loginAuth appid: " + appInfo.appId);
                                        if (verifyCall.done){
                                            Logger.warn(TAG, "alreadyDone sendMsg，cm loginAuth get result channel=" + channel + " " + ",what=" + what + " " + ",resultMsg=" + errorMessage);
                                            return;
                                        }

                                        verifyCall.resultHolder.channel = channel;
                                        AuthResult result = new AuthResult("");
                                        result.config = config;
                                        result.channel = channel;
                                        verifyCall.resultHolder.results.add(result);
                                        String authType;
                                        // The auth type comes from the optional bundle's
                                        // cm_authtype entry and is empty when the bundle is null
                                        // or lacks the key.
                                        if (extra != null) {
                                            authType = extra.getString("cm_authtype", "");
                                        } else {
                                            authType = "";
                                        }

                                        result.setResult(errorCode, desensitizedPhoneNumber, accessCode, errorMessage, authType);
                                        // 6000 copies the token and calls logout. Otherwise 6003
                                        // blanks the token, 2017 puts the result message in it,
                                        // 6006 calls logout, and other values leave the token as
                                        // it was. Each branch sets the account from config before
                                        // the single notification.
                                        if (6000 == what) {
                                            verifyCall.token = result.token;
                                            verifyCall.setAccount("", config.appId);
                                            logout();
                                        }else{
                                            verifyCall.setAccount("", config.appId);

                                            if (6003 == what) {
                                                verifyCall.token = "";
                                            }else if(2017 == what){
                                                verifyCall.token = result.message;
                                            }else if(6006 == what){
                                                logout();
                                            }
                                        }
                                        verifyCall.notifyResult(what);

                                    } catch (Throwable e) {
                                        Logger.error(TAG, "cmcc loginAuth e:" + e);
                                        verifyCall.notifyResult(6001);
                                    }
                                }
                            });

                        } else {
                            resultCache.clear();
                            verifyCall.notifyResult(2021);
                        }
                    }
                }
            } else {
                verifyCall.notifyResult(6006);
            }
        } else {
            verifyCall.notifyResult(6005);
        }
    }

}
