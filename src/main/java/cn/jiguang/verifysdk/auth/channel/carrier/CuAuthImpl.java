/*
 * Plays the same role as CmAuthImpl, but on top of CmAuthImplBase2. getInstance installs a factory
 * for this class and then returns the base's shared instance. Phone info and login both go through
 * UiSdkHelper. Login takes two steps: PhoneTokenCallback first asks for the login result, then
 * PhoneResultCallback passes it to parseLoginResult.
 */
package cn.jiguang.verifysdk.auth.channel.carrier;

import android.content.Context;

import cn.jiguang.verifysdk.auth.channel.AuthCallback;
import cn.jiguang.verifysdk.auth.channel.AuthChannel;
import cn.jiguang.verifysdk.uisdk.UiSdkHelper;

import org.json.JSONObject;

public class CuAuthImpl extends CmAuthImplBase2 {

    public boolean isSupported(Context context) {
        return true;
    }

    public static AuthChannel getInstance(Context context) {
        // The factory is replaced on every call, but initInstance presumably builds only once, so
        // repeat calls are cheap.
        CmAuthImplBase2.setFactory(new CmAuthImplBase2.AuthFactory() {
            @Override
            public CmAuthImplBase2 create(Context context) {
                return new CuAuthImpl();
            }
        });
        return CmAuthImplBase2.initInstance(context);
    }

    @Override
    public void getPhoneInfo(final AuthCallback callback) {
        UiSdkHelper.getPhoneInfo(CmAuthImplBase2.appContext, appId, appKey, new TokenCallback() {
            @Override
            public void onResult(boolean success, int what, JSONObject jsonObject) {
                // The success flag is forwarded to the inherited parsePhoneInfoResult together
                // with the JSON answer.
                CuAuthImpl.this.parsePhoneInfoResult(success, jsonObject, callback);
            }
        });
    }

    @Override
    public void loginAuth2(final AuthCallback callback) {

        // The outcome arrives through PhoneTokenCallback and then PhoneResultCallback, not
        // directly from loginAuth.
        UiSdkHelper.loginAuth(CmAuthImplBase2.appContext, appId, appKey, new PhoneTokenCallback(this, callback));
    }

    @Override
    public Object invoke(int op, Object args) {
        // Support checks always answer true here; other operations go to the base.
        if (AuthChannel.OP_SUPPORT_CHECK == op) {
            return isSupported((Context) args);
        }
        return super.invoke(op, args);
    }
}
