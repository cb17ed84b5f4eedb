/*
 * Second step of CmAuthImpl's login: passes the login JSON and the original callback to
 * handleLoginResult, ignoring success and what.
 */
package cn.jiguang.verifysdk.auth.channel.carrier;

import org.json.JSONObject;

class LoginResultCallback extends TokenCallback {

    final TokenResultCallback tokenResult;

    public LoginResultCallback(TokenResultCallback tokenResult) {
        this.tokenResult = tokenResult;
    }

    @Override
    public void onResult(boolean success, int what, JSONObject jsonObject) {
        tokenResult.cmAuthImpl.handleLoginResult(jsonObject, tokenResult.callback);
    }
}
