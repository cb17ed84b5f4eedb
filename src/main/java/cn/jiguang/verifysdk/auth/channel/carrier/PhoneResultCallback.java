/*
 * Second step of CuAuthImpl's login: passes the login JSON and the original callback to
 * parseLoginResult, ignoring success and what.
 */
package cn.jiguang.verifysdk.auth.channel.carrier;

import org.json.JSONObject;

class PhoneResultCallback extends TokenCallback {

    final PhoneTokenCallback phoneToken;

    public PhoneResultCallback(PhoneTokenCallback phoneToken) {
        this.phoneToken = phoneToken;
    }

    @Override
    public void onResult(boolean success, int what, JSONObject jsonObject) {
        phoneToken.cuAuthImpl.parseLoginResult(jsonObject, phoneToken.callback);
    }
}
