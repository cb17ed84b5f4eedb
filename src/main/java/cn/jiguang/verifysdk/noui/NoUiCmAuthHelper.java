/*
 * Requests a token through the inherited cmChannel and records the outcome on the VerifyCall.
 * getToken reports the call, sets the account, pushes the app credentials and the call's timeout
 * into the channel, then returns. The asynchronous callback appends one AuthResult to the call's
 * resultHolder and finishes the call with notifyResult. clearPhone does nothing, and the class is
 * abstract, so a subclass supplies the rest.
 */
package cn.jiguang.verifysdk.noui;

import android.os.Bundle;

import cn.jiguang.verifysdk.auth.AuthHelperBase;
import cn.jiguang.verifysdk.auth.channel.AuthCallback;
import cn.jiguang.verifysdk.entity.AuthResult;
import cn.jiguang.verifysdk.entity.VerifyCall;
import cn.jiguang.verifysdk.test.ReportUtils;
import cn.jiguang.verifysdk.utils.Logger;

public abstract class NoUiCmAuthHelper extends AuthHelperBase {

    private static final String TAG = "NoUICmAuthHelper";

    @Override
    public void getToken(String appId, String appKey, final VerifyCall verifyCall) {
        ReportUtils.report(4001, "getToken调用", "", "");
        verifyCall.setAccount("",appId);
        cmChannel.updateAppCredentials(appId, appKey, (int) verifyCall.timeoutMillis, null);
        cmChannel.getToken(new AuthCallback() {
            @Override
            public void onAuthResult(String channel, String msg, int what, String accessCode, int errorCode, String errorMessage, String token, String smsToken, String operatorType, Bundle extra) {
                try {
                    verifyCall.setState(2005);
                    Logger.info(TAG, "cm getToken= channel:" + channel + ",what:" + what + ",resultMsg:" + errorMessage);
                    // A late callback for a call that is already done adds no result and sends no
                    // notification, though the state above is still set.
                    if (verifyCall.done) {
                        Logger.warn(TAG, "alreadyDone sendMsg，cm getToken= channel:" + channel + ",what:" + what + ",resultMsg:" + errorMessage);
                        return;
                    }
                    AuthResult result = new AuthResult("");

                    result.channel = channel;
                    verifyCall.resultHolder.channel = channel;
                    result.channel = channel;
                    result.setResult(errorCode, token, accessCode, errorMessage, operatorType, extra != null ? extra.getString("cm_authtype", "") : "");
                    verifyCall.resultHolder.results.add(result);
                    verifyCall.setAccount("",appId);
                    // Only a what of 2000 copies the token onto the call; other values notify with
                    // the token left unchanged.
                    if (2000 == what) {
                        verifyCall.token = result.token;
                    }
                    verifyCall.notifyResult(what);
                } catch (Throwable e) {
                    Logger.error(TAG, "cmcc getToken e:" + e);
                    verifyCall.notifyResult(2001);
                }
            }
        });
    }

    @Override
    public void clearPhone(String phoneNumber) {

    }
}
