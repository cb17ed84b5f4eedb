/*
 * First step of CuAuthImpl's login: ignores the loginAuth answer and asks UiSdkHelper for the
 * login result. It hands itself to PhoneResultCallback, which later reads the impl and the
 * callback stored here.
 */
package cn.jiguang.verifysdk.auth.channel.carrier;

import cn.jiguang.verifysdk.auth.channel.AuthCallback;
import cn.jiguang.verifysdk.uisdk.UiSdkHelper;

import org.json.JSONObject;

class PhoneTokenCallback extends TokenCallback {

    final CuAuthImpl cuAuthImpl;
    final AuthCallback callback;

    public PhoneTokenCallback(CuAuthImpl cuAuthImpl, AuthCallback callback) {
        this.cuAuthImpl = cuAuthImpl;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, int what, JSONObject jsonObject) {

        UiSdkHelper.requestLogin(CmAuthImplBase2.appContext, new PhoneResultCallback(this));
    }
}
