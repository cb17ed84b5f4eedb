/*
 * First step of CmAuthImpl's login: ignores the loginAuth answer and asks UiSdkHelper for the
 * login result. It wraps itself in LoginResultCallback, which reads the impl and callback stored
 * here to finish the login.
 */
package cn.jiguang.verifysdk.auth.channel.carrier;

import cn.jiguang.verifysdk.auth.channel.AuthCallback;
import cn.jiguang.verifysdk.uisdk.UiSdkHelper;

import org.json.JSONObject;

class TokenResultCallback extends TokenCallback {

    final CmAuthImpl cmAuthImpl;
    final AuthCallback callback;

    public TokenResultCallback(CmAuthImpl cmAuthImpl, AuthCallback callback) {
        this.cmAuthImpl = cmAuthImpl;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, int what, JSONObject jsonObject) {
        // 回调后再请求登录结果
        UiSdkHelper.requestLogin(CmAuthImplBase.appContext, new LoginResultCallback(this));
    }
}
